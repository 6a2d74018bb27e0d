/*
 * Keeps the given repository and nothing else: no state, no loads.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import app.repository.MenuRepository

class MenuViewModel(val repository: MenuRepository) : ViewModel()
