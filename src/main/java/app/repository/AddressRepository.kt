/*
 * Declares no members, so its behavior is only what BaseRepository gives.
 */
package app.repository

import app.base.BaseRepository

class AddressRepository : BaseRepository()
