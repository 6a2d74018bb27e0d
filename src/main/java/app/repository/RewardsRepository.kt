/*
 * Declares no members; its only behavior comes from BaseRepository.
 */
package app.repository

import app.base.BaseRepository

class RewardsRepository : BaseRepository()
