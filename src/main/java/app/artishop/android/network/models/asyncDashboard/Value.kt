package app.artishop.android.network.models.asyncDashboard

/** One product as the dashboard and product calls answer it. */
data class Value(
    val id: Long,
    val name: String?,
    val price: Double,
    val image: String?,
    val attributes: List<Attribute>?
)
