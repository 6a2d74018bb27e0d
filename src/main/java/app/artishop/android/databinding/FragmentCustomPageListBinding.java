/*
 * Holds typed references into an inflated fragment_custom_page_list layout: the page list view and
 * a ComposeView. inflate builds the tree and passes its root to bind. bind finds each child by id
 * once and hands them to the private constructor.
 */
package app.artishop.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.compose.ui.platform.ComposeView;
import app.artishop.android.R;
import com.appmysite.baselibrary.pagelist.AMSPageListView;

/** View binding for R.layout.fragment_custom_page_list. */
public final class FragmentCustomPageListBinding {
    public final LinearLayout rootView;
    public final ComposeView composeView;
    public final AMSPageListView amsPageListView;

    /**
     * The constructor takes the page list before the ComposeView, the reverse of the field order,
     * so bind must pass them in this order or the compiler rejects the call.
     */
    private FragmentCustomPageListBinding(LinearLayout rootView, AMSPageListView amsPageListView, ComposeView composeView) {
        this.rootView = rootView;
        this.amsPageListView = amsPageListView;
        this.composeView = composeView;
    }

    public View getRoot() {
        return rootView;
    }

    public static FragmentCustomPageListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflater.inflate(R.layout.fragment_custom_page_list, parent, attachToParent));
    }

    public static FragmentCustomPageListBinding bind(View view) {
        return new FragmentCustomPageListBinding((LinearLayout) view, view.findViewById(R.id.ams_page_list_view), view.findViewById(R.id.compose_view));
    }
}
