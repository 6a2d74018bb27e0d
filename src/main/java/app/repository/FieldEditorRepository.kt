/*
 * An empty BaseRepository subclass with no calls or fields added.
 */
package app.repository

import app.base.BaseRepository

class FieldEditorRepository : BaseRepository()
