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
    /**
     * All arguments are positional, with runs of the same type: three Views, several LinearLayouts
     * and RadioButtons, three SwitchCompats and five AppCompatTextViews. A swap among them
     * compiles but wires the wrong view.
     */
    public SettingsBinding(RelativeLayout root,
                           AdView adView,
                           View restDivider,
                           View cyclesDivider,
                           View setsDivider,
                           LinearLayout adContainer,
                           LinearLayout laySaveButton,
                           RadioGroup intervalGroup,
                           RadioGroup modeGroup,
                           LinearLayout buttonsLayout,
                           LinearLayout optionsLayout,
                           RadioButton firstInterval,
                           RadioButton firstMode,
                           RadioButton onTime,
                           RadioButton second,
                           ScrollView root1,
                           SwitchCompat switchOne,
                           SwitchCompat switchTwo,
                           SwitchCompat switchThree,
                           Toolbar toolbar,
                           AppCompatTextView hintText,
                           AppCompatTextView labelFooter,
                           AppCompatTextView titleText,
                           AppCompatTextView titleTextOne,
                           AppCompatTextView titleTextTwo) {
        this.rootLayout = root;
        // The three dividers are plain Views.
        this.restDivider = restDivider;
        this.cyclesDivider = cyclesDivider;
        this.setsDivider = setsDivider;
        this.adContainer = adContainer;
        this.intervalGroup = intervalGroup;
        this.modeGroup = modeGroup;
        this.llSound = optionsLayout;
        // switchOne to switchThree keep the order in which they are passed.
        this.switchSound = switchOne;
        this.switchTwo = switchTwo;
        this.switchThree = switchThree;
        this.toolbar = toolbar;
        // titleText maps directly. titleTextOne becomes subtitleText and titleTextTwo becomes
        // footerText, so the parameter names differ from the field names.
        this.titleText = titleText;
        this.subtitleText = titleTextOne;
        this.footerText = titleTextTwo;
    }

    public final RelativeLayout rootLayout;

    public final View restDivider;

    public final View cyclesDivider;

    public final View setsDivider;

    public final LinearLayout adContainer;

    public final RadioGroup intervalGroup;

    public final RadioGroup modeGroup;

    public final LinearLayout llSound;

    public final SwitchCompat switchSound;

    public final SwitchCompat switchTwo;

    public final SwitchCompat switchThree;

    public final Toolbar toolbar;

    public final AppCompatTextView titleText;

    public final AppCompatTextView subtitleText;

    public final AppCompatTextView footerText;
}
