/*
 * Binding for the home screen's main layout. The constructor maps 11 slots, links the two included
 * bindings to this one and schedules a first pass. On each pass, executeBindings registers five
 * LiveData of the view model in local slots 0 to 4. A later change to any of them sets its dirty
 * bit and schedules another pass. Every pass writes the texts and resolved colours to the views,
 * then runs the included bindings' pending passes.
 */
package app.ui.binding;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.home.ui.HomeViewModel;

import com.elvilio.tabatatimer.R;

/**
 * Binds the view model's LiveData: the preset details, the status text and the colour resources
 * of the text, the info text and the background. Local fields 0 to 4 are these LiveData.
 */
public class ContentHomeNewBindingImpl extends ContentHomeNewBinding {

    /**
     * 11 is the total slot count: 0 is the root, 1 is the bound text view without an id, 2 and 3
     * are the includes, and 4 to 10 are the id views.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        // The two layouts are included directly under the root, slot 0.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        // Their bindings land in bindings[2] and bindings[3], which the constructor casts to the
        // nested binding types.
        sIncludes.setIncludes(0, new String[]{"content_home_cycle_set", "content_home_resume"},
                new int[]{2, 3}, new int[]{R.layout.content_home_cycle_set, R.layout.content_home_resume});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_start_workout, 4);
        sViewsWithIds.put(R.id.layout_workout, 5);
        sViewsWithIds.put(R.id.ll_countdown, 6);
        sViewsWithIds.put(R.id.tv_status_name, 7);
        sViewsWithIds.put(R.id.tv_countdown, 8);
        sViewsWithIds.put(R.id.tv_info, 9);
        sViewsWithIds.put(R.id.ll_buttons, 10);
    }

    public final LinearLayout mboundView0;
    public final AppCompatTextView mboundView1;

    /**
     * Bits 0x1 to 0x10 mark a change of local fields 0 to 4, 0x20 a view model change and 0x40 a
     * full rebind.
     */
    public long mDirtyFlags = -1L;

    public ContentHomeNewBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The count 11 must match the IncludedLayouts size and the highest slot used.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ContentHomeNewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 local fields, one for each LiveData registered in executeBindings.
        super(bindingComponent, root, 5
                , (ContentHomeCycleSetBinding) bindings[2]
                , (ContentHomeResumeBinding) bindings[3]
                , (LinearLayout) bindings[5]
                , (LinearLayout) bindings[10]
                , (LinearLayout) bindings[6]
                , (LinearLayout) bindings[4]
                , (AppCompatTextView) bindings[8]
                , (AppCompatTextView) bindings[9]
                , (AppCompatTextView) bindings[7]
        );
        // With mContainingBinding set, a rebind request from a nested binding goes up to this
        // binding. This binding then runs the nested passes from its own executeBindings.
        this.contentHomeCycleSet.mContainingBinding = this;
        this.contentHomeResume.mContainingBinding = this;
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on the root under R.id.dataBinding, where DataBindingUtil.getBinding
        // looks for it.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the initial -1 with the full-rebind bit. The included bindings are
            // invalidated too, so the next pass refreshes them.
            this.mDirtyFlags = 0x40L;
        }
        this.contentHomeCycleSet.invalidateAll();
        this.contentHomeResume.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pass is due if this binding or either included binding has pending work.
        return this.contentHomeCycleSet.hasPendingBindings() || this.contentHomeResume.hasPendingBindings();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // LiveData registered by a binding is only observed once a lifecycle owner is set. So the
        // owner is passed on to the included bindings as well.
        super.setLifecycleOwner(lifecycleOwner);
        this.contentHomeCycleSet.setLifecycleOwner(lifecycleOwner);
        this.contentHomeResume.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        synchronized (this) {
            // The slot number picks the bit. A change of local field 2, the text colour, sets 1L
            // << 2 = 0x4. Returning true schedules a rebind.
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    public void setViewModel(HomeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x20 marks the new view model, which the next pass reads.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // The flags are cleared before the views are read. A change that arrives during the
            // pass sets its bit again and leads to another pass.
            mDirtyFlags = 0;
        }
        // Every pass rewrites all the views, whatever bits were set.
        HomeViewModel viewModel = mViewModel;
        if (viewModel != null) {
            // Each call ties one LiveData to a slot. Its later changes arrive in onFieldChange
            // with that slot id. Registering again replaces whatever the slot held.
            updateLiveDataRegistration(0, viewModel.getPresetDetailsText());
            updateLiveDataRegistration(1, viewModel.getStatusText());
            updateLiveDataRegistration(2, viewModel.getTextColor());
            updateLiveDataRegistration(3, viewModel.getIconColor());
            updateLiveDataRegistration(4, viewModel.getBackgroundColorLive());
            Context context = getRoot().getContext();
            // The colour LiveData hold resource ids, and ContextCompat.getColor resolves them
            // against the root's context. Each one must hold a value before the pass, because
            // unboxing a null value throws NullPointerException.
            int textColor = ContextCompat.getColor(context, viewModel.getTextColor().getValue());
            this.mboundView1.setText(viewModel.getPresetDetailsText().getValue());
            this.mboundView1.setTextColor(textColor);
            this.tvStatusName.setText(viewModel.getStatusText().getValue());
            this.tvStatusName.setTextColor(textColor);
            // The status text, countdown and preset details all share one text colour. The info
            // view uses the icon colour instead.
            this.tvCountdown.setTextColor(textColor);
            this.tvInfo.setTextColor(ContextCompat.getColor(context, viewModel.getIconColor().getValue()));
            this.mboundView0.setBackgroundColor(
                    ContextCompat.getColor(context, viewModel.getBackgroundColorLive().getValue()));
        }
        // The nested passes run even when no view model is set.
        this.contentHomeCycleSet.executePendingBindings();
        this.contentHomeResume.executePendingBindings();
    }
}
