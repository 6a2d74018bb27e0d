/*
 * Runnable that refreshes one TextView through the static TextViewHelper.refresh; both kind
 * branches make the same call.
 */
package ui;

import android.widget.TextView;

public final class TextViewRefresher implements Runnable {

    public final int kind;
    public final TextViewHelper helper;
    public final TextView view;
    public TextViewRefresher(int kind, TextView view, TextViewHelper helper) {
        this.kind = kind;
        this.helper = helper;
        this.view = view;
    }

    @Override public final void run() {
        switch (this.kind) {
            case 0: {
                TextView v = this.view;
                // getClass throws NullPointerException for a null helper before refresh runs.
                this.helper.getClass();
                TextViewHelper.refresh(v);

                return;
            }
            default: {
                TextView v = this.view;
                this.helper.getClass();
                TextViewHelper.refresh(v);

            }
        }
    }
}
