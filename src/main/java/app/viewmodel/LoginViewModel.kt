/*
 * An application-scoped view model that only keeps its repository and holds no state.
 */
package app.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import app.repository.LoginRepository

class LoginViewModel(val repository: LoginRepository, application: Application) : AndroidViewModel(application)
