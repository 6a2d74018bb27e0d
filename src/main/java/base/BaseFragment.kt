package base

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.base.BaseRepository
import app.factory.ViewModelFactory

/**
 * A screen with a view binding (set by the subclass in onCreateView) and a view model that
 * ViewModelFactory builds from the screen's repository.
 */
abstract class BaseFragment<VM : ViewModel, B : Any> : Fragment() {
    lateinit var viewModel: VM
    lateinit var binding: B

    abstract fun getViewModelClass(): Class<VM>

    abstract fun getFragmentRepository(): BaseRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this, ViewModelFactory(getFragmentRepository(), requireActivity().application))[getViewModelClass()]
    }
}
