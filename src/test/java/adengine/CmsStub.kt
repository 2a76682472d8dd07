package adengine

import server.CmsServer
import java.io.File

/**
 * The CMS stand-in for tests, started once per Robolectric sandbox, serving [data]. The engine's
 * clients read cms.base.url / cms.ad.url / cms.splash.url when first built, so this must run before
 * any other test in the same sandbox makes them.
 */
object CmsStub {
    val data: File = File.createTempFile("cms", ".json").apply { deleteOnExit(); writeText("{}") }

    val url: String by lazy {
        CmsServer.start(0, data.toPath()).also { url ->
            listOf("cms.base.url", "cms.ad.url", "cms.splash.url").forEach { System.setProperty(it, url) }
        }
    }
}
