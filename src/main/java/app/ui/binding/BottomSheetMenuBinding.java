/*
 * Holds, in public final fields, the views of the preset menu sheet. inflate builds the holder
 * from a parent-relative inflation; the constructor also lets a caller pass views it has already
 * found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvilio.tabatatimer.R;

/**
 * Holds the views of the preset menu: the preset's name, the current-preset box, edit and delete.
 */
public final class BottomSheetMenuBinding {
    public BottomSheetMenuBinding(LinearLayout root,
                                  TextView tvItem,
                                  CheckBox checboxCurrentPreset,
                                  TextView menuEdit,
                                  TextView menuDelete) {
        this.root = root;
        this.tvItem = tvItem;
        this.checboxCurrentPreset = checboxCurrentPreset;
        this.menuEdit = menuEdit;
        this.menuDelete = menuDelete;
    }

    public final LinearLayout root;

    public final TextView tvItem;

    public final CheckBox checboxCurrentPreset;

    public final TextView menuEdit;

    public final TextView menuDelete;

    public static BottomSheetMenuBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, LayoutInflater returns the parent rather than the inflated
        // root. With false, it returns the layout's own root.
        View root = inflater.inflate(R.layout.bottom_sheet_menu, parent, attachToParent);
        // The returned view is cast to LinearLayout, so that is what it must be. findViewById
        // returns null for an id it cannot find, and that field then stays null.
        return new BottomSheetMenuBinding((LinearLayout) root, root.findViewById(R.id.tv_item),
                root.findViewById(R.id.checbox_current_preset), root.findViewById(R.id.menu_edit),
                root.findViewById(R.id.menu_delete));
    }
}
