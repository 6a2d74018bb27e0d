package app.repository

import app.base.BaseRepository
import app.artishop.android.network.ApiInterface

/**
 * Backs the product details calls: details, variation, reviews, wish list and order.
 */
class ProductDetailsRepository(val api: ApiInterface) : BaseRepository()
