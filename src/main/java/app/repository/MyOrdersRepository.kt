/*
 * Keeps an ApiInterface in api but declares no calls of its own.
 */
package app.repository

import app.artishop.android.network.ApiInterface
import app.base.BaseRepository

class MyOrdersRepository(val api: ApiInterface) : BaseRepository()
