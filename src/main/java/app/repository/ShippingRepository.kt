/*
 * An empty BaseRepository subclass with no calls of its own.
 */
package app.repository

import app.base.BaseRepository

class ShippingRepository : BaseRepository()
