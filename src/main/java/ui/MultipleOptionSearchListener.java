/*
 * Filters a fixed list of option entries as the user types in a SearchView. Each text change shows
 * the result list, builds a new list of options whose names contain the query, and passes that
 * list to the callback. Submitting adds no behaviour of its own.
 */
package ui;

import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import app.artishop.android.network.models.checkoutFields.MultipleOptionData;

import java.util.ArrayList;

import kotlin.text.StringsKt;

import app.factory.OptionFilterCallback;

public final class MultipleOptionSearchListener implements SearchView.OnQueryTextListener {

    public final RecyclerView recyclerView;
    public final ArrayList options;
    public final OptionFilterCallback listener;
    public MultipleOptionSearchListener(RecyclerView recyclerView, ArrayList options, OptionFilterCallback listener) {
        this.recyclerView = recyclerView;
        this.options = options;
        this.listener = listener;
    }

    @Override public final boolean onQueryTextChange(String newText) {
        // The list is made visible on every change, even when no option matches, so the callback
        // may receive an empty list while the view is shown.
        this.recyclerView.setVisibility(View.VISIBLE);
        // A new list is built on each call; an empty query keeps every option, because any name
        // contains the empty string.
        ArrayList filtered = new ArrayList();
        for (Object option : this.options) {
            // An option is kept when its name contains the query, case-sensitively. A null query is
            // passed as an empty string.
            if (StringsKt.contains(((MultipleOptionData) option).getName(), newText != null ? newText : "", false)) {
                filtered.add(option);
            }
        }
        this.listener.onFiltered(filtered);
        // Returning false leaves the event unconsumed, so SearchView still applies its own default
        // handling.
        return false;
    }

    @Override public final boolean onQueryTextSubmit(String query) {
        return false;
    }
}
