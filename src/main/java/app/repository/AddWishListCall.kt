/*
 * Sends a wishlist addition for one store to the API and returns the API's response unchanged.
 */
package app.repository

import app.base.buildHeaders
import app.artishop.android.network.models.wishlist.AddWishList

suspend fun addWishListCall(repository: ProductDetailsRepository, token: String, storeId: String, wishList: AddWishList) =
    repository.api.addWishList(
        token,
        repository.buildHeaders(storeId, 2),
        wishList
    )
