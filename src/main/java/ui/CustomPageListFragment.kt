/*
 * Shows the custom pages under one parent page. newInstance packs the parent id into the
 * arguments. Once the view exists, the id is copied into the view model, and only then is the
 * Compose content set, so the content finds the id already there.
 */
package ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.currentComposer
import androidx.core.os.bundleOf
import app.artishop.android.databinding.FragmentCustomPageListBinding
import app.artishop.android.network.ApiInterface
import app.repository.CustomPageRepository
import app.viewmodel.CustomPageViewModel
import base.BaseFragment

/** The pages under one page (argument "parent_id"). */
class CustomPageListFragment : BaseFragment<CustomPageViewModel, FragmentCustomPageListBinding>() {
    override fun getViewModelClass() = CustomPageViewModel::class.java

    override fun getFragmentRepository() = CustomPageRepository(ApiInterface.create())

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentCustomPageListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        getCustomData()
    }

    private fun getCustomData() {
        // requireArguments throws when the fragment was made without arguments, and a missing
        // parent_id reads as 0, so build this screen through newInstance.
        viewModel.parentId = requireArguments().getLong(ARG_PARENT_ID)
        binding.composeView.setContent { FragmentContentLambda(this, 1).invoke(currentComposer, 0) }
    }

    companion object {
        const val ARG_PARENT_ID = "parent_id"

        fun newInstance(parentId: Long) = CustomPageListFragment().apply { arguments = bundleOf(ARG_PARENT_ID to parentId) }
    }
}
