package app.artishop.android.network.models.checkoutFields

/** One option of a checkout field that offers several (for example a country). */
data class MultipleOptionData(val name: String, val value: String?)
