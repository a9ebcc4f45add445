/*
 * Data-binding class for the cycle and set counter layout. The constructor maps the root and four
 * id views into a five-slot array, passes them to the superclass and schedules a first pass. The
 * dirty bits only record that a pass is due. executeBindings clears them and writes to no view, so
 * hasPendingBindings is false after every pass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;

import app.home.ui.HomeViewModel;

import com.elvilio.tabatatimer.R;

/**
 * The layout binds no expression: the home screen writes the set and cycle numbers itself. The
 * texts of the rest and exercise intervals are not in this layout.
 */
public class ContentHomeCycleSetBindingImpl extends ContentHomeCycleSetBinding {

    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is the root, so tv_cycles goes
     * to bindings[1] and tv_total_sets to bindings[4].
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_cycles, 1);
        sViewsWithIds.put(R.id.tv_total_cycles, 2);
        sViewsWithIds.put(R.id.tv_sets, 3);
        sViewsWithIds.put(R.id.tv_total_sets, 4);
    }

    /**
     * Bit 0x1 marks a view model change and 0x2 a full rebind.
     */
    public long mDirtyFlags = -1L;

    public ContentHomeCycleSetBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private ContentHomeCycleSetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are zero local fields because nothing is observed. The null arguments are
        // superclass views that this layout does not have.
        super(bindingComponent, root, 0
                , (AppCompatTextView) bindings[1]
                , null
                , (LinearLayout) bindings[0]
                , null
                , null
                , null
                , (AppCompatTextView) bindings[3]
                , (AppCompatTextView) bindings[2]
                , (AppCompatTextView) bindings[4]
        );
        this.layoutCycleSet.setTag(null);
        // Stores this binding on the root under R.id.dataBinding, where DataBindingUtil.getBinding
        // looks for it.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the initial -1, which has every bit set, with the full-rebind bit alone.
            this.mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // Returning false asks for no rebind; this layout has no observed field.
        return false;
    }

    @Override
    public void setViewModel(HomeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // The bit is set under the lock before requestRebind runs, so the scheduled pass sees
            // it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Clearing every bit is the whole pass, since no expression writes to a view.
            mDirtyFlags = 0;
        }
    }
}
