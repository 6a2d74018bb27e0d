/*
 * A view model that only keeps its repository; it holds no state.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import app.repository.AdditionalFieldRepository

class AdditionalFieldViewModel(val repository: AdditionalFieldRepository) : ViewModel()
