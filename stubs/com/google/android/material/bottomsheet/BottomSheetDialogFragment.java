/*
 * Stand-in for BottomSheetDialogFragment of the Material Components library, which no registry serves:
 * a dialog fragment that shows the view of its onCreateView.
 */
package com.google.android.material.bottomsheet;

import androidx.appcompat.app.AppCompatDialogFragment;

/**
 * Shows a plain dialog, not a sliding bottom sheet.
 */
public class BottomSheetDialogFragment extends AppCompatDialogFragment {
}
