/*
 * Immutable holder keeping references to the views of a scrollable form: the scroll root, a
 * checkbox, a divider, two labels and a hint text.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;

public final class FormBinding {
    public FormBinding(ScrollView root,
                       AppCompatCheckBox enabledCheckBox,
                       View divider,
                       RelativeLayout layFirstInput,
                       LinearLayout layCyclesInputs,
                       TextView labelOne,
                       TextView labelTwo,
                       AppCompatTextView titleText) {
        // The root parameter is stored as scrollView and titleText as hintText, so these field
        // names differ from the constructor's parameter names.
        this.scrollView = root;
        this.enabledCheckBox = enabledCheckBox;
        this.divider = divider;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.hintText = titleText;
    }

    public final ScrollView scrollView;

    public final AppCompatCheckBox enabledCheckBox;

    public final View divider;

    public final TextView labelOne;

    public final TextView labelTwo;

    public final AppCompatTextView hintText;
}
