package ui;

import app.artishop.android.databinding.FragmentCartBinding;
import config.AppConfig;

import com.appmysite.baselibrary.titlebar.AMSTitleBar;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Rebuilds the cart title bar's right-hand buttons when invoked.
 */
public final class CartTitleBarUpdater implements Function1 {
    public final boolean hideProfileIcon;
    public final CartFragment fragment;

    public CartTitleBarUpdater(CartFragment cartFragment, boolean z) {
        this.hideProfileIcon = z;
        this.fragment = cartFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        boolean z = this.hideProfileIcon;
        CartFragment cartFragment = this.fragment;
        Boolean bool = (Boolean) obj;
        AMSTitleBar aMSTitleBar = ((FragmentCartBinding) cartFragment.getBinding()).amsTitleBar;
        // Buttons appear in insertion order, wishlist first and profile second. With the wishlist
        // disabled and the profile hidden, an empty list is set.
        ArrayList arrayList = new ArrayList();
        if (AppConfig.wishlistEnabled) {
            arrayList.add(AMSTitleBar.RightButtonType.WISH);
        }
        if (!z) {
            arrayList.add(AMSTitleBar.RightButtonType.PROFILE_ICON);
        }
        aMSTitleBar.setRightButton(arrayList);
        return Unit.INSTANCE;
    }
}
