/*
 * A view model that just holds its repository, with no state.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import app.repository.ProfileRepository

class ProfileViewModel(val repository: ProfileRepository) : ViewModel()
