package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.artishop.android.network.models.asyncDashboard.Value
import app.artishop.android.network.models.reviewRating.ReviewRatingData
import app.artishop.android.network.models.wishlist.AddWishList
import app.repository.ProductDetailsRepository
import app.repository.addWishListCall
import app.repository.newProductCall
import app.repository.productDetailsCall
import app.repository.productReviewsCall
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * The product details screen: the product, the variation picked by its attributes, its reviews,
 * adding it to the wish list. Any failure lands in error.
 */
class ProductDetailsViewModel(val repository: ProductDetailsRepository) : ViewModel() {
    @JvmField
    val visible = MutableLiveData<Boolean>()
    val product = MutableStateFlow<Value?>(null)
    val variation = MutableStateFlow<Value?>(null)
    val reviews = MutableStateFlow<ReviewRatingData?>(null)
    val wishList = MutableStateFlow<List<Value>?>(null)
    val error = MutableStateFlow<Throwable?>(null)

    private fun <T> load(target: MutableStateFlow<T?>, call: suspend () -> T) = viewModelScope.launch(Dispatchers.IO) {
        runCatching { call() }.onSuccess { target.value = it }.onFailure { error.value = it }
    }

    fun loadProduct(productId: String) = load(product) { productDetailsCall(repository, productId) }

    private var variationLoad: Job? = null

    /** product: "product_id" and "attributes" (attribute name to the chosen option); cancels the load of an earlier pick. */
    fun loadVariation(token: String, product: HashMap<String, Any>) =
        load(variation) { newProductCall(repository, token, product) }.also { variationLoad?.cancel(); variationLoad = it }

    /** reviewQuery: "page" and "per_page". */
    fun loadReviews(productId: String, reviewQuery: HashMap<String, Any>) = load(reviews) { productReviewsCall(repository, productId, reviewQuery) }

    fun addToWishList(token: String, storeId: String, productId: Long) = load(wishList) { addWishListCall(repository, token, storeId, AddWishList(productId)) }

}
