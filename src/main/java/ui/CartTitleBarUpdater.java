/*
 * Rebuilds the cart screen's title-bar right-hand buttons each time it is invoked. The argument it
 * receives is ignored.
 */
package ui;

import app.artishop.android.databinding.FragmentCartBinding;
import config.AppConfig;

import com.appmysite.baselibrary.titlebar.AMSTitleBar;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CartTitleBarUpdater implements Function1 {
    public final boolean hideProfileIcon;
    public final CartFragment fragment;

    public CartTitleBarUpdater(CartFragment fragment, boolean hideProfileIcon) {
        this.hideProfileIcon = hideProfileIcon;
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        AMSTitleBar titleBar = ((FragmentCartBinding) this.fragment.getBinding()).amsTitleBar;
        // A fresh list is built on every call, so buttons never pile up. With the wishlist enabled
        // and the icon not hidden, the list is [WISH, PROFILE_ICON]; with neither, an empty list
        // is passed to setRightButton.
        ArrayList buttons = new ArrayList();
        if (AppConfig.wishlistEnabled) {
            buttons.add(AMSTitleBar.RightButtonType.WISH);
        }
        if (!this.hideProfileIcon) {
            buttons.add(AMSTitleBar.RightButtonType.PROFILE_ICON);
        }
        titleBar.setRightButton(buttons);
        return Unit.INSTANCE;
    }
}
