package app.artishop.android.network

import app.artishop.android.network.models.asyncDashboard.Value
import app.artishop.android.network.models.defaultData.DefaultData
import app.artishop.android.network.models.postsData.PostsDataItem
import app.artishop.android.network.models.reviewRating.Review
import app.artishop.android.network.models.reviewRating.ReviewRatingData
import app.artishop.android.network.models.wishlist.AddWishList
import config.AppConfig
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.QueryMap

/**
 * The shop's API. Headers come from buildHeaders; token is the signed-in user's token.
 */
interface ApiInterface {
    /** Bookmarks data["post_ids"]; answers every post now bookmarked. */
    @POST("bookmarks")
    suspend fun addBookmark(@Header("Authorization") token: String, @HeaderMap headers: HashMap<String, String>, @Body data: HashMap<String, Any>): List<PostsDataItem>

    /** Answers the whole wish list after adding the product. */
    @POST("wishlist")
    suspend fun addWishList(@Header("Authorization") token: String, @HeaderMap headers: HashMap<String, String>, @Body wishList: AddWishList): List<Value>

    @GET("app-settings")
    suspend fun getAppSettings(@Header("Authorization") token: String, @HeaderMap headers: HashMap<String, String>): Map<String, Any>

    /** The dashboard's products. */
    @GET("dashboard")
    suspend fun getAsyncDashboard(@Header("Authorization") token: String, @HeaderMap headers: HashMap<String, String>): List<Value>

    /** order: "line_items" (each "product_id", "quantity"); answers "id", "total", "status". */
    @POST("orders")
    suspend fun createOrder(@Header("Authorization") token: String, @HeaderMap headers: HashMap<String, String>, @Body order: HashMap<String, Any>): Map<String, Any>

    @GET("default-data")
    suspend fun getDefaultData(@Header("Authorization") token: String, @HeaderMap headers: HashMap<String, String>): DefaultData

    /** product: "product_id" and "attributes" (name to chosen option); answers that variation. */
    @POST("products/variation")
    suspend fun getNewProduct(@Header("Authorization") token: String, @HeaderMap headers: HashMap<String, String>, @Body product: HashMap<String, Any>): Value

    @GET("products/{id}")
    suspend fun getProductDetails(@Path("id") productId: String, @HeaderMap headers: HashMap<String, String>): Value

    /** reviewQuery: "page" and "per_page". */
    @GET("products/{id}/reviews")
    suspend fun getProductReviews(@Path("id") productId: String, @QueryMap reviewQuery: HashMap<String, Any>, @HeaderMap headers: HashMap<String, String>): ReviewRatingData

    /** review: "rating" (1 to 5) and "review" (its text); answers the review kept. */
    @POST("products/{id}/reviews")
    suspend fun addProductReview(@Path("id") productId: String, @Header("Authorization") token: String, @HeaderMap headers: HashMap<String, String>, @Body review: HashMap<String, Any>): Review

    /** Deletes the account: the server drops what it keeps for the token (orders, wish list, bookmarks). */
    @DELETE("account")
    suspend fun deleteAccount(@Header("Authorization") token: String, @HeaderMap headers: HashMap<String, String>): Map<String, Any>

    /** The wish list that addWishList built. */
    @GET("wishlist")
    suspend fun getWishList(@Header("Authorization") token: String, @HeaderMap headers: HashMap<String, String>): List<Value>

    /** The orders createOrder placed, as it answered them. */
    @GET("orders")
    suspend fun getOrders(@Header("Authorization") token: String, @HeaderMap headers: HashMap<String, String>): List<Map<String, Any>>

    /** One order createOrder placed, with its current "status". */
    @GET("orders/{id}")
    suspend fun getOrder(@Path("id") orderId: String, @Header("Authorization") token: String, @HeaderMap headers: HashMap<String, String>): Map<String, Any>

    /** pageQuery: "parent" (0: top level), "page" and "per_page". */
    @GET("pages")
    suspend fun getPages(@QueryMap pageQuery: HashMap<String, Any>, @HeaderMap headers: HashMap<String, String>): List<PostsDataItem>

    companion object {
        fun create(): ApiInterface = Retrofit.Builder()
            .baseUrl(AppConfig.baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiInterface::class.java)
    }
}
