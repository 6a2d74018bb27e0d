/*
 * Wraps an inflated fragment_cart layout and holds typed references to its title bar and checkout
 * button. inflate creates the view tree and hands its root to bind. bind looks up each child by id
 * once and passes them to the private constructor, so callers read the fields instead of searching
 * the tree again.
 */
package app.artishop.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import app.artishop.android.R;
import com.appmysite.baselibrary.titlebar.AMSTitleBar;

/** View binding for R.layout.fragment_cart. */
public final class FragmentCartBinding {
    public final LinearLayout rootView;
    public final AMSTitleBar amsTitleBar;
    public final Button btnCheckout;

    private FragmentCartBinding(LinearLayout rootView, AMSTitleBar amsTitleBar, Button btnCheckout) {
        this.rootView = rootView;
        this.amsTitleBar = amsTitleBar;
        this.btnCheckout = btnCheckout;
    }

    public View getRoot() {
        return rootView;
    }

    public static FragmentCartBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflater.inflate(R.layout.fragment_cart, parent, attachToParent));
    }

    public static FragmentCartBinding bind(View view) {
        // The view must be the layout's own root and a LinearLayout, or the cast throws
        // ClassCastException; an id that isn't found leaves its field null.
        return new FragmentCartBinding((LinearLayout) view, view.findViewById(R.id.ams_title_bar), view.findViewById(R.id.btn_checkout));
    }
}
