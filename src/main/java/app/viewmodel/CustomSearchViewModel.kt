package app.viewmodel

import androidx.lifecycle.ViewModel

/** ViewModelFactory never builds this one: its branch throws ClassCastException. */
class CustomSearchViewModel : ViewModel()
