package app.viewmodel

import androidx.lifecycle.ViewModel
import app.base.buildHeaders
import app.repository.PageListRepository
import app.repository.pagesFlow

/**
 * The page list screen's view model (PageListComposeFragment reads pageFlow): the shop's top-level
 * pages.
 */
class PageListViewModel(val repository: PageListRepository) : ViewModel() {
    @JvmField
    val pageFlow = pagesFlow(repository.api, repository.buildHeaders(null, 3)) { 0L }
}
