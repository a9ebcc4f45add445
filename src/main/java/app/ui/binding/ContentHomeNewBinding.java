/*
 * Base class for the home screen's main binding. It keeps the two nested bindings of the included
 * layouts, the id views of the workout area, and the current view model. ContentHomeNewBindingImpl
 * fills these from its bindings array and reads mViewModel on each pass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.home.ui.HomeViewModel;

/**
 * Subclasses must implement setViewModel and store the value in mViewModel.
 */
public abstract class ContentHomeNewBinding extends ViewDataBinding {
  /**
   * Nested bindings of the included layouts. Their passes run from the parent's executeBindings.
   */
  public final ContentHomeCycleSetBinding contentHomeCycleSet;

  public final ContentHomeResumeBinding contentHomeResume;

  public final LinearLayout layoutWorkout;

  public final LinearLayout llButtons;

  public final LinearLayout llCountdown;

  public final LinearLayout llStartWorkout;

  public final AppCompatTextView tvCountdown;

  public final AppCompatTextView tvInfo;

  public final AppCompatTextView tvStatusName;

  /**
   * This may be null. In that case the implementation's pass writes nothing to this layout's own
   * views.
   */
  public HomeViewModel mViewModel;

  public ContentHomeNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ContentHomeCycleSetBinding contentHomeCycleSet, ContentHomeResumeBinding contentHomeResume,
      LinearLayout layoutWorkout, LinearLayout llButtons, LinearLayout llCountdown,
      LinearLayout llStartWorkout, AppCompatTextView tvCountdown, AppCompatTextView tvInfo,
      AppCompatTextView tvStatusName) {
    // _localFieldCount sets how many observable slots the binding can register. The implementation
    // passes 5, one for each LiveData it watches.
    super(_bindingComponent, _root, _localFieldCount);
    this.contentHomeCycleSet = contentHomeCycleSet;
    this.contentHomeResume = contentHomeResume;
    this.layoutWorkout = layoutWorkout;
    this.llButtons = llButtons;
    this.llCountdown = llCountdown;
    this.llStartWorkout = llStartWorkout;
    this.tvCountdown = tvCountdown;
    this.tvInfo = tvInfo;
    this.tvStatusName = tvStatusName;
  }

  public abstract void setViewModel(HomeViewModel viewModel);
}
