/*
 * Typed view holder for fragment_wish_list: a product list view and a ComposeView. inflate builds
 * the layout and passes its root to bind. bind finds both children by id once and hands them to
 * the private constructor.
 */
package app.artishop.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.compose.ui.platform.ComposeView;
import app.artishop.android.R;
import com.appmysite.baselibrary.custompost.AMSProductListComposeView;

/** View binding for R.layout.fragment_wish_list. */
public final class FragmentWishListBinding {
    public final LinearLayout rootView;
    public final ComposeView composeView;
    public final AMSProductListComposeView amsProductListComposeView;

    /**
     * The product list comes first here, while composeView is declared first among the fields;
     * bind passes its arguments in this constructor order.
     */
    private FragmentWishListBinding(LinearLayout rootView, AMSProductListComposeView amsProductListComposeView, ComposeView composeView) {
        this.rootView = rootView;
        this.amsProductListComposeView = amsProductListComposeView;
        this.composeView = composeView;
    }

    public View getRoot() {
        return rootView;
    }

    public static FragmentWishListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflater.inflate(R.layout.fragment_wish_list, parent, attachToParent));
    }

    public static FragmentWishListBinding bind(View view) {
        return new FragmentWishListBinding((LinearLayout) view, view.findViewById(R.id.ams_product_list_compose_view), view.findViewById(R.id.compose_view));
    }
}
