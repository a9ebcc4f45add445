/*
 * Binding implementation for the resume layout. It maps only the root, holds no observed fields,
 * and each pass just clears its dirty bit.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import com.elvilio.tabatatimer.R;

/**
 * The layout binds no expression; its buttons call the home screen through android:onClick.
 */
public class ContentHomeResumeBindingImpl extends ContentHomeResumeBinding {

    /**
     * Bit 0x1 marks a full rebind.
     */
    public long mDirtyFlags = -1L;

    public ContentHomeResumeBindingImpl(DataBindingComponent bindingComponent, View root) {
        // One slot: with no ids and no includes, bindings[0] is the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private ContentHomeResumeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root itself becomes llTabataResume.
        super(bindingComponent, root, 0, (LinearLayout) bindings[0]);
        this.llTabataResume.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This overwrites the initial -1 with the single full-rebind bit.
            this.mDirtyFlags = 0x1L;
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
        // Returning false asks for no rebind, because nothing is observed.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // The pass only clears the bit, so hasPendingBindings returns false afterwards.
            mDirtyFlags = 0;
        }
    }
}
