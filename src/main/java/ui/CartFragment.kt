package ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.artishop.android.databinding.FragmentCartBinding
import app.artishop.android.network.ApiInterface
import app.factory.ViewModelFactory
import app.repository.ApiRepository
import app.viewmodel.DefaultErrorViewModel
import com.appmysite.baselibrary.titlebar.AMSTitleBar
import config.AppConfig
import kotlinx.coroutines.launch

/**
 * The cart (argument "cart": product id, or "product id/variation id", to quantity). Its title bar
 * shows the wish-list button when the app's settings enable the wish list, and the profile button
 * unless the argument "hide_profile_icon" says not to; they open the wish list (as a list when the
 * settings say so) and the profile. Checkout opens the billing form.
 */
class CartFragment : Fragment() {
    lateinit var binding: FragmentCartBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentCartBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val settings = ViewModelProvider(this, ViewModelFactory(ApiRepository(ApiInterface.create()), requireActivity().application))[DefaultErrorViewModel::class.java]
        val updateTitleBar = CartTitleBarUpdater(this, arguments?.getBoolean("hide_profile_icon") ?: false)
        // The bar is built at once, and again (with true: settings loaded) once the settings arrive.
        viewLifecycleOwner.lifecycleScope.launch {
            settings.appSettings.collect { loaded ->
                loaded?.let { AppConfig.wishlistEnabled = it["wishlist_enabled"] == true }
                updateTitleBar.invoke(loaded != null)
            }
        }
        settings.loadAppSettings()
        binding.amsTitleBar.onRightButtonClick = {
            val listView = settings.appSettings.value?.get("wishlist_list_view") == true
            openNext(if (it == AMSTitleBar.RightButtonType.WISH) WishListFragmentState() else ProfileFragmentCompose(), bundleOf(WishListFragmentState.ARG_LIST_VIEW to listView))
        }
        binding.btnCheckout.setOnClickListener { openNext(BillingDetailsFragmentCompose()) }
    }
}
