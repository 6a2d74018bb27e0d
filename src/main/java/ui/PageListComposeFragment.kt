/*
 * Hosts the page list in a ComposeView inside a view-binding layout. The fragment hands its view
 * model class and repository to BaseFragment and draws the list through PageListComposeLambda. A
 * page click on pagingListListener pushes a child-page screen onto the back stack. The refresh
 * button throws the composition away and starts a new one.
 */
package ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.currentComposer
import app.artishop.android.R
import app.artishop.android.databinding.FragmentPageListComposeBinding
import app.artishop.android.network.ApiInterface
import app.repository.PageListRepository
import app.viewmodel.PageListViewModel
import base.BaseFragment
import com.appmysite.baselibrary.pagelist.AMSPageListView

/** The shop's top-level pages; a click on one opens the pages under it. */
class PageListComposeFragment : BaseFragment<PageListViewModel, FragmentPageListComposeBinding>() {
    /**
     * Java callers read this as a plain field rather than through a getter.
     */
    @JvmField
    val pagingListListener = object : AMSPageListView.Listener {
        override fun onPageClick(page: AMSPageListView.Page) {
            // Replaces the main container and adds to the back stack, so back returns to this
            // list.
            parentFragmentManager.beginTransaction().replace(R.id.main_container, CustomPageListFragment.newInstance(page.id))
                .addToBackStack(null).commit()
        }
    }

    override fun getViewModelClass() = PageListViewModel::class.java

    override fun getFragmentRepository() = PageListRepository(ApiInterface.create())

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentPageListComposeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.composeView.setContent { PageListComposeLambda(this, 1).invoke(currentComposer, 0) }
        binding.btnRefresh.setOnClickListener { onRefreshButtonClick() }
    }

    /** Loads the pages afresh (a new composition collects the view model's pages again). */
    private fun onRefreshButtonClick() {
        // Disposing first ends the old composition, so the new content starts with nothing
        // remembered from it.
        binding.composeView.disposeComposition()
        binding.composeView.setContent { PageListComposeLambda(this, 0).invoke(currentComposer, 0) }
    }
}
