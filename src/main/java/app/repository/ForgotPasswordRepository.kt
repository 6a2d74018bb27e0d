/*
 * Declares no members, so only BaseRepository's behavior applies.
 */
package app.repository

import app.base.BaseRepository

class ForgotPasswordRepository : BaseRepository()
