/*
 * Only keeps its repository; it declares no state and no loads.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import app.repository.BillingRepository

class BillingViewModel(val repository: BillingRepository) : ViewModel()
