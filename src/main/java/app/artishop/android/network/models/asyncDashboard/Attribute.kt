package app.artishop.android.network.models.asyncDashboard

/** A product attribute (for example "Size") and the options a buyer can pick. */
data class Attribute(val name: String, val options: List<String>)
