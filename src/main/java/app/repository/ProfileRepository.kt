/*
 * Declares no members, so whatever it does comes from BaseRepository.
 */
package app.repository

import app.base.BaseRepository

class ProfileRepository : BaseRepository()
