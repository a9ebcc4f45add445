/*
 * Immutable holder for the settings screen's views under a root layout: three dividers, two radio
 * groups, a sound row, three switches, the toolbar and three text views. Each field is copied from
 * the constructor argument of the same name, except root, which is stored as rootLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdView;

public final class SettingsBinding {
    public SettingsBinding(RelativeLayout root,
                           AdView adView,
                           View restDivider,
                           View cyclesDivider,
                           View setsDivider,
                           LinearLayout fbBannerContainer,
                           LinearLayout laySaveButton,
                           RadioGroup rgCounterTime,
                           RadioGroup rgAppearance,
                           LinearLayout buttonsLayout,
                           LinearLayout llSound,
                           RadioButton firstInterval,
                           RadioButton firstMode,
                           RadioButton onTime,
                           RadioButton second,
                           ScrollView root1,
                           SwitchCompat switchSound,
                           SwitchCompat switchVocalSound,
                           SwitchCompat switchRemindMe,
                           Toolbar toolbar,
                           AppCompatTextView hintText,
                           AppCompatTextView labelFooter,
                           AppCompatTextView tvRemindMeTime,
                           AppCompatTextView subtitleText,
                           AppCompatTextView footerText) {
        this.rootLayout = root;
        // The three dividers are plain Views stored in the order rest, cycles, sets, so their
        // order must match the caller's arguments.
        this.restDivider = restDivider;
        this.cyclesDivider = cyclesDivider;
        this.setsDivider = setsDivider;
        this.fbBannerContainer = fbBannerContainer;
        // Both radio groups have the same type and arrive as rgCounterTime, then rgAppearance, so
        // a swap compiles but binds the wrong group.
        this.rgCounterTime = rgCounterTime;
        this.rgAppearance = rgAppearance;
        this.llSound = llSound;
        // Three SwitchCompat parameters in a row (sound, vocal sound, remind me) share one type,
        // so their order must match the caller's.
        this.switchSound = switchSound;
        this.switchVocalSound = switchVocalSound;
        this.switchRemindMe = switchRemindMe;
        this.toolbar = toolbar;
        // tvRemindMeTime, subtitleText and footerText are all AppCompatTextView. They follow
        // hintText and labelFooter, which have the same type, in the parameter list.
        this.tvRemindMeTime = tvRemindMeTime;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
    }

    public final RelativeLayout rootLayout;

    public final View restDivider;

    public final View cyclesDivider;

    public final View setsDivider;

    public final LinearLayout fbBannerContainer;

    public final RadioGroup rgCounterTime;

    public final RadioGroup rgAppearance;

    public final LinearLayout llSound;

    public final SwitchCompat switchSound;

    public final SwitchCompat switchVocalSound;

    public final SwitchCompat switchRemindMe;

    public final Toolbar toolbar;

    public final AppCompatTextView tvRemindMeTime;

    public final AppCompatTextView subtitleText;

    public final AppCompatTextView footerText;
}
