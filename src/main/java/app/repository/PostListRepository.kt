/*
 * Declares no members; its behavior is only what BaseRepository gives.
 */
package app.repository

import app.base.BaseRepository

class PostListRepository : BaseRepository()
