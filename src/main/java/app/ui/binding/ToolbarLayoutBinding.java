/*
 * Immutable holder for a toolbar screen with two nested item bindings and a content layout.
 */
package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdView;

public final class ToolbarLayoutBinding {
    public ToolbarLayoutBinding(RelativeLayout root,
                                AdView adView,
                                CycleItemBinding cycleItem,
                                SetItemBinding setItem,
                                LinearLayout laySaveButton,
                                LinearLayout root1,
                                Toolbar toolbar) {
        this.rootLayout = root;
        this.cycleItem = cycleItem;
        this.setItem = setItem;
        // The laySaveButton argument is stored as contentLayout, so this field's name differs from
        // its parameter's.
        this.contentLayout = laySaveButton;
        this.toolbar = toolbar;
    }

    public final RelativeLayout rootLayout;

    public final CycleItemBinding cycleItem;

    public final SetItemBinding setItem;

    public final LinearLayout contentLayout;

    public final Toolbar toolbar;
}
