package app.repository

import app.base.BaseRepository
import app.artishop.android.network.ApiInterface

/**
 * The unscoped calls of this screen go through ApiRepository(api).
 */
class SplashRepository(val api: ApiInterface) : BaseRepository()
