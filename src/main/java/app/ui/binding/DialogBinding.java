/*
 * Holds the views of the shared dialog layout. inflate builds it from a detached inflation, and
 * the caller decides where the root goes.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvilio.tabatatimer.R;

/**
 * Holds the views of the dialog layout. The input and the negative button start hidden.
 */
public final class DialogBinding {
    public DialogBinding(LinearLayout root,
                         TextView tvHeader,
                         TextView tvTitle,
                         EditText etInput,
                         Button btPositive,
                         Button btNegative) {
        this.root = root;
        this.tvHeader = tvHeader;
        this.tvTitle = tvTitle;
        this.etInput = etInput;
        this.btPositive = btPositive;
        this.btNegative = btNegative;
    }

    public final LinearLayout root;

    public final TextView tvHeader;

    public final TextView tvTitle;

    public final EditText etInput;

    public final Button btPositive;

    public final Button btNegative;

    public static DialogBinding inflate(LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes are not turned into layout params. The
        // caller's container supplies them when it adds the view.
        View root = inflater.inflate(R.layout.dialog, null, false);
        // The root must be a LinearLayout, or the cast fails. Any id not found leaves its field
        // null.
        return new DialogBinding((LinearLayout) root, root.findViewById(R.id.tv_header),
                root.findViewById(R.id.tv_title), root.findViewById(R.id.et_input),
                root.findViewById(R.id.bt_positive), root.findViewById(R.id.bt_negative));
    }
}
