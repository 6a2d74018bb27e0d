/*
 * Collects a star rating and review text for the product named by argument product_id, and posts
 * them with the session token and store headers. error and sending are Compose state, so the form
 * redraws when send changes them, while rememberSaveable keeps the rating and text across
 * recreation. On success the screen is left; on failure the server's message is shown and Send
 * works again.
 */
package ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.artishop.android.R
import app.artishop.android.network.ApiInterface
import app.base.buildHeaders
import app.repository.ProductDetailsRepository
import kotlinx.coroutines.launch
import org.json.JSONObject
import retrofit2.HttpException

/** The form for a new review of argument "product_id": a star rating and the review's text. */
class NewReviewFragmentNew : Fragment() {
    /** Why the server refused the review. */
    private var error by mutableStateOf("")
    /** True while a review is on its way: Send waits for its answer. */
    private var sending by mutableStateOf(false)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = ComposeView(requireContext())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (view as ComposeView).setContent { FragmentContentLambda(this, 4).invoke(currentComposer, 0) }
    }

    @Composable
    fun renderContent() {
        var rating by rememberSaveable { mutableIntStateOf(0) }
        var text by rememberSaveable { mutableStateOf("") }
        Column(Modifier.padding(16.dp)) {
            Row {
                for (star in 1..5) {
                    // Stars up to the rating are filled, so rating 3 draws ★★★☆☆. With no tap the
                    // rating stays 0, and 0 is sent as it is.
                    TextButton(onClick = { rating = star }) { Text(if (star <= rating) "★" else "☆") }
                }
            }
            OutlinedTextField(text, { text = it }, label = { Text(stringResource(R.string.review_your_review)) })
            Button({ send(rating, text) }, enabled = !sending) { Text(stringResource(R.string.review_send)) }
            Text(error)
        }
    }

    /** Sends the review; once the server keeps it, goes back to the reviews. */
    private fun send(rating: Int, text: String) = lifecycleScope.launch {
        // This check catches taps that were queued before the disabled button was redrawn.
        if (sending) return@launch
        sending = true
        val repository = ProductDetailsRepository(ApiInterface.create())
        try {
            repository.api.addProductReview(requireArguments().getString("product_id")!!, session("token"),
                repository.buildHeaders(session("store_id"), 2), hashMapOf("rating" to rating, "review" to text))
            // sending stays true on success, since the screen is leaving.
            parentFragmentManager.popBackStack()
        } catch (e: Exception) {
            // sending is cleared before the message is set, so Send is enabled again for a retry.
            sending = false
            // An HTTP error shows the message field of its JSON body: a body {"message":"Already
            // reviewed"} shows Already reviewed, and a body without that field shows an empty
            // line. Other failures show the exception's own message.
            error = (e as? HttpException)?.response()?.errorBody()?.string()?.let { JSONObject(it).optString("message") } ?: e.message.orEmpty()
        }
    }
}
