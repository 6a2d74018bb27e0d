/*
 * An empty BaseRepository subclass; it declares no calls of its own.
 */
package app.repository

import app.base.BaseRepository

class MenuRepository : BaseRepository()
