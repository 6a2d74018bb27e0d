/*
 * Holds the ApiInterface that CustomPageViewModel passes to pagesFlow with its headers.
 */
package app.repository

import app.artishop.android.network.ApiInterface
import app.base.BaseRepository

class CustomPageRepository(val api: ApiInterface) : BaseRepository()
