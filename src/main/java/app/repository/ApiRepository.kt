/*
 * Holds the API client that the request helper functions call through.
 */
package app.repository

import app.base.BaseRepository
import app.artishop.android.network.ApiInterface

class ApiRepository(val api: ApiInterface) : BaseRepository()
