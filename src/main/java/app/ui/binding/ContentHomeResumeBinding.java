/*
 * Binding for the included resume layout; its only view field is the root LinearLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

/**
 * The resume and reset buttons that a paused workout shows.
 */
public abstract class ContentHomeResumeBinding extends ViewDataBinding {
  public final LinearLayout llTabataResume;

  public ContentHomeResumeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llTabataResume) {
    // The local field count is passed to ViewDataBinding, which sizes its observable slots from
    // it.
    super(_bindingComponent, _root, _localFieldCount);
    this.llTabataResume = llTabataResume;
  }
}
