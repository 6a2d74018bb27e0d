/*
 * Typed view holder for fragment_payments that gives direct access to its ComposeView and
 * redirection text. inflate builds the tree and passes the root to bind, which looks up both
 * children by id once.
 */
package app.artishop.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.compose.ui.platform.ComposeView;
import app.artishop.android.R;

/** View binding for R.layout.fragment_payments. */
public final class FragmentPaymentsBinding {
    public final LinearLayout rootView;
    public final ComposeView composeView;
    public final TextView tvRedirection;

    private FragmentPaymentsBinding(LinearLayout rootView, ComposeView composeView, TextView tvRedirection) {
        this.rootView = rootView;
        this.composeView = composeView;
        this.tvRedirection = tvRedirection;
    }

    public View getRoot() {
        return rootView;
    }

    public static FragmentPaymentsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflater.inflate(R.layout.fragment_payments, parent, attachToParent));
    }

    public static FragmentPaymentsBinding bind(View view) {
        // An id missing from the inflated tree leaves its field null, because findViewById returns
        // null rather than throwing. The root cast fails unless the root is a LinearLayout.
        return new FragmentPaymentsBinding((LinearLayout) view, view.findViewById(R.id.compose_view), view.findViewById(R.id.tv_redirection));
    }
}
