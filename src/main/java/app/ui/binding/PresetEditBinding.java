/*
 * Immutable holder for the preset editing screen. It keeps the root, a save control, a
 * current-preset checkbox, a name field, a banner container, the toolbar and five numeric edit
 * fields.
 */
package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdView;

public final class PresetEditBinding {
    public PresetEditBinding(RelativeLayout root,
                             AdView adView,
                             AppCompatTextView btSave,
                             AppCompatCheckBox checboxCurrentPreset,
                             AppCompatEditText etPresetName,
                             LinearLayout fbBannerContainer,
                             LinearLayout layoutAd,
                             LinearLayout layoutCycles,
                             LinearLayout layoutCyclesRest,
                             LinearLayout layoutExerciseInterval,
                             LinearLayout layoutRestInterval,
                             LinearLayout layoutSets,
                             LinearLayout layoutUpper,
                             ScrollView scrollview,
                             Toolbar toolbar,
                             AppCompatEditText tvCycles,
                             AppCompatEditText tvSets,
                             AppCompatEditText tvSetsRestInterval,
                             AppCompatEditText tvExerciseInterval,
                             AppCompatEditText tvCyclesRestInterval) {
        // The root is exposed as rootLayout. The other fields keep their parameter names exactly,
        // including checboxCurrentPreset.
        this.rootLayout = root;
        this.btSave = btSave;
        this.checboxCurrentPreset = checboxCurrentPreset;
        this.etPresetName = etPresetName;
        this.fbBannerContainer = fbBannerContainer;
        this.toolbar = toolbar;
        // The five edit fields are all AppCompatEditText, so swapping two constructor arguments
        // compiles but wires the wrong field. The parameter order is cycles, sets, sets rest,
        // exercise, then cycles rest.
        this.tvCycles = tvCycles;
        this.tvSets = tvSets;
        this.tvSetsRestInterval = tvSetsRestInterval;
        this.tvExerciseInterval = tvExerciseInterval;
        this.tvCyclesRestInterval = tvCyclesRestInterval;
    }

    public final RelativeLayout rootLayout;

    /**
     * btSave is typed as AppCompatTextView, not as a button class.
     */
    public final AppCompatTextView btSave;

    public final AppCompatCheckBox checboxCurrentPreset;

    public final AppCompatEditText etPresetName;

    public final LinearLayout fbBannerContainer;

    public final Toolbar toolbar;

    public final AppCompatEditText tvCycles;

    public final AppCompatEditText tvSets;

    public final AppCompatEditText tvSetsRestInterval;

    public final AppCompatEditText tvExerciseInterval;

    public final AppCompatEditText tvCyclesRestInterval;
}
