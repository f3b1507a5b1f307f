/*
 * Stand-in for the shop's server (not part of the app): a small HTTP server on 127.0.0.1 that serves the
 * endpoints the app's API interface declares, from the seed data in seed.json; the rules are in Shop.kt.
 */
package server

import com.google.gson.Gson
import com.google.gson.JsonArray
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
    private val shop = Shop(seed)
    val url: String get() = "http://127.0.0.1:${server.address.port}"

    init {
        server.createContext("/") { exchange ->
            try {
                Thread.sleep(delayMillis)
                val answer = route(exchange)
                if (answer == null) send(exchange, 404, error("No route for ${exchange.requestURI.path}"))
                else send(exchange, 200, answer)
            } catch (e: ShopError) {
                send(exchange, e.status, error(e.message!!).apply { addProperty("code", e.code); add("data", JsonObject().apply { addProperty("status", e.status) }) })
            } catch (e: Exception) {
                send(exchange, 500, error(e.toString()))
            }
        }
    }

    /** How long each answer waits, so a test can watch a screen while it loads. */
    @Volatile var delayMillis = 0L

    fun start(): ShopServer = apply { server.start() }

    fun stop() = server.stop(0)

    private fun route(exchange: HttpExchange): JsonElement? {
        val path = exchange.requestURI.path
        val post = exchange.requestMethod == "POST"
        val q = query(exchange.requestURI.rawQuery)
        val body = if (post) exchange.requestBody.reader().use { JsonParser.parseReader(it) }.let { if (it.isJsonObject) it.asJsonObject else JsonObject() } else JsonObject()
        val auth = exchange.requestHeaders.getFirst("Authorization")
        return when {
            path == "/api/default" -> defaultData()
            path == "/api/settings" -> seed["settings"]
            path == "/api/init" -> seed["init_data"]
            path == "/api/async-dashboard" -> seed["dashboard"]
            path == "/api/logout" -> JsonObject()
            path == "/api/products" -> shop.products(q)
            path == "/api/products/attributes" -> seed["attributes"]
            path == "/api/products/categories" -> seed["categories"]
            path == "/api/reviews" && post -> shop.submitReview(body)
            path == "/api/reviews" -> shop.reviews(q)
            path == "/api/reviews/rating" -> shop.rating(q)
            path == "/api/cart/verify" -> shop.products(mapOf("include" to body["product_ids"].asJsonArray.joinToString(",") { it.asString }, "per_page" to "100"))
            path.startsWith("/api/coupon/") -> shop.coupons(java.net.URLDecoder.decode(path.substringAfterLast('/'), "UTF-8"))
            path == "/api/user/register" -> shop.register(body)
            path == "/api/user/login" -> shop.login(body)
            // The cookie holds the bare token under the plain name wordpress_logged_in. WordPress
            // names its logged-in cookie wordpress_logged_in_ followed by a site hash, and fills
            // it with a signed value, not a token.
            path == "/api/user/auth-cookies" -> JsonObject().apply { addProperty("cookie_name", "wordpress_logged_in"); addProperty("cookie", "wordpress_logged_in=" + shop.user(auth)["token"].asString) }
            path == "/api/user/profile" && post -> shop.updateProfile(shop.user(auth), body)
            path == "/api/user/profile" -> shop.profile(shop.user(auth))
            path == "/api/user/shipping" -> shop.updateProfile(shop.user(auth), if (body.has("shipping")) body else JsonObject().apply { add("shipping", body) })
            path == "/api/user/change-password" -> shop.changePassword(shop.user(auth), body)
            path == "/api/user/forgot-password" -> shop.forgotPassword(body)
            path == "/api/wishlist/add" -> shop.wishlist(shop.user(auth), body, add = true)
            path == "/api/wishlist/remove" -> shop.wishlist(shop.user(auth), body, add = false)
            path == "/api/countries" -> seed["countries"]
            path == "/api/shipping/methods" -> if (body.getAsJsonObject("shipping")?.get("country")?.asString.isNullOrEmpty()) JsonArray() else seed["shipping_methods"]
            path == "/api/checkout/fields" -> seed["checkout_fields"]
            path == "/api/payment-methods" -> seed["payment_methods"]
            path == "/api/orders" && !post -> shop.orders(shop.user(auth), q)
            path == "/api/orders" -> shop.createOrder(body, auth?.let { runCatching { shop.user(it) }.getOrNull() })
            path == "/api/orders/details" -> shop.order(body)
            path == "/api/iap/verify" -> shop.verifyPurchase(body)
            path == "/api/blog/categories" -> seed["blog_categories"]
            path == "/api/posts" -> shop.posts(q)
            path == "/api/posts/related" -> shop.posts(q)
            path == "/api/custom/webview" -> seed["custom_webview"]
            path == "/api/pages" -> shop.pages(q)
            path == "/api/menus" -> menu(exchange)
            else -> null
        }
    }

    private fun query(raw: String?): Map<String, String> = raw.orEmpty().split("&").filter { "=" in it }
        .associate { java.net.URLDecoder.decode(it.substringBefore("="), "UTF-8") to java.net.URLDecoder.decode(it.substringAfter("="), "UTF-8") }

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
