/*
 * Stand-in for NavigationView of the Material Components library, which no registry serves: lists the
 * titles of the menu that its layout gives it (app:menu) and reports a tap on one to its listener.
 */
package com.google.android.material.navigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;

public class NavigationView extends LinearLayout {
    public interface OnNavigationItemSelectedListener {
        boolean onNavigationItemSelected(MenuItem item);
    }

    private OnNavigationItemSelectedListener listener;

    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        Menu menu = new MenuBuilder(context);
        new MenuInflater(context).inflate(
                attrs.getAttributeResourceValue("http://schemas.android.com/apk/res-auto", "menu", 0), menu);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            // Each row shows only the title, without the icon or check state that the library
            // draws.
            TextView row = new TextView(context);
            row.setText(item.getTitle());
            row.setPadding(padding, padding, padding, padding);
            row.setOnClickListener(view -> {
                if (listener != null) {
                    // The listener's result is ignored here, while the library marks the item
                    // checked when the listener returns true.
                    listener.onNavigationItemSelected(item);
                }
            });
            addView(row);
        }
    }

    public void setNavigationItemSelectedListener(OnNavigationItemSelectedListener listener) {
        this.listener = listener;
    }
}
