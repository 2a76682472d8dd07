/*
 * Checks three pieces of app configuration under Robolectric. ShareConfig.Builder values are fixed
 * into the config when build() is called. The alignment enums parse only exact lower-case labels
 * and give CENTER for anything else. ContextRegistry tells its listeners on every attach,
 * including listeners added while a context is attached, but tells none on detach. Each test
 * builds its own objects, so the tests share no state.
 */
package utilities

import app.config.HorizontalAlignment
import app.config.ShareConfig
import app.config.VerticalAlignment
import app.context.ContextListener
import app.context.ContextRegistry
import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ConfigTest {

    @Test
    fun shareConfigCopiesBuilderValuesOnce() {
        val builder = ShareConfig.Builder().setTitle("Title").setLinkUrl("https://a")
        val config = builder.build()
        // Changing the builder after build() must not reach the config already built, and visible
        // stays at its default of true.
        builder.setTitle("Changed").setVisible(false)

        assertEquals("Title", config.title)
        assertEquals("https://a", config.linkUrl)
        // No image url was set, so it stays null.
        assertNull(config.imageUrl)
        assertTrue(config.visible)
    }

    @Test
    fun fromValueMapsExactLabelsAndFallsBackToCenter() {
        assertEquals(HorizontalAlignment.LEFT, HorizontalAlignment.fromValue("left"))
        assertEquals(HorizontalAlignment.RIGHT, HorizontalAlignment.fromValue("right"))
        // Matching is case-sensitive: "Left" is not "left", so it falls back to CENTER.
        assertEquals(HorizontalAlignment.CENTER, HorizontalAlignment.fromValue("Left"))
        assertEquals(VerticalAlignment.TOP, VerticalAlignment.fromValue("top"))
        assertEquals(VerticalAlignment.BOTTOM, VerticalAlignment.fromValue("bottom"))
        // An empty label also gives CENTER.
        assertEquals(VerticalAlignment.CENTER, VerticalAlignment.fromValue(""))
    }

    @Test
    fun contextRegistryTellsListenersOfAttachOnly() {
        val context = RuntimeEnvironment.getApplication()
        val heard = mutableListOf<String>()
        // Each listener only records its name, so heard shows who was told and in what order.
        fun listener(name: String) = object : ContextListener {
            override fun onContextAttached(context: Context) { heard += name }
        }
        val registry = ContextRegistry()
        registry.addListener(listener("early"))
        registry.attachContext(context)
        // A listener added while a context is attached is told at once, which gives "early" then
        // "late".
        registry.addListener(listener("late"))
        assertEquals(listOf("early", "late"), heard)

        // A second attach tells both listeners again, in the order they were added.
        registry.attachContext(context)
        assertEquals(listOf("early", "late", "early", "late"), heard)

        // Detach clears the context but tells no listener, so the count stays at 4.
        registry.detachContext()
        assertNull(registry.getContext())
        assertEquals(4, heard.size)
    }
}
