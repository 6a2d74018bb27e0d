/*
 * Holds the ApiInterface that PageListViewModel hands to pagesFlow for top-level pages.
 */
package app.repository

import app.artishop.android.network.ApiInterface
import app.base.BaseRepository

class PageListRepository(val api: ApiInterface) : BaseRepository()
