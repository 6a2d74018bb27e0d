/*
 * Runnable that refreshes a text input layout and then its edit text through the static
 * TextViewHelper.refresh. Both kind branches do the same work, so kind does not change the result.
 */
package ui;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class TextInputRefresher implements Runnable {

    public final int kind;
    public final TextViewHelper helper;
    public final TextInputLayout layout;
    public final TextInputEditText text;
    public TextInputRefresher(int kind, TextInputEditText text, TextInputLayout layout, TextViewHelper helper) {
        this.kind = kind;
        this.helper = helper;
        this.layout = layout;
        this.text = text;
    }

    @Override public final void run() {
        switch (this.kind) {
            case 0: {
                TextInputLayout input = this.layout;
                TextInputEditText editRef = this.text;
                // getClass on helper throws NullPointerException when helper is null, before
                // either view is refreshed. The refresh calls themselves are static and do not use
                // the instance.
                this.helper.getClass();
                TextViewHelper.refresh(input);
                TextViewHelper.refresh(editRef);

                return;
            }
            default: {
                TextInputLayout input = this.layout;
                TextInputEditText editRef = this.text;
                this.helper.getClass();
                TextViewHelper.refresh(input);
                TextViewHelper.refresh(editRef);

            }
        }
    }
}
