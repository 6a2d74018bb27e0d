/*
 * A view model that just holds its repository, with no state.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import app.repository.ShippingRepository

class ShippingViewModel(val repository: ShippingRepository) : ViewModel()
