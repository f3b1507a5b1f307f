/*
 * Stand-in for the shop's server (not part of the app): the shop's state and rules behind ShopServer's
 * routes. Seeded from seed.json; changes (users, wishlists, orders, reviews) live in memory.
 */
package server

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import java.util.Locale

/** An answer the app reads as an HTTP error with the WordPress error body `{code, message, data: {status}}`. */
class ShopError(val status: Int, val code: String, message: String) : Exception(message)

class Shop(private val seed: JsonObject) {
    private val products = seed["products"].asJsonArray.map { it.asJsonObject }
    private val users = seed["users"].deepCopy().asJsonArray.map { it.asJsonObject }.toMutableList()
    private val reviews = seed["reviews"].deepCopy().asJsonArray.map { it.asJsonObject }.toMutableList()
    private val orders = mutableListOf<JsonObject>()

    operator fun get(key: String): JsonElement = seed[key]

    /** The user whose token ends the Authorization header ("Bearer t", "Bearer Bearer t" and "t" all name t). */
    fun user(authorization: String?): JsonObject {
        val token = authorization?.trim()?.split(" ")?.last()
        return users.firstOrNull { it["token"].asString == token } ?: throw ShopError(401, "unauthorized", "Sign in first")
    }

    fun profile(user: JsonObject): JsonObject = user.getAsJsonObject("profile")

    /** Products filtered by `search`, `category` (id or slug), `on_sale`, `stock_status`, `min_price`, `max_price`,
     *  `include` (ids) and attribute terms (`color=red`), sorted by `orderby`/`order`, a `page` of `per_page`. */
    fun products(q: Map<String, String>): JsonArray {
        val category = q["category"]?.let { c -> seed["categories"].asJsonArray.map { it.asJsonObject }
            .firstOrNull { it["id"].asString == c || it["slug"].asString == c }?.get("id")?.asInt ?: -1 }
        val attributes = seed["attributes"].asJsonArray.map { it.asJsonObject["id"].asString }.filter { it in q }
        var list = products.filter { p ->
            (q["search"].isNullOrBlank() || p["name"].asString.contains(q["search"]!!, ignoreCase = true)) &&
                (category == null || p["categories"].asJsonArray.any { it.asInt == category }) &&
                (q["on_sale"] == null || p["on_sale"].asBoolean == q["on_sale"].toBoolean()) &&
                (q["stock_status"] == null || p["stock_status"].asString == q["stock_status"]) &&
                (q["min_price"] == null || price(p) >= q["min_price"]!!.toDouble()) &&
                (q["max_price"] == null || price(p) <= q["max_price"]!!.toDouble()) &&
                (q["include"] == null || p["id"].asString in q["include"]!!.split(",")) &&
                attributes.all { a -> p["attributes"].asJsonObject[a]?.asJsonArray?.any { it.asString == q[a] } == true }
        }.map { served(it) }
        val key: (JsonObject) -> Comparable<*> = when (q["orderby"]) {
            "price" -> { p -> price(p) }
            "rating" -> { p -> p["average_rating"].asDouble }
            "popularity" -> { p -> p["sales"].asInt }
            "title" -> { p -> p["name"].asString }
            else -> { p -> p["date"].asString }
        }
        val ascending = q["order"]?.lowercase() == "asc" || (q["order"] == null && q["orderby"] in listOf("price", "title"))
        list = list.sortedWith(compareBy(key)).let { if (ascending) it else it.reversed() }
        return page(list, q)
    }

    private fun price(p: JsonObject) = p["price"].asString.toDouble()

    /** A product as served: its average rating ("4.50") and rating count come from its reviews. */
    private fun served(p: JsonObject) = p.deepCopy().apply {
        val rating = rating(mapOf("product_id" to p["id"].asString))
        addProperty("average_rating", String.format(Locale.ENGLISH, "%.2f", rating["average"].asDouble))
        addProperty("rating_count", rating["count"].asInt)
    }

    fun page(list: List<JsonElement>, q: Map<String, String>): JsonArray {
        val perPage = q["per_page"]?.toInt() ?: 10
        val page = q["page"]?.toInt() ?: 1
        return JsonArray().apply { list.drop((page - 1) * perPage).take(perPage).forEach { add(it) } }
    }

    fun register(body: JsonObject): JsonObject {
        val email = body["email"]?.asString ?: throw ShopError(400, "missing_email", "An email is needed")
        if (users.any { it["email"].asString.equals(email, ignoreCase = true) }) throw ShopError(409, "existing_user_email", "The email is taken")
        val token = "token-" + (users.size + 1)
        val profile = JsonObject().apply {
            addProperty("id", users.size + 1)
            listOf("first_name", "last_name").forEach { addProperty(it, body[it]?.asString ?: "") }
            addProperty("email", email)
            add("ams_wishlist", JsonArray()); add("billing", JsonObject()); add("shipping", JsonObject())
        }
        users += JsonObject().apply {
            addProperty("email", email); addProperty("password", body["password"]?.asString ?: ""); addProperty("token", token)
            add("profile", profile)
        }
        return JsonObject().apply { addProperty("token_type", "Bearer"); addProperty("access_token", token) }
    }

    /** Sets the profile's fields; `billing` and `shipping` objects are merged field by field. */
    /** Signs in by email (or `username`) and password: the user's token, or the WordPress error for a wrong one. */
    fun login(body: JsonObject): JsonObject {
        val name = (body["username"] ?: body["email"])?.asString
        val user = users.firstOrNull { it["email"].asString.equals(name, ignoreCase = true) }
            ?: throw ShopError(403, "invalid_email", "Unknown email address. Check again or try your username.")
        if (user["password"].asString != body["password"]?.asString) throw ShopError(403, "incorrect_password", "The password you entered for $name is incorrect.")
        return JsonObject().apply { addProperty("token_type", "Bearer"); addProperty("access_token", user["token"].asString) }
    }

    /** The user's orders, newest first, a `page` of `per_page`. */
    fun orders(user: JsonObject, q: Map<String, String>): JsonArray =
        page(orders.filter { it["customer_id"].asInt == profile(user)["id"].asInt }.reversed(), q)

    fun updateProfile(user: JsonObject, body: JsonObject): JsonObject {
        val profile = profile(user)
        body.entrySet().forEach { (key, value) ->
            if (value.isJsonObject && profile[key]?.isJsonObject == true) value.asJsonObject.entrySet().forEach { profile[key].asJsonObject.add(it.key, it.value) }
            else if (key != "id" && key != "ams_wishlist") profile.add(key, value)
        }
        return profile
    }

    fun changePassword(user: JsonObject, body: JsonObject): JsonObject {
        val old = body["old_password"] ?: body["current_password"]
        if (old != null && old.asString != user["password"].asString) throw ShopError(400, "incorrect_password", "The current password is wrong")
        val new = (body["new_password"] ?: body["password"])?.asString
        if (new.isNullOrEmpty()) throw ShopError(400, "missing_password", "A new password is needed")
        user.addProperty("password", new)
        return message("Password changed")
    }

    /**
     * Only checks that some user has the email and answers with the message. No mail is sent and
     * no reset key is made, whereas a WordPress password reset mails the user a link.
     */
    fun forgotPassword(body: JsonObject): JsonObject {
        val email = body["email"]?.asString
        if (users.none { it["email"].asString.equals(email, ignoreCase = true) }) throw ShopError(404, "invalid_email", "No user has that email")
        return message("A reset link was sent")
    }

    /** Adds or removes a product; asking for what is already so answers 409. The answer is the wishlist. */
    fun wishlist(user: JsonObject, body: JsonObject, add: Boolean): JsonArray {
        val list = profile(user).getAsJsonArray("ams_wishlist")
        val id = JsonPrimitive(body["product_id"].asString)
        if (list.contains(id) == add) throw ShopError(409, if (add) "already_in_wishlist" else "not_in_wishlist", "The wishlist is already so")
        if (add) list.add(id) else list.remove(id)
        return list
    }

    fun coupons(code: String) = JsonArray().apply {
        seed["coupons"].asJsonArray.filter { it.asJsonObject["code"].asString.equals(code, ignoreCase = true) }.forEach { add(it) }
        if (isEmpty) throw ShopError(404, "invalid_coupon", "Coupon \"$code\" does not exist!")
    }

    /** Places an order: prices from the catalogue, shipping from the methods, discounts from the coupons. */
    fun createOrder(body: JsonObject, user: JsonObject?): JsonObject {
        val lines = body["line_items"]?.asJsonArray?.map { it.asJsonObject }.orEmpty()
        if (lines.isEmpty()) throw ShopError(400, "empty_order", "The order has no items")
        val subtotal = lines.sumOf { line ->
            val product = products.firstOrNull { it["id"].asInt == line["product_id"].asInt } ?: throw ShopError(400, "invalid_product", "No product ${line["product_id"]}")
            price(product) * (line["quantity"]?.asInt ?: 1)
        }
        val methods = seed["shipping_methods"].asJsonArray.map { it.asJsonObject }
        val shipping = body["shipping_lines"]?.asJsonArray?.sumOf { s ->
            val line = s.asJsonObject
            (methods.firstOrNull { it["method_id"].asString == line["method_id"]?.asString }?.get("cost") ?: line["total"] ?: line["cost"])?.asString?.toDoubleOrNull() ?: 0.0
        } ?: 0.0
        val discount = body["coupon_lines"]?.asJsonArray?.sumOf { c ->
            val coupon = coupons(c.asJsonObject["code"].asString).firstOrNull()?.asJsonObject ?: throw ShopError(400, "invalid_coupon", "No coupon ${c.asJsonObject["code"]}")
            val amount = coupon["amount"].asString.toDouble()
            val minimum = coupon["minimum_amount"].asString.toDoubleOrNull() ?: 0.0
            if (subtotal < minimum) throw ShopError(400, "coupon_minimum", "The order is below the coupon's minimum")
            if (coupon["discount_type"].asString == "percent") subtotal * amount / 100 else minOf(amount, subtotal)
        } ?: 0.0
        val id = 1000 + orders.size + 1
        val order = JsonObject().apply {
            addProperty("id", id)
            addProperty("status", "pending")
            addProperty("currency", body["currency"]?.asString ?: seed["default_data"].asJsonObject["currency"].asString)
            addProperty("customer_id", user?.getAsJsonObject("profile")?.get("id")?.asInt ?: 0)
            addProperty("payment_method", body["payment_method"]?.asString ?: "")
            addProperty("discount_total", money(discount))
            addProperty("shipping_total", money(shipping))
            addProperty("total", money(subtotal - discount + shipping))
            addProperty("payment_url", "/checkout/order-pay/$id")
            addProperty("order_checkout_payment_url", "/checkout/order-pay/$id?pay_for_order=true")
            add("billing", body["billing"] ?: JsonObject())
            add("shipping", body["shipping"] ?: JsonObject())
            add("line_items", JsonArray().apply {
                lines.forEach { line -> add(line.deepCopy().apply { add("name", products.first { it["id"].asInt == line["product_id"].asInt }["name"]) }) }
            })
        }
        orders += order
        return order
    }

    fun order(body: JsonObject): JsonObject {
        val id = body["order_id"]?.asString
        return orders.firstOrNull { it["id"].asString == id } ?: throw ShopError(404, "invalid_order", "No order $id")
    }

    fun reviews(q: Map<String, String>) = page(reviews.filter { q["product_id"] == null || it["product_id"].asString == q["product_id"] }, q)

    fun rating(q: Map<String, String>): JsonObject {
        val list = reviews.filter { it["product_id"].asString == q["product_id"] }.map { it["rating"].asInt }
        return JsonObject().apply {
            addProperty("average", if (list.isEmpty()) 0.0 else list.average())
            addProperty("count", list.size)
            add("stars", JsonObject().apply { (1..5).forEach { s -> addProperty("$s", list.count { it == s }) } })
        }
    }

    fun submitReview(body: JsonObject): JsonObject {
        val rating = body["rating"]?.asInt ?: 0
        if (rating !in 1..5) throw ShopError(400, "invalid_rating", "The rating is 1 to 5")
        if (products.none { it["id"].asInt == body["product_id"]?.asInt }) throw ShopError(400, "invalid_product", "No such product")
        return body.deepCopy().also { it.addProperty("id", reviews.size + 1); reviews += it }
    }

    /** Posts filtered by `search`, `categories` (ids) and `include`, newest first; `related_to` gives the posts
     *  sharing a category with that post. */
    fun posts(q: Map<String, String>): JsonArray {
        val all = seed["posts"].asJsonArray.map { it.asJsonObject }
        val related = q["related_to"]?.let { id -> all.firstOrNull { it["id"].asString == id } }
        fun cats(p: JsonObject) = p["categories"].asJsonArray.map { it.asString }
        val list = all.filter { p ->
            (q["search"].isNullOrBlank() || p["title"].asJsonObject["rendered"].asString.contains(q["search"]!!, ignoreCase = true)) &&
                (q["categories"] == null || cats(p).any { it in q["categories"]!!.split(",") }) &&
                (q["include"] == null || p["id"].asString in q["include"]!!.split(",")) &&
                (q["slug"] == null || p["slug"].asString == q["slug"]) &&
                (related == null || (p != related && cats(p).any { it in cats(related) }))
        }.sortedByDescending { it["date"].asString }
        return page(list, q)
    }

    /** The pages, those whose title holds `search` when it is given, else those without a parent; each with its child pages. */
    fun pages(q: Map<String, String>): JsonArray {
        val all = seed["pages"].asJsonArray.map { it.asJsonObject }
        return page(all.filter { p ->
            if (q["search"].isNullOrBlank()) p["parent"] == null
            else p["title"].asJsonObject["rendered"].asString.contains(q["search"]!!, ignoreCase = true)
        }.map { p -> p.deepCopy().apply { add("children", JsonArray().apply { all.filter { it["parent"]?.asInt == p["id"].asInt }.forEach(::add) }) } }, q)
    }

    /**
     * Any purchase with a non-blank purchaseToken and a non-blank productId is reported valid, and
     * no store is asked. A real purchase check asks the store whether the token is genuine and
     * belongs to that product.
     */
    fun verifyPurchase(body: JsonObject) = JsonObject().apply {
        addProperty("valid", !body["purchaseToken"]?.asString.isNullOrBlank() && !body["productId"]?.asString.isNullOrBlank())
    }

    private fun money(x: Double) = String.format(Locale.ROOT, "%.2f", x)

    private fun message(text: String) = JsonObject().apply { addProperty("message", text) }
}
