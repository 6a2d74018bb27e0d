/*
 * A view model with no state or calls; it just holds its repository.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import app.repository.ApplyCouponRepository

class ApplyCouponViewModel(val repository: ApplyCouponRepository) : ViewModel()
