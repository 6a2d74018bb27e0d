package ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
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
import app.artishop.android.R

/** The form for a new review: a star rating and the review's text. */
class NewReviewFragmentNew : Fragment() {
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
                    TextButton(onClick = { rating = star }) { Text(if (star <= rating) "★" else "☆") }
                }
            }
            OutlinedTextField(text, { text = it }, label = { Text(stringResource(R.string.review_your_review)) })
        }
    }
}
