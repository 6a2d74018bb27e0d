package app.factory

import app.artishop.android.network.models.checkoutFields.MultipleOptionData

/** Told the options that match the search, to show them in their place. */
interface OptionFilterCallback {
    fun onFiltered(options: ArrayList<MultipleOptionData>)
}
