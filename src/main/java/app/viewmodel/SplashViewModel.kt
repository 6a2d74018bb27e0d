/*
 * Loads the start-up default data through defaultDataCall on the IO dispatcher, using the token
 * saved in app_prefs. The data lands in defaultData and any failure lands in error; both stay null
 * until the load finishes. AppInitializer can then apply that data.
 */
package app.viewmodel

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.artishop.android.network.models.defaultData.DefaultData
import app.repository.ApiRepository
import app.repository.SplashRepository
import app.repository.defaultDataCall
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Start-up: loads the default data (languages, font, theme, checkout fields) with the saved token.
 */
class SplashViewModel(val repository: SplashRepository, application: Application) : AndroidViewModel(application) {
    val defaultData = MutableStateFlow<DefaultData?>(null)
    val error = MutableStateFlow<Throwable?>(null)

    fun loadDefaultData() = viewModelScope.launch(Dispatchers.IO) {
        // A missing token reads as the empty default, so the !! does not throw. Before
        // AppInitializer has saved a token, the call therefore gets an empty one.
        val token = getApplication<Application>().getSharedPreferences("app_prefs", Context.MODE_PRIVATE).getString("token", "")!!
        // A new ApiRepository wraps the splash repository's api on each load.
        runCatching { defaultDataCall(ApiRepository(repository.api), token) }
            .onSuccess { defaultData.value = it }.onFailure { error.value = it }
    }
}
