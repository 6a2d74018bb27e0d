/*
 * Holds the composables the product page draws and the coroutines that ask the view model for the
 * product, a variation and a wish-list add. Each request launches in the view's lifecycle scope
 * and waits through awaitLoad on the matching view model result. A null answer takes an error
 * path: the error text, a reset of the picks, or a failure toast. pickOption numbers its requests
 * so that a slower earlier answer cannot overwrite a later pick.
 */
package ui

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.artishop.android.R
import app.artishop.android.network.models.asyncDashboard.Attribute
import app.artishop.android.network.models.asyncDashboard.Value
import config.AppConfig
import kotlinx.coroutines.launch

// What ProductDetailsFragment draws (through renderValue and renderAttribute) and asks the server.

@Composable
fun ValueDetails(fragment: ProductDetailsFragment, value: Value) {
    Column(Modifier.padding(16.dp)) {
        Text(value.name.orEmpty(), style = MaterialTheme.typography.h6)
        Text(stringResource(R.string.product_price, value.price))
        Row {
            // The wish-list button shows only when the app config enables it; buy always shows.
            if (AppConfig.wishlistEnabled) {
                TextButton(onClick = { fragment.addToWishList() }) { Text(stringResource(R.string.product_add_to_wish_list)) }
            }
            Button(onClick = { fragment.buy() }) { Text(stringResource(R.string.product_buy_now)) }
        }
    }
}

/** An attribute's name and its options; the option picked is bold. */
@Composable
fun AttributeOptions(fragment: ProductDetailsFragment, attribute: Attribute) {
    Column(Modifier.padding(horizontal = 16.dp)) {
        Text(attribute.name)
        Row {
            attribute.options.forEach { option ->
                TextButton(onClick = { fragment.pickOption(attribute.name, option) }) {
                    // selected is snapshot state, so this comparison redraws the row when a pick
                    // changes it.
                    Text(option, fontWeight = if (fragment.selected[attribute.name] == option) FontWeight.Bold else null)
                }
            }
        }
    }
}

/** The product's images, one page each. */
class ProductImagesAdapter(private val fragment: ProductDetailsFragment, private val ids: List<String>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(ImageView(parent.context).apply {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        scaleType = ImageView.ScaleType.CENTER_CROP
    }) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Loads in the view's lifecycle scope, so a pending fetch is cancelled along with the
        // view.
        fragment.viewLifecycleOwner.lifecycleScope.launch { (holder.itemView as ImageView).setImageBitmap(fetchImage(ids[position])) }
    }

    override fun getItemCount() = ids.size
}

fun ProductDetailsFragment.loadProduct(id: String) = viewLifecycleOwner.lifecycleScope.launch {
    val value = awaitLoad(productViewModel.product) { productViewModel.loadProduct(id) }
    // A null result means the load failed, and only the error text shows.
    if (value == null) showError() else showProduct(value)
}

/**
 * Picks [option] of attribute [name] and shows the variation that the options picked make. Only the
 * answer to the latest pick is shown; when it fails, the options go back to what the details show.
 */
fun ProductDetailsFragment.pickOption(name: String, option: String) {
    selected[name] = option
    // Each pick bumps the shared counter, and this request keeps its own number.
    val pick = ++picks
    // A copy of the picks, so later picks don't change this request.
    val request = hashMapOf<String, Any>("product_id" to product.id, "attributes" to HashMap(selected))
    viewLifecycleOwner.lifecycleScope.launch {
        val value = awaitLoad(productViewModel.variation) { productViewModel.loadVariation(session("token"), request) }
        // A stale answer is dropped. With picks A then B, picks is 2 when A's answer (number 1)
        // arrives, so only B's answer is shown.
        if (pick != picks) return@launch
        if (value == null) {
            (variation ?: product).attributes?.forEach { selected[it.name] = it.options[0] }
            toast(getString(R.string.product_call_failed))
        } else {
            variation = value
            inflateDetails(value)
        }
    }
}

fun ProductDetailsFragment.addToWishList() = viewLifecycleOwner.lifecycleScope.launch {
    val wishList = awaitLoad(productViewModel.wishList) { productViewModel.addToWishList(session("token"), session("store_id"), product.id) }
    // The success toast reports the wish list's size after the add.
    toast(if (wishList == null) getString(R.string.product_call_failed) else getString(R.string.product_added_to_wish_list, wishList.size))
}

/** Puts one of the product (of the variation picked, if any) in the cart and opens it. */
fun ProductDetailsFragment.buy() = openNext(CartFragment(), bundleOf("cart" to bundleOf(listOfNotNull(product.id, variation?.id).joinToString("/") to 1)))

private fun ProductDetailsFragment.toast(text: String) = Toast.makeText(requireContext(), text, Toast.LENGTH_SHORT).show()
