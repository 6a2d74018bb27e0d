/*
 * A view model that just holds its repository, with no state.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import app.repository.PostListRepository

class PostListViewModel(val repository: PostListRepository) : ViewModel()
