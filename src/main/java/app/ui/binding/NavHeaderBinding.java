/*
 * Wraps the root view of the navigation header layout.
 */
package app.ui.binding;

import android.view.View;

/**
 * Holds the root view of its layout; no screen looks up the views inside it.
 */
public final class NavHeaderBinding {
    public NavHeaderBinding(View root) {
        this.root = root;
    }

    public final View root;
}
