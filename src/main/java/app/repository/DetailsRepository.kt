package app.repository

import app.base.BaseRepository
import app.artishop.android.network.ApiInterface
import app.database.AppDatabase

/**
 * Backs the bookmark call: the server first, then the local bookmarks in database.
 */
class DetailsRepository(val api: ApiInterface, val database: AppDatabase) : BaseRepository()
