/*
 * Loads the home dashboard's values through asyncDashboardCall on the IO dispatcher. The values
 * land in dashboard and any failure lands in error; each call starts a new load, and the later
 * result overwrites the earlier one.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.artishop.android.network.models.asyncDashboard.Value
import app.repository.ApiRepository
import app.repository.HomeRepository
import app.repository.asyncDashboardCall
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * The home screen: loads the dashboard's products.
 */
class HomeViewModel(val repository: HomeRepository) : ViewModel() {
    val dashboard = MutableStateFlow<List<Value>?>(null)
    val error = MutableStateFlow<Throwable?>(null)

    fun loadDashboard(token: String) = viewModelScope.launch(Dispatchers.IO) {
        // A new ApiRepository wraps this repository's api on each load.
        runCatching { asyncDashboardCall(ApiRepository(repository.api), token) }
            .onSuccess { dashboard.value = it }.onFailure { error.value = it }
    }
}
