/*
 * Keeps the given repository; it adds no state or calls.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import app.repository.CartRepository

class CartViewModel(val repository: CartRepository) : ViewModel()
