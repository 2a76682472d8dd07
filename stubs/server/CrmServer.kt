// Stands in for the CRM server of the home screen (GET getdata -> CRMData), serving data/crm.json.
package server

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress

/**
 * GET <any path>/getdata answers the CRMData kept in data/crm.json, with "{base}" replaced by this
 * server's own address; GET /images/<name> serves the pictures the data points at.
 */
object CrmServer {

    private val dataDir = File("stubs/server/data")

    /**
     * Starts on 127.0.0.1 (port 0 = any free port), answering from dataFile (read on each request),
     * and returns the base URL to use for crm.base.url.
     */
    @JvmStatic
    @JvmOverloads
    fun start(port: Int, dataFile: File = File(dataDir, "crm.json")): String {
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        val base = "http://127.0.0.1:${server.address.port}/"
        server.createContext("/") { exchange -> handle(exchange, base, dataFile) }
        server.start()
        return base
    }

    private fun handle(exchange: HttpExchange, base: String, dataFile: File) {
        val path = exchange.requestURI.path
        val image = File(dataDir, "images/" + path.substringAfterLast('/'))
        when {
            exchange.requestMethod != "GET" -> send(exchange, 405, ByteArray(0), "text/plain")
            path.endsWith("/getdata") -> {
                val json = dataFile.readText().replace("{base}", base)
                send(exchange, 200, json.toByteArray(), "application/json")
            }
            path.startsWith("/images/") && image.isFile -> send(exchange, 200, image.readBytes(), "image/png")
            else -> send(exchange, 404, ByteArray(0), "text/plain")
        }
    }

    internal fun send(exchange: HttpExchange, code: Int, body: ByteArray, type: String) {
        exchange.responseHeaders.set("Content-Type", type)
        exchange.sendResponseHeaders(code, if (body.isEmpty()) -1 else body.size.toLong())
        if (body.isNotEmpty()) exchange.responseBody.use { it.write(body) }
        exchange.close()
    }
}
