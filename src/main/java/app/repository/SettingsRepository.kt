/*
 * Adds nothing to BaseRepository: it has no members and no fields.
 */
package app.repository

import app.base.BaseRepository

class SettingsRepository : BaseRepository()
