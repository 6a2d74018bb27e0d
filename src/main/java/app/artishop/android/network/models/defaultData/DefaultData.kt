package app.artishop.android.network.models.defaultData

import app.artishop.android.network.models.checkoutFields.CheckoutField
import app.artishop.android.network.models.checkoutFields.MultipleOptionData
import com.google.gson.annotations.SerializedName

/** What the app needs at start-up: languages offered, font, theme, checkout fields and session. */
data class DefaultData(
    val languages: List<String>,
    @SerializedName("default_language") val defaultLanguage: String,
    val font: String?,
    @SerializedName("theme_color") val themeColor: String?,
    /** Checkout field key to the options it offers. */
    @SerializedName("checkout_fields") val checkoutFields: Map<String, List<MultipleOptionData>>?,
    /** The billing and shipping forms' fields, in the order shown. */
    @SerializedName("billing_fields") val billingFields: List<CheckoutField>? = null,
    @SerializedName("shipping_fields") val shippingFields: List<CheckoutField>? = null,
    /** The session start-up keeps: the store's id, and a guest token when the app had none. */
    @SerializedName("store_id") val storeId: String? = null,
    val token: String? = null
)
