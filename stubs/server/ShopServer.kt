/*
 * Stand-in for the shop's server (not part of the app): a small HTTP server on 127.0.0.1 that serves the
 * endpoints the app's API interface declares, from the seed data in seed.json.
 */
package server

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress

class ShopServer(port: Int = 0) {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
    private val seed: JsonObject = ShopServer::class.java.getResourceAsStream("/server/seed.json")!!
        .reader().use { JsonParser.parseReader(it).asJsonObject }
    val url: String get() = "http://127.0.0.1:${server.address.port}"

    init {
        server.createContext("/") { exchange ->
            try {
                val answer = route(exchange)
                if (answer == null) send(exchange, 404, error("No route for ${exchange.requestURI.path}"))
                else send(exchange, 200, answer)
            } catch (e: Exception) {
                send(exchange, 500, error(e.toString()))
            }
        }
    }

    fun start(): ShopServer = apply { server.start() }

    fun stop() = server.stop(0)

    private fun route(exchange: HttpExchange): JsonElement? = when (exchange.requestURI.path) {
        "/api/default" -> defaultData()
        "/api/settings" -> seed["settings"]
        "/api/init" -> seed["init_data"]
        "/api/async-dashboard" -> seed["dashboard"]
        "/api/logout" -> JsonObject()
        "/api/menus" -> menu(exchange)
        "/api/user-profile" -> if (exchange.requestHeaders.getFirst("Authorization").isNullOrEmpty()) null else seed["user_profile"]
        else -> null
    }

    /** The default data, with each endpoint's `apiUrl` pointing back at this server. */
    private fun defaultData(): JsonElement = seed["default_data"].deepCopy().asJsonObject.also {
        val info = it.getAsJsonObject("api_version_info")
        info.keySet().forEach { key ->
            val endpoint = info.getAsJsonObject(key)
            endpoint.addProperty("apiUrl", url + endpoint["apiUrl"].asString)
        }
    }

    /** The menu the query's `type` names (primary or secondary), in the `{"data": [...]}` form. */
    private fun menu(exchange: HttpExchange): JsonElement? {
        val query = exchange.requestURI.query.orEmpty().split('&').associate { it.substringBefore('=') to it.substringAfter('=') }
        val items = seed.getAsJsonObject("menus")[query["type"] ?: "primary"] ?: return null
        return JsonObject().apply { add("data", items.deepCopy()) }
    }

    private fun error(message: String) = JsonObject().apply { addProperty("message", message) }

    private fun send(exchange: HttpExchange, status: Int, body: JsonElement) {
        val bytes = Gson().toJson(body).toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            val server = ShopServer(args.firstOrNull()?.toInt() ?: 0).start()
            println("shop server at ${server.url}")
        }
    }
}
