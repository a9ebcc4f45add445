/*
 * Holds a plain list row whose whole layout is a single TextView; one view serves as both fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvilio.tabatatimer.R;

/**
 * Holds the one text view of a plain list row.
 */
public final class ItemRowBinding {
    public ItemRowBinding(TextView root) {
        this.root = root;
        // root and tvItem are the same view object, so setting the text through either name
        // changes the row.
        this.tvItem = root;
    }

    public final TextView root;

    public final TextView tvItem;

    public static ItemRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_row, parent, attachToParent);
        // The cast requires the layout root to be a TextView.
        return new ItemRowBinding((TextView) root);
    }
}
