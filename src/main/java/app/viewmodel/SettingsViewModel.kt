/*
 * Only keeps its repository; it declares no state and no loads.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import app.repository.SettingsRepository

class SettingsViewModel(val repository: SettingsRepository) : ViewModel()
