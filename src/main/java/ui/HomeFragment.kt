/*
 * Shows the dashboard: a shimmer first, then one row per value, each of which opens the product's
 * details and launches ValueImageLoadingCoroutine when it has an image. awaitLoad clears the view
 * model's dashboard flow, starts the load with the session token and waits for its job. A null
 * result swaps the shimmer for the error and a retry that restarts the whole cycle. fetchImage
 * fetches product images on the IO dispatcher through one shared HTTP client.
 */
package ui

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.artishop.android.R
import app.artishop.android.network.ApiInterface
import app.artishop.android.network.models.asyncDashboard.Value
import app.factory.ViewModelFactory
import app.repository.HomeRepository
import app.viewmodel.HomeViewModel
import com.appmysite.baselibrary.utils.AMSLanguageUtils
import config.AppConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.IOException

/** The first screen: a shimmer while the dashboard loads, then the dashboard's products with their images. */
class HomeFragment : Fragment(R.layout.fragment_home) {
    private lateinit var homeViewModel: HomeViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        homeViewModel = ViewModelProvider(this, ViewModelFactory(HomeRepository(ApiInterface.create()), null))[HomeViewModel::class.java]
        loadDashboard()
    }

    /** Shows the dashboard once loaded; when the call fails, its error and a button that loads it again. */
    private fun loadDashboard() {
        showShimmerView()
        viewLifecycleOwner.lifecycleScope.launch {
            // awaitLoad returns null both when the load fails and when it finishes without a
            // value, and either way the error is shown.
            val values = awaitLoad(homeViewModel.dashboard) { homeViewModel.loadDashboard(session("token")) }
            val shimmer = requireView().findViewById<ComposeView>(R.id.home_shimmer)!!
            if (values == null) shimmer.setContent {
                Column(Modifier.padding(16.dp)) {
                    Text(homeViewModel.error.value?.message.orEmpty())
                    // Retry runs loadDashboard again, which first puts the shimmer back in place
                    // of the error.
                    Button(::loadDashboard) { Text(AMSLanguageUtils.getString("retry", "Retry")) }
                }
            } else {
                // Rows are added only here, after a successful load, so a retry after a failure
                // adds no duplicate rows.
                shimmer.visibility = View.GONE
                values.forEach { showValue(it) }
            }
        }
    }

    private fun showShimmerView() {
        requireView().findViewById<ComposeView>(R.id.home_shimmer)!!.setContent { FragmentContentLambda(this, 2).invoke(currentComposer, 0) }
    }

    /** Grey blocks standing for the values until they come. */
    @Composable
    fun renderShimmer() {
        Column(Modifier.padding(8.dp)) {
            repeat(3) { Box(Modifier.fillMaxWidth().height(64.dp).padding(vertical = 4.dp).background(Color.LightGray)) }
        }
    }

    private fun showValue(value: Value) {
        val values = requireView().findViewById<LinearLayout>(R.id.home_values)!!
        // The row is inflated against the list for its layout parameters but not attached, then
        // added below, so rows keep the order of the values.
        val row = layoutInflater.inflate(R.layout.item_home_value, values, false)
        row.findViewById<TextView>(R.id.value_name)!!.text = getString(R.string.home_value_line, value.name, value.price)
        row.setOnClickListener {
            parentFragmentManager.beginTransaction()
                .replace(R.id.main_container, ProductDetailsFragment().apply { arguments = bundleOf("product_id" to value.id.toString()) })
                .addToBackStack(null).commit()
        }
        values.addView(row)
        if (value.image != null) {
            @Suppress("UNCHECKED_CAST")
            viewLifecycleOwner.lifecycleScope.launch(block = ValueImageLoadingCoroutine(this, value, row.findViewById(R.id.value_image), row.findViewById(R.id.value_layout), null) as suspend CoroutineScope.() -> Unit)
        }
    }

    /** Fetches the image of product [id] off the main thread and hands it (or null) to [callback]. */
    fun loadImage(id: String, callback: ValueImageCallback) {
        // The callback runs on the main thread, and only fetchImage's own work moves to IO.
        viewLifecycleOwner.lifecycleScope.launch { callback.onLoaded(fetchImage(id)) }
    }
}

/**
 * One client serves all image fetches, so they share its connection pool and threads.
 */
private val imageClient = OkHttpClient()

/** The image the server keeps for product [id], or null when it has none. */
suspend fun fetchImage(id: String): Bitmap? = withContext(Dispatchers.IO) {
    try {
        // The URL is the base URL with products/<id>/image appended: for id 42 that is baseUrl +
        // products/42/image, so the base URL needs its trailing slash. A non-2xx answer or an
        // undecodable body gives null, and use closes the response either way.
        imageClient.newCall(Request.Builder().url(AppConfig.baseUrl + "products/$id/image").build()).execute()
            .use { if (it.isSuccessful) BitmapFactory.decodeStream(it.body!!.byteStream()) else null }
    } catch (e: IOException) {
        null
    }
}

/** Starts a view model's load into [target] and waits for it: what it loaded, or null when it failed. */
suspend fun <T> awaitLoad(target: MutableStateFlow<T?>, load: () -> Job): T? {
    // The flow is cleared first so that a value left by an earlier load cannot pass for this one:
    // if the last load succeeded and this one fails, the caller gets null, not the old list. The
    // job returned by load must write into target before it completes.
    target.value = null
    load().join()
    return target.value
}
