package adengine

import server.CmsServer
import java.io.File

/**
 * The CMS stand-in for tests, started once per JVM class loader. The engine's three clients read
 * cms.base.url / cms.ad.url / cms.splash.url when first built; if they are already set to a local
 * port (e.g. by the build) the stand-in takes that port. Ad and splash data come from [data].
 */
object CmsStub {
    val data: File = File.createTempFile("cms", ".json").apply { deleteOnExit(); writeText("{}") }

    val url: String by lazy {
        System.setProperty("cms.data", data.path)
        val preset = System.getProperty("cms.base.url")?.takeIf { it.startsWith("http://127.0.0.1:") }
        val port = preset?.substringAfterLast(':')?.trimEnd('/')?.toInt() ?: 0
        CmsServer.start(port).also { url ->
            listOf("cms.base.url", "cms.ad.url", "cms.splash.url").forEach { System.setProperty(it, url) }
        }
    }
}
