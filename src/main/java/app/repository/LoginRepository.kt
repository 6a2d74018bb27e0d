/*
 * Adds nothing to BaseRepository: it has no members and no state.
 */
package app.repository

import app.base.BaseRepository

class LoginRepository : BaseRepository()
