package app.artishop.android.network.models.checkoutFields

/** One field of a checkout form: its key, label, optional hint and whether it must be filled. */
data class CheckoutField(val key: String, val label: String, val hint: String?, val required: Boolean)
