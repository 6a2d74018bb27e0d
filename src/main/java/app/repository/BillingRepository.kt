/*
 * Declares no members; whatever it does is inherited from BaseRepository.
 */
package app.repository

import app.base.BaseRepository

class BillingRepository : BaseRepository()
