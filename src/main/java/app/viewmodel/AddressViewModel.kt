/*
 * Keeps the given repository and nothing else: no state, no loads.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import app.repository.AddressRepository

class AddressViewModel(val repository: AddressRepository) : ViewModel()
