/*
 * A view model with no members beyond its repository.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import app.repository.CategoryRepository

class CategoryViewModel(val repository: CategoryRepository) : ViewModel()
