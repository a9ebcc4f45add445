/*
 * Immutable holder giving direct access to an ad container layout, a nested timer-panel binding
 * and a buttons layout, each taken unchanged from the constructor.
 */
package app.ui.binding;

import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;

public final class AdContainerBinding {
    public AdContainerBinding(LinearLayout adContainer,
                              AdView adView,
                              TimerPanelBinding timerPanel,
                              LinearLayout buttonsLayout,
                              LinearLayout root1,
                              LinearLayout laySaveButton) {
        this.adContainer = adContainer;
        // timerPanel is a nested binding object, not a view, so its views are reached through it.
        this.timerPanel = timerPanel;
        this.buttonsLayout = buttonsLayout;
    }

    public final LinearLayout adContainer;

    public final TimerPanelBinding timerPanel;

    public final LinearLayout buttonsLayout;
}
