/*
 * Declares no members; whatever it offers comes from BaseRepository.
 */
package app.repository

import app.base.BaseRepository

class MyAppsRepository : BaseRepository()
