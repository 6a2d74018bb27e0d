/*
 * An empty BaseRepository subclass: it adds no calls and no state.
 */
package app.repository

import app.base.BaseRepository

class ApplyCouponRepository : BaseRepository()
