/*
 * Only keeps its repository; it declares no state and no loads.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import app.repository.MyOrdersRepository

class MyOrdersViewModel(val repository: MyOrdersRepository) : ViewModel()
