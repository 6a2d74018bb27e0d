/*
 * An empty BaseRepository subclass, with no calls or fields of its own.
 */
package app.repository

import app.base.BaseRepository

class BookmarkRepository : BaseRepository()
