/*
 * Concrete binding for activity_home_new. It maps the inflated tree into eight slots, links the
 * included content layout as a child binding, and tracks pending work in a bit mask. Bit 0x1 is
 * set when the included binding reports a change, 0x2 when a view model is set, and 0x4 by
 * invalidateAll. executeBindings clears the mask and forwards the view model to the child when 0x2
 * or 0x4 was set, then always runs the child's pending bindings. Every read and write of the mask
 * is synchronized on this binding.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.LifecycleOwner;

import app.home.ui.HomeViewModel;

import com.elvilio.tabatatimer.R;
import com.google.android.gms.ads.AdView;
import com.google.android.material.navigation.NavigationView;

public class ActivityHomeNewBindingImpl extends ActivityHomeNewBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        // 8 is the slot count, and the same 8 is passed to mapBindings. The include at index 1 puts
        // content_home_new in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(
                1, new String[]{"content_home_new"}, new int[]{2}, new int[]{R.layout.content_home_new});
        // Slots 3 to 7 are found by view id. Slot 0 (the drawer root) and slot 1 (the inner
        // RelativeLayout) are read by position in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.layout_ad, 4);
        sViewsWithIds.put(R.id.ad_view, 5);
        sViewsWithIds.put(R.id.fb_banner_container, 6);
        sViewsWithIds.put(R.id.navigationView, 7);
    }

    public final RelativeLayout rootLayout;

    /**
     * Starts with all bits set, until the constructor's invalidateAll narrows it to 0x4.
     */
    public long mDirtyFlags = -1L;

    public ActivityHomeNewBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root and fills an eight-element array by slot. The private
        // constructor then casts each slot to its declared type, so a slot whose view has another
        // type throws ClassCastException.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ActivityHomeNewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observable local fields; it matches the single case 0 handled in
        // onFieldChange.
        super(bindingComponent, root, 1
                , (AdView) bindings[5]
                , (ContentHomeNewBinding) bindings[2]
                , (DrawerLayout) bindings[0]
                , (LinearLayout) bindings[6]
                , (LinearLayout) bindings[4]
                , (NavigationView) bindings[7]
                , (Toolbar) bindings[3]
        );
        // Links the included binding back to this one as its containing binding.
        if (this.contentHome != null) {
            this.contentHome.mContainingBinding = this;
        }
        // Clears the plain tag on the drawer and the inner layout. The root keeps this binding
        // under the keyed tag R.id.dataBinding.
        this.drawerLayout.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[1];
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so any pending bits are replaced by 0x4, which
            // executeBindings treats like a newly set view model.
            this.mDirtyFlags = 0x4L;
        }
        this.contentHome.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Work is pending while this mask is non-zero or while the included binding still has
            // work of its own.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.contentHome.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included layout observes with the same lifecycle owner.
        this.contentHome.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // Only local field 0, the included binding, is observed; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeContentHomeNew((ContentHomeNewBinding) variable, fieldId);
        }
        return false;
    }
    private boolean onChangeContentHomeNew(ContentHomeNewBinding ContentHomeNew, int fieldId) {
        // field id 0 stands for a change of all properties
        if (fieldId == 0) {
            synchronized (this) {
                    // Setting 0x1 alone does not reach the view-model branch in executeBindings,
                    // because that branch tests 0x6.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(HomeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies property listeners first, then schedules executeBindings.
        notifyPropertyChanged(1);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        // The mask is copied and cleared under the lock, so flags set during this pass are kept
        // for the next one. Example: after invalidateAll the mask is 0x4, and 0x4 & 0x6 is
        // non-zero, so the view model is pushed to the child (null if never set).
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HomeViewModel viewModel = mViewModel;
        if ((dirtyFlags & 0x6L) != 0) {
            this.contentHome.setViewModel(viewModel);
        }
        this.contentHome.executePendingBindings();
    }
}
