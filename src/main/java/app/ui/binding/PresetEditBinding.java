package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdView;

/**
 * Holds the views of the preset editing screen. All fields are final and assigned once.
 */
public final class PresetEditBinding {
    /**
     * Arguments are positional, and many share a type (LinearLayout, AppCompatEditText). Swapping
     * two of the same type still compiles but wires the wrong view, so callers must keep this
     * exact order.
     */
    public PresetEditBinding(RelativeLayout root,
                             AdView adView,
                             AppCompatTextView titleText,
                             AppCompatCheckBox enabledCheckBox,
                             AppCompatEditText nameInput,
                             LinearLayout optionsLayout,
                             LinearLayout laySaveButton,
                             LinearLayout layRemoveButton,
                             LinearLayout layEnablePreset,
                             LinearLayout layPresetName,
                             LinearLayout layRestTime,
                             LinearLayout layCycles,
                             LinearLayout layCyclesRestTime,
                             ScrollView root1,
                             Toolbar toolbar,
                             AppCompatEditText cyclesInput,
                             AppCompatEditText setsInput,
                             AppCompatEditText restInput,
                             AppCompatEditText exerciseInput,
                             AppCompatEditText cyclesRestInput) {
        // rootLayout is the RelativeLayout root, not the ScrollView passed as root1.
        this.rootLayout = root;
        this.titleText = titleText;
        this.enabledCheckBox = enabledCheckBox;
        this.nameInput = nameInput;
        this.optionsLayout = optionsLayout;
        this.toolbar = toolbar;
        // The five numeric inputs map to fields of the same names.
        this.cyclesInput = cyclesInput;
        this.setsInput = setsInput;
        this.restInput = restInput;
        this.exerciseInput = exerciseInput;
        this.cyclesRestInput = cyclesRestInput;
    }

    public final RelativeLayout rootLayout;

    public final AppCompatTextView titleText;

    public final AppCompatCheckBox enabledCheckBox;

    public final AppCompatEditText nameInput;

    public final LinearLayout optionsLayout;

    public final Toolbar toolbar;

    public final AppCompatEditText cyclesInput;

    public final AppCompatEditText setsInput;

    public final AppCompatEditText restInput;

    public final AppCompatEditText exerciseInput;

    public final AppCompatEditText cyclesRestInput;
}
