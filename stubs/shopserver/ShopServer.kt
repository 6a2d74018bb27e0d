// Stands in for the shop's server, which can't be had: a small HTTP server on 127.0.0.1 (OkHttp
// MockWebServer) that answers the app's API calls from shop_data.json and keeps what the app sends
// (orders, wish lists, bookmarks) per store id and token.
package shopserver

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import java.net.InetAddress
import java.util.concurrent.TimeUnit

object ShopServer {
    private var server: MockWebServer? = null

    /** Starts the server (with fresh data) unless it runs already; returns its base URL. */
    @JvmStatic
    @Synchronized
    fun start(): String {
        val running = server ?: MockWebServer().also {
            it.dispatcher = ShopDispatcher()
            it.start(InetAddress.getByName("127.0.0.1"), 0)
            server = it
        }
        return running.url("/").toString()
    }

    @JvmStatic
    @Synchronized
    fun shutdown() {
        server?.shutdown()
        server = null
    }
}

class HttpError(val code: Int, message: String) : Exception(message)

/**
 * Headers read: Authorization (the user's token), X-Scope ("2" store-scoped, "3" unscoped) and
 * X-Store-Id (store-scoped calls). To serve a new call, add a branch to the `when` in dispatch.
 */
class ShopDispatcher : Dispatcher() {
    private val data = JsonParser.parseReader(javaClass.getResourceAsStream("/shopserver/shop_data.json")!!.reader()).asJsonObject
    private val products = data.getAsJsonArray("products").associateBy { it.asJsonObject["id"].asLong }
    private val posts = data.getAsJsonArray("posts").associateBy { it.asJsonObject["id"].asLong }
    // Kept per "storeId|token".
    private val orders = HashMap<String, JsonArray>()
    private val wishLists = HashMap<String, LinkedHashSet<Long>>()
    private val bookmarks = HashMap<String, HashSet<Long>>()
    private var nextOrderId = 1L

    @Synchronized
    override fun dispatch(request: RecordedRequest): MockResponse = productImage(request) ?: try {
        val path = request.requestUrl!!.encodedPath.trim('/')
        val route = "${request.method} $path"
        val answer: JsonElement = when {
            route == "GET default-data" -> unscoped(request, false).let { defaultData(request) }
            route == "GET app-settings" -> unscoped(request, true).let { data["app_settings"] }
            route == "GET dashboard" -> unscoped(request, true).let {
                productList(data.getAsJsonObject("dashboard").getAsJsonArray("product_ids").map { it.asLong })
            }
            route == "GET products" -> unscoped(request, false).let { productList(products.keys) }
            route == "POST products/variation" -> unscoped(request, true).let { variation(body(request)) }
            route.matches(Regex("GET products/[^/]+")) -> unscoped(request, false).let { product(path.split('/')[1].toLongOrNull()) }
            route.matches(Regex("GET products/[^/]+/reviews")) -> unscoped(request, false).let { reviews(request, path.split('/')[1].toLongOrNull()) }
            route.matches(Regex("POST products/[^/]+/reviews")) -> storeKey(request).let { addReview(product(path.split('/')[1].toLongOrNull()), body(request)) }
            route == "POST wishlist" -> {
                val ids = wishLists.getOrPut(storeKey(request)) { LinkedHashSet() }
                ids += product(body(request)["product_id"]?.asLong)["id"].asLong
                productList(ids)
            }
            route == "GET wishlist" -> productList(wishLists[storeKey(request)] ?: emptySet())
            route == "POST orders" -> createOrder(storeKey(request), body(request))
            route == "GET orders" -> orders[storeKey(request)] ?: JsonArray()
            route.matches(Regex("GET orders/[^/]+")) -> order(storeKey(request), path.split('/')[1])
            route == "DELETE account" -> storeKey(request).let { key -> listOf(orders, wishLists, bookmarks).forEach { it.remove(key) }; JsonObject() }
            route == "GET pages" -> unscoped(request, false).let { pages(request) }
            route == "POST bookmarks" -> {
                val ids = bookmarks.getOrPut(storeKey(request)) { HashSet() }
                val asked = body(request)["post_ids"]?.asJsonArray?.map { it.asLong } ?: emptyList()
                asked.firstOrNull { it !in posts }?.let { throw HttpError(404, "Unknown post $it") }
                ids += asked
                JsonArray().apply { posts.filterKeys { it in ids }.values.forEach { add(it) } }
            }
            route.matches(Regex("GET languages/[^/]+")) -> language(path.split('/')[1])
            else -> throw HttpError(404, "No route $route")
        }
        MockResponse().setHeader("Content-Type", "application/json").setBody(answer.toString())
            // A language is a download the app shows progress for: sent in small timed parts.
            .apply { if (path.startsWith("languages/")) throttleBody(32, 50, TimeUnit.MILLISECONDS) }
    } catch (e: Exception) {
        val code = (e as? HttpError)?.code ?: 400
        MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json")
            .setBody(JsonObject().apply { addProperty("message", e.message) }.toString())
    }

    /** The default data with the store's id, and a new guest token when the caller has none. */
    private fun defaultData(request: RecordedRequest) = data.getAsJsonObject("default_data").deepCopy().apply {
        add("store_id", data.getAsJsonObject("store")["id"])
        if (request.getHeader("Authorization").isNullOrBlank()) addProperty("token", "guest-${java.util.UUID.randomUUID()}")
    }

    /** The strings of one of the languages the default data offers. */
    private fun language(code: String): JsonElement =
        data.getAsJsonObject("language_strings")[code] ?: throw HttpError(404, "Unknown language $code")

    private fun token(request: RecordedRequest): String =
        request.getHeader("Authorization")?.removePrefix("Bearer ")?.trim()?.takeIf { it.isNotEmpty() }
            ?: throw HttpError(401, "Missing token")

    private fun unscoped(request: RecordedRequest, needsToken: Boolean) {
        if (request.getHeader("X-Scope") != "3") throw HttpError(400, "Unscoped call expects X-Scope 3")
        if (needsToken) token(request)
    }

    /** Checks a store-scoped call and returns the key its data is kept under. */
    private fun storeKey(request: RecordedRequest): String {
        val token = token(request)
        val storeId = request.getHeader("X-Store-Id")
        if (request.getHeader("X-Scope") != "2" || storeId == null) throw HttpError(400, "Store-scoped call expects X-Scope 2 and X-Store-Id")
        if (storeId != data.getAsJsonObject("store")["id"].asString) throw HttpError(404, "Unknown store $storeId")
        return "$storeId|$token"
    }

    /**
     * GET products/{id}/image: a small PNG in one colour worked out from the product's name (the
     * image URLs in the data file point nowhere); null for any other request.
     */
    private fun productImage(request: RecordedRequest): MockResponse? {
        val id = Regex("/products/([^/]+)/image").matchEntire(request.requestUrl!!.encodedPath)?.groupValues?.get(1)
        if (request.method != "GET" || id == null) return null
        val product = products[id.toLongOrNull()]?.asJsonObject?.takeIf { it["image"]?.isJsonNull == false }
            ?: return MockResponse().setResponseCode(404)
        val png = java.awt.image.BufferedImage(48, 48, java.awt.image.BufferedImage.TYPE_INT_RGB)
        png.setRGB(0, 0, 48, 48, IntArray(48 * 48) { product["name"].asString.hashCode() or 0x404040 }, 0, 48)
        val bytes = java.io.ByteArrayOutputStream().also { javax.imageio.ImageIO.write(png, "png", it) }.toByteArray()
        return MockResponse().setHeader("Content-Type", "image/png").setBody(okio.Buffer().write(bytes))
    }

    private fun body(request: RecordedRequest) = JsonParser.parseString(request.body.readUtf8()).asJsonObject

    private fun product(id: Long?): JsonObject = products[id]?.asJsonObject ?: throw HttpError(404, "Unknown product $id")

    private fun productList(ids: Collection<Long>) = JsonArray().apply { ids.forEach { add(product(it)) } }

    /** The variation of body["product_id"] whose attributes all match body["attributes"]. */
    private fun variation(body: JsonObject): JsonObject {
        val product = product(body["product_id"]?.asLong)
        val chosen = body.getAsJsonObject("attributes") ?: JsonObject()
        val match = product.getAsJsonArray("variations").map { it.asJsonObject }.firstOrNull { v ->
            v.getAsJsonObject("attributes").entrySet().all { (name, option) -> chosen[name] == option }
        } ?: throw HttpError(404, "No variation of ${product["id"]} for $chosen")
        val options = match.getAsJsonObject("attributes").entrySet()
        return JsonObject().apply {
            add("id", match["id"])
            addProperty("name", "${product["name"].asString} (${options.joinToString { it.value.asString }})")
            add("price", match["price"])
            add("image", product["image"])
            add("attributes", JsonArray().apply {
                options.forEach { (name, option) -> add(JsonObject().apply { addProperty("name", name); add("options", JsonArray().apply { add(option) }) }) }
            })
        }
    }

    /** Average and count over all the product's reviews, and the page the query asks for. */
    private fun reviews(request: RecordedRequest, productId: Long?): JsonObject {
        product(productId)
        val all = data.getAsJsonArray("reviews").map { it.asJsonObject }.filter { it["product_id"].asLong == productId }
        val page = request.requestUrl!!.queryParameter("page")?.toInt() ?: 1
        val perPage = request.requestUrl!!.queryParameter("per_page")?.toInt() ?: 10
        return JsonObject().apply {
            addProperty("average", if (all.isEmpty()) 0.0 else Math.round(all.sumOf { it["rating"].asInt } * 100.0 / all.size) / 100.0)
            addProperty("count", all.size)
            add("reviews", JsonArray().apply { all.drop((page - 1) * perPage).take(perPage).forEach { add(it) } })
        }
    }

    /** Keeps body's "rating" (1-5) and "review" (not empty) among the product's reviews; the reviewer shows as "Customer", never as the token. */
    private fun addReview(product: JsonObject, body: JsonObject): JsonObject {
        val rating = body["rating"]?.asInt ?: 0
        val text = body["review"]?.asString.orEmpty().trim()
        if (rating !in 1..5) throw HttpError(400, "Pick a rating from 1 to 5 stars")
        if (text.isEmpty()) throw HttpError(400, "Write a few words in your review")
        val reviews = data.getAsJsonArray("reviews")
        return JsonObject().apply {
            addProperty("id", reviews.size() + 1)
            add("product_id", product["id"])
            addProperty("reviewer", "Customer")
            addProperty("rating", rating)
            addProperty("review", text)
        }.also { reviews.add(it) }
    }

    /** The pages under query "parent" (0: top level), the page of them that "page" and "per_page" ask for. */
    private fun pages(request: RecordedRequest): JsonArray {
        val url = request.requestUrl!!
        val parent = url.queryParameter("parent")?.toLong() ?: 0
        val page = url.queryParameter("page")?.toInt() ?: 1
        val perPage = url.queryParameter("per_page")?.toInt() ?: 10
        val under = data.getAsJsonArray("pages").filter { it.asJsonObject["parent"].asLong == parent }
        return JsonArray().apply { under.drop((page - 1) * perPage).take(perPage).forEach { add(it) } }
    }

    /**
     * Prices body["line_items"] (each "product_id", "quantity", and "variation_id" for one of its
     * variations) and keeps the order: "pending" when paid by bank transfer, else "processing".
     */
    private fun createOrder(key: String, body: JsonObject): JsonObject {
        val items = body.getAsJsonArray("line_items")?.takeIf { it.size() > 0 } ?: throw HttpError(400, "No line_items")
        val lines = JsonArray()
        var total = 0.0
        items.forEach { item ->
            val product = product(item.asJsonObject["product_id"]?.asLong)
            val variationId = item.asJsonObject["variation_id"]?.asLong
            val priced = if (variationId == null) product else product.getAsJsonArray("variations")?.map { it.asJsonObject }
                ?.firstOrNull { it["id"].asLong == variationId } ?: throw HttpError(400, "Unknown variation $variationId of ${product["id"]}")
            val quantity = item.asJsonObject["quantity"]?.asInt ?: 1
            if (quantity < 1) throw HttpError(400, "Bad quantity $quantity")
            total += priced["price"].asDouble * quantity
            lines.add(JsonObject().apply {
                add("product_id", product["id"]); variationId?.let { addProperty("variation_id", it) }
                add("name", product["name"]); addProperty("quantity", quantity)
            })
        }
        val order = JsonObject().apply {
            checkout(this, body)
            addProperty("id", nextOrderId++)
            addProperty("status", if (this["payment_method"]?.asString == "bacs") "pending" else "processing")
            addProperty("total", Math.round(total * 100) / 100.0)
            add("line_items", lines)
        }
        orders.getOrPut(key) { JsonArray() }.add(order)
        return order
    }

    /** The kept order with that id; the payment screen asks it for the order's status. */
    private fun order(key: String, id: String): JsonElement =
        orders[key]?.firstOrNull { it.asJsonObject["id"].asString == id } ?: throw HttpError(404, "Unknown order $id")

    /**
     * Keeps the checkout details sent with an order: billing and shipping as given, and the chosen
     * shipping and payment methods, each one the default data's checkout fields offer.
     */
    private fun checkout(order: JsonObject, body: JsonObject) {
        listOf("billing", "shipping").forEach { key -> body[key]?.let { order.add(key, it) } }
        val offered = data.getAsJsonObject("default_data").getAsJsonObject("checkout_fields")
        listOf("shipping_method", "payment_method").forEach { key ->
            val chosen = body[key]?.asString ?: return@forEach
            if (offered.getAsJsonArray(key).none { it.asJsonObject["value"].asString == chosen }) throw HttpError(400, "Unknown $key $chosen")
            order.addProperty(key, chosen)
        }
    }
}
