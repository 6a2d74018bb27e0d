/*
 * Typed view holder for fragment_page_list_compose: a page list, a refresh button and a
 * ComposeView. inflate creates the layout and calls bind on its root. bind resolves each child by
 * id once and passes the results to the private constructor, so the fields stay fixed for the
 * binding's life.
 */
package app.artishop.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Button;
import androidx.compose.ui.platform.ComposeView;
import app.artishop.android.R;
import com.appmysite.baselibrary.pagelist.AMSPageListView;

/** View binding for R.layout.fragment_page_list_compose. */
public final class FragmentPageListComposeBinding {
    public final LinearLayout rootView;
    public final Button btnRefresh;
    public final ComposeView composeView;
    public final AMSPageListView amsPageListView;

    private FragmentPageListComposeBinding(LinearLayout rootView, AMSPageListView amsPageListView, Button btnRefresh, ComposeView composeView) {
        this.rootView = rootView;
        this.amsPageListView = amsPageListView;
        this.btnRefresh = btnRefresh;
        this.composeView = composeView;
    }

    public View getRoot() {
        return rootView;
    }

    public static FragmentPageListComposeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflater.inflate(R.layout.fragment_page_list_compose, parent, attachToParent));
    }

    public static FragmentPageListComposeBinding bind(View view) {
        // The arguments follow the constructor's order (page list, button, ComposeView), not the
        // fields' order. The root must be a LinearLayout or the cast throws ClassCastException.
        return new FragmentPageListComposeBinding((LinearLayout) view, view.findViewById(R.id.ams_page_list_view), view.findViewById(R.id.btn_refresh), view.findViewById(R.id.compose_view));
    }
}
