/*
 * Holds the views of a preset list row. inflate finds each view by id under the inflated root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvilio.tabatatimer.R;

/**
 * Holds the views of one preset row: its name, its details and its menu icon.
 */
public final class LayoutItemRowBinding {
    public LayoutItemRowBinding(LinearLayout root,
                                TextView tvItem,
                                TextView tvInfo,
                                ImageView ivMenu) {
        this.root = root;
        this.tvItem = tvItem;
        this.tvInfo = tvInfo;
        this.ivMenu = ivMenu;
    }

    public final LinearLayout root;

    public final TextView tvItem;

    public final TextView tvInfo;

    public final ImageView ivMenu;

    public static LayoutItemRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_item_row, parent, attachToParent);
        // The cast requires a LinearLayout root, which is the case when attachToParent is false.
        // An id not found leaves its field null.
        return new LayoutItemRowBinding((LinearLayout) root, root.findViewById(R.id.tv_item),
                root.findViewById(R.id.tv_info), root.findViewById(R.id.iv_menu));
    }
}
