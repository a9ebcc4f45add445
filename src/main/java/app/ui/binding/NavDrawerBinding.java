/*
 * Immutable holder keeping a drawer layout, a nested header binding and a second drawer reference
 * passed at construction.
 */
package app.ui.binding;

import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

public final class NavDrawerBinding {
    public NavDrawerBinding(DrawerLayout drawerLayout,
                            LinearLayout layHeader,
                            NavHeaderBinding navHeader,
                            DrawerLayout navDrawer,
                            NavigationView navigationView,
                            Toolbar toolbar) {
        // drawerLayout and navDrawer come from separate parameters and may be different views or
        // the same one, as the caller decides.
        this.drawerLayout = drawerLayout;
        this.navHeader = navHeader;
        this.navDrawer = navDrawer;
    }

    public final DrawerLayout drawerLayout;

    public final NavHeaderBinding navHeader;

    public final DrawerLayout navDrawer;
}
