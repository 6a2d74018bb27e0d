package app.repository

import app.artishop.android.network.ApiInterface
import app.base.BaseRepository

/**
 * Backs checkout's payment: placing the order (through ProductDetailsRepository's order call) and
 * asking for its status.
 */
class PaymentsRepository(val api: ApiInterface) : BaseRepository()
