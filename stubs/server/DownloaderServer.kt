// Stands in for the video downloader APIs (all-media, YouTube, Instagram) and the media files they link to.
package server

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder

/**
 * Answers the routes the download screen uses, under any base path:
 * POST .../download (form field url), GET .../details?videoId=, GET .../index?url=.
 * Each link or id resolves to a media file of this server, GET /files/<key>.mp4; a link or id that
 * names no video answers 404. The id "unavailable" names a video without downloadable items; a link
 * or id "dropped" has its connection closed unanswered, as a network error does.
 */
object DownloaderServer {

    /** Starts on 127.0.0.1 (port 0 = any free port) and returns its base URL. */
    @JvmStatic
    fun start(port: Int): String {
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        val base = "http://127.0.0.1:${server.address.port}/"
        server.createContext("/") { exchange -> handle(exchange, base) }
        server.start()
        return base
    }

    private fun handle(exchange: HttpExchange, base: String) {
        val path = exchange.requestURI.path
        val params = parse(exchange.requestURI.rawQuery) +
            if (exchange.requestMethod == "POST") parse(exchange.requestBody.readBytes().decodeToString()) else emptyMap()
        val key: String?
        val json: String
        when {
            exchange.requestMethod == "POST" && path.endsWith("/download") -> {
                val link = params["url"].orEmpty()
                key = keyOfLink(link)
                // Facebook and TikTok answers carry videoUrl; the others carry data.
                val field = if (link.contains("facebook") || link.contains("tiktok")) "videoUrl" else "data"
                json = """{"$field":"${base}files/$key.mp4"}"""
            }
            exchange.requestMethod == "GET" && path.endsWith("/details") -> {
                key = params["videoId"]?.takeIf { it.matches(Regex("[A-Za-z0-9_-]+")) && it != "null" }
                val item = """{"url":"${base}files/$key.mp4",""" +
                    """"extension":"mp4","mimeType":"video/mp4","quality":"360p","hasAudio":true}"""
                json = """{"id":"$key","status":true,"title":"$key","type":"video",""" +
                    """"videos":{"status":true,"expiration":0,"items":[${if (key == "unavailable") "" else item}]}}"""
            }
            exchange.requestMethod == "GET" && path.endsWith("/index") -> {
                key = keyOfLink(params["url"].orEmpty())
                json = """{"status":true,"result":{"id":"$key","is_video":true,""" +
                    """"video_url":"${base}files/$key.mp4"}}"""
            }
            exchange.requestMethod == "GET" && path.startsWith("/files/") && path.endsWith(".mp4") -> {
                CrmServer.send(exchange, 200, mediaFile(path.removePrefix("/files/").removeSuffix(".mp4")), "video/mp4")
                return
            }
            else -> {
                key = null
                json = ""
            }
        }
        if (key == "dropped") exchange.close()
        else if (key.isNullOrEmpty()) CrmServer.send(exchange, 404, ByteArray(0), "text/plain")
        else CrmServer.send(exchange, 200, json.toByteArray(), "application/json")
    }

    /**
     * The id of an http(s) link, in letters, digits, _ and -: its v= query value where it has one,
     * else its last path segment; null for anything else.
     */
    private fun keyOfLink(link: String): String? {
        if (!link.startsWith("http://") && !link.startsWith("https://")) return null
        val segment = Regex("[?&]v=([^&#]*)").find(link)?.groupValues?.get(1)
            ?: link.substringBefore('?').trimEnd('/').substringAfter("://").substringAfter('/', "")
                .substringAfterLast('/')
        return segment.replace(Regex("[^A-Za-z0-9_-]"), "").ifEmpty { null }
    }

    /** A small MP4 container (ftyp box and an mdat box naming the key), generated per request. */
    private fun mediaFile(key: String): ByteArray {
        val ftyp = box("ftyp", "isom".toByteArray() + byteArrayOf(0, 0, 2, 0) + "isomiso2mp41".toByteArray())
        return ftyp + box("mdat", key.toByteArray())
    }

    private fun box(type: String, payload: ByteArray): ByteArray {
        val size = 8 + payload.size
        return byteArrayOf((size ushr 24).toByte(), (size ushr 16).toByte(), (size ushr 8).toByte(), size.toByte()) +
            type.toByteArray() + payload
    }

    private fun parse(query: String?): Map<String, String> =
        query.orEmpty().split('&').filter { it.contains('=') }.associate {
            URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8")
        }
}
