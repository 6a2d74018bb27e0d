/*
 * Reloads the app settings for the error screen through appSettingsCall, using the token saved in
 * app_prefs. The result lands in appSettings and any failure lands in error; both stay null until
 * a load finishes.
 */
package app.viewmodel

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.repository.ApiRepository
import app.repository.appSettingsCall
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * The error screen: reloads the app settings with the saved token.
 */
class DefaultErrorViewModel(val repository: ApiRepository, application: Application) : AndroidViewModel(application) {
    val appSettings = MutableStateFlow<Map<String, Any>?>(null)
    val error = MutableStateFlow<Throwable?>(null)

    fun loadAppSettings() = viewModelScope.launch(Dispatchers.IO) {
        // A missing token reads as the empty default, so the !! does not throw.
        val token = getApplication<Application>().getSharedPreferences("app_prefs", Context.MODE_PRIVATE).getString("token", "")!!
        runCatching { appSettingsCall(repository, token) }
            .onSuccess { appSettings.value = it }.onFailure { error.value = it }
    }
}
