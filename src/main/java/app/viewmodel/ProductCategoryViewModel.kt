/*
 * Keeps the given repository; it adds no state or calls.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import app.repository.ProductCategoryRepository

class ProductCategoryViewModel(val repository: ProductCategoryRepository) : ViewModel()
