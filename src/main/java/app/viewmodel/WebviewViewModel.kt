/*
 * Keeps the given repository; it adds no state or calls.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import app.repository.WebviewRepository

class WebviewViewModel(val repository: WebviewRepository) : ViewModel()
