package app.viewmodel

import androidx.lifecycle.ViewModel
import app.base.buildHeaders
import app.repository.CustomPageRepository
import app.repository.pagesFlow

/**
 * The custom page list screen's view model (CustomPageListFragment reads pagingData): the pages
 * under parentId.
 */
class CustomPageViewModel(val repository: CustomPageRepository) : ViewModel() {
    @JvmField
    var parentId = 0L

    @JvmField
    val pagingData = pagesFlow(repository.api, repository.buildHeaders(null, 3)) { parentId }
}
