/*
 * Declares the typed views and the view-model slot for a cycle-and-set content layout, leaving
 * setViewModel abstract for a subclass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.home.ui.HomeViewModel;

public abstract class ContentHomeCycleSetBinding extends ViewDataBinding {
  /**
   * All view fields are final and set only in the constructor, so each refers to the same view for
   * the binding's whole life.
   */
  public final AppCompatTextView tvCycles;

  public final AppCompatTextView cyclesRestText;

  public final LinearLayout layoutCycleSet;

  public final AppCompatTextView exerciseText;

  public final AppCompatTextView restText;

  public final AppCompatTextView setsRestText;

  public final AppCompatTextView tvSets;

  public final AppCompatTextView tvTotalCycles;

  public final AppCompatTextView tvTotalSets;

  /**
   * Written by the subclass's setViewModel. This class offers no getter for it.
   */
  public HomeViewModel mViewModel;

  /**
   * Eight parameters are AppCompatTextViews, so a swap between them compiles but binds the wrong
   * text. layoutCycleSet is the only LinearLayout.
   */
  public ContentHomeCycleSetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView tvCycles, AppCompatTextView cyclesRestText,
      LinearLayout layoutCycleSet, AppCompatTextView exerciseText, AppCompatTextView restText,
      AppCompatTextView setsRestText, AppCompatTextView tvSets,
      AppCompatTextView tvTotalCycles, AppCompatTextView tvTotalSets) {
    // Each argument goes into the field of the same name, so the caller's argument order alone
    // decides which view each field holds.
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCycles = tvCycles;
    this.cyclesRestText = cyclesRestText;
    this.layoutCycleSet = layoutCycleSet;
    this.exerciseText = exerciseText;
    this.restText = restText;
    this.setsRestText = setsRestText;
    this.tvSets = tvSets;
    this.tvTotalCycles = tvTotalCycles;
    this.tvTotalSets = tvTotalSets;
  }

  public abstract void setViewModel(HomeViewModel viewModel);
}
