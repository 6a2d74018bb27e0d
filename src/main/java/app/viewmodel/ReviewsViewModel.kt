/*
 * Keeps the given repository and nothing else: no state, no loads.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import app.repository.ReviewsRepository

class ReviewsViewModel(val repository: ReviewsRepository) : ViewModel()
