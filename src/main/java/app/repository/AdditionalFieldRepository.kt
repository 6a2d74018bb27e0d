/*
 * A repository that declares nothing itself; all it offers comes from BaseRepository.
 */
package app.repository

import app.base.BaseRepository

class AdditionalFieldRepository : BaseRepository()
