package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.home.ui.HomeViewModel;

/**
 * Subclasses must implement setViewModel and store the value in mViewModel.
 */
public abstract class ContentHomeCycleSetBinding extends ViewDataBinding {
  public final AppCompatTextView tvCycles;

  public final AppCompatTextView cyclesRestText;

  public final LinearLayout layoutCycleSet;

  public final AppCompatTextView exerciseText;

  public final AppCompatTextView restText;

  public final AppCompatTextView setsRestText;

  public final AppCompatTextView tvSets;

  public final AppCompatTextView tvTotalCycles;

  public final AppCompatTextView tvTotalSets;

  public HomeViewModel mViewModel;

  /**
   * The parameters are in alphabetical order by name. Eight are AppCompatTextViews, so a swap
   * between them compiles but binds the wrong text. cyclesSetsLayout is the only LinearLayout.
   */
  public ContentHomeCycleSetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView cycleTitle, AppCompatTextView cyclesRestText,
      LinearLayout cyclesSetsLayout, AppCompatTextView exerciseText, AppCompatTextView restText,
      AppCompatTextView setsRestText, AppCompatTextView setsTitle,
      AppCompatTextView totalCyclesText, AppCompatTextView totalSetsText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCycles = cycleTitle;
    this.cyclesRestText = cyclesRestText;
    this.layoutCycleSet = cyclesSetsLayout;
    this.exerciseText = exerciseText;
    this.restText = restText;
    this.setsRestText = setsRestText;
    this.tvSets = setsTitle;
    this.tvTotalCycles = totalCyclesText;
    this.tvTotalSets = totalSetsText;
  }

  public abstract void setViewModel(HomeViewModel viewModel);
}
