/*
 * Declares the typed view references and the view-model slot for the activity_home_new layout. The
 * view-model setter is left to a subclass. inflate inflates that layout with no parent and no
 * binding component and returns the binding for it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import app.home.ui.HomeViewModel;

import com.elvilio.tabatatimer.R;

import com.google.android.gms.ads.AdView;
import com.google.android.material.navigation.NavigationView;

public abstract class ActivityHomeNewBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE = 0;

  public final ContentHomeNewBinding contentHome;

  public final DrawerLayout drawerLayout;

  public final LinearLayout fbBannerContainer;

  public final NavigationView navigationView;

  public final Toolbar toolbar;

  /**
   * getViewModel returns this field, and the subclass's setViewModel writes it.
   */
  public HomeViewModel mViewModel;

  public ActivityHomeNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AdView adView, ContentHomeNewBinding contentHome, DrawerLayout drawerLayout,
      LinearLayout fbBannerContainer, LinearLayout layAd, NavigationView navigationView,
      Toolbar toolbar) {
    // The local field count passed up tells the base binding how many observable fields this
    // binding tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.contentHome = contentHome;
    this.drawerLayout = drawerLayout;
    this.fbBannerContainer = fbBannerContainer;
    this.navigationView = navigationView;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(HomeViewModel viewModel);

  public HomeViewModel getViewModel() {
    return mViewModel;
  }

  public static ActivityHomeNewBinding inflate(LayoutInflater inflater) {
    // With a null parent and attachToParent false, the inflated root is not attached anywhere, so
    // the caller must add getRoot() to a view hierarchy itself.
    return inflateInternal(inflater, R.layout.activity_home_new, null, false, null);
  }
}
