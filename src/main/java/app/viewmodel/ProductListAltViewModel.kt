/*
 * A view model with no members beyond its repository.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import app.repository.ProductListRepository

class ProductListAltViewModel(val repository: ProductListRepository) : ViewModel()
