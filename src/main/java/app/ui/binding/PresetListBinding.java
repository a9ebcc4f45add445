/*
 * Immutable holder for a list screen's root layout and its RecyclerView.
 */
package app.ui.binding;

import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

public final class PresetListBinding {

    public PresetListBinding(LinearLayout root,
                             RecyclerView presetList,
                             Toolbar toolbar) {
        // The root parameter is exposed as rootLayout.
        this.rootLayout = root;
        this.presetList = presetList;
    }

    public final LinearLayout rootLayout;

    public final RecyclerView presetList;
}
