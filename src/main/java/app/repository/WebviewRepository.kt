/*
 * Declares no members; whatever it offers is inherited from BaseRepository.
 */
package app.repository

import app.base.BaseRepository

class WebviewRepository : BaseRepository()
