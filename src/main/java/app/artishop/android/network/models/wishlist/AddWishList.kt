package app.artishop.android.network.models.wishlist

import com.google.gson.annotations.SerializedName

/** The product to add to the user's wish list. */
data class AddWishList(@SerializedName("product_id") val productId: Long)
