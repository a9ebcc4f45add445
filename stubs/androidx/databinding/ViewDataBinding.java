/*
 * Stand-in for ViewDataBinding of the data-binding runtime (androidx.databinding:databinding-runtime),
 * which no registry serves: the members that this app's bindings call. It maps a layout's views into
 * the bindings array, binds included layouts through the app's mapper, and re-runs executeBindings when
 * a registered LiveData changes while a lifecycle owner is set.
 */
package androidx.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.List;

public abstract class ViewDataBinding {
    /** Stands in for the app-wide mapper that the data-binding compiler generates. */
    private static final DataBinderMapper APP_MAPPER = new com.elvilio.tabatatimer.DataBinderMapperImpl();

    private final View mRoot;
    private final LiveDataListener[] mLocalFieldObservers;
    private LifecycleOwner mLifecycleOwner;
    private boolean mIsExecutingPendingBindings;

    /** The binding of the layout that includes this one; it runs this binding's rebinds. */
    public ViewDataBinding mContainingBinding;

    /**
     * The binding component is ignored here; the library keeps it for its binding adapters.
     */
    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        mRoot = root;
        mLocalFieldObservers = new LiveDataListener[localFieldCount];
    }

    public View getRoot() {
        return mRoot;
    }

    public LifecycleOwner getLifecycleOwner() {
        return mLifecycleOwner;
    }

    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        mLifecycleOwner = lifecycleOwner;
        for (LiveDataListener listener : mLocalFieldObservers) {
            if (listener != null) {
                listener.observe();
            }
        }
    }

    public abstract void invalidateAll();

    public abstract boolean hasPendingBindings();

    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    protected abstract void executeBindings();

    /** No property callbacks are registered on these bindings, so there is nobody to notify. */
    public void notifyPropertyChanged(int fieldId) {
    }

    /**
     * Runs the rebind at once on the calling thread. The library instead posts it to the next
     * frame and skips it while the lifecycle owner is not started.
     */
    protected void requestRebind() {
        if (mContainingBinding != null) {
            mContainingBinding.requestRebind();
        } else {
            executePendingBindings();
        }
    }

    /**
     * Unlike the library, an included binding runs its own bindings here rather than handing the
     * call to its containing binding.
     */
    public void executePendingBindings() {
        // A change reported while bindings run is picked up by the next turn of the loop.
        if (mIsExecutingPendingBindings) {
            return;
        }
        mIsExecutingPendingBindings = true;
        try {
            while (hasPendingBindings()) {
                executeBindings();
            }
        } finally {
            mIsExecutingPendingBindings = false;
        }
    }

    /** Observes the LiveData under localFieldId, in place of the one observed before. */
    protected boolean updateLiveDataRegistration(int localFieldId, LiveData<?> liveData) {
        LiveDataListener listener = mLocalFieldObservers[localFieldId];
        if (listener != null) {
            if (listener.liveData == liveData) {
                return false;
            }
            listener.liveData.removeObserver(listener);
        }
        mLocalFieldObservers[localFieldId] = liveData == null ? null : new LiveDataListener(localFieldId, liveData);
        if (liveData != null) {
            mLocalFieldObservers[localFieldId].observe();
        }
        return true;
    }

    @SuppressWarnings("unchecked")
    protected static <T extends ViewDataBinding> T inflateInternal(LayoutInflater inflater, int layoutId,
            ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        View root = inflater.inflate(layoutId, parent, attachToParent);
        return (T) bind((DataBindingComponent) bindingComponent, root, layoutId);
    }

    private static ViewDataBinding bind(DataBindingComponent bindingComponent, View root, int layoutId) {
        List<DataBinderMapper> mappers = new ArrayList<>();
        mappers.add(APP_MAPPER);
        // Only the app mapper's direct dependencies are tried here. The library's merged mapper
        // also gathers the dependencies of those dependencies.
        mappers.addAll(APP_MAPPER.collectDependencies());
        for (DataBinderMapper mapper : mappers) {
            ViewDataBinding binding = mapper.getDataBinder(bindingComponent, root, layoutId);
            if (binding != null) {
                return binding;
            }
        }
        return null;
    }

    /**
     * Puts the root in slot 0, each view tagged "binding_N" in slot N, each view with an id of
     * viewsWithIds in its slot, and the binding of each included layout in the slot given for it.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(bindingComponent, root, bindings, includes, viewsWithIds, true);
        return bindings;
    }

    private static void mapBindings(DataBindingComponent bindingComponent, View view, Object[] bindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds, boolean isRoot) {
        String tag = view.getTag() instanceof String ? (String) view.getTag() : "";
        int index = -1;
        if (isRoot && tag.startsWith("layout/")) {
            index = 0;
        } else if (tag.startsWith("binding_")) {
            index = Integer.parseInt(tag.substring("binding_".length()));
        } else if (viewsWithIds != null) {
            index = viewsWithIds.get(view.getId(), -1);
        }
        if (index >= 0 && bindings[index] == null) {
            bindings[index] = view;
        }
        if (!(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) view;
        String[] layouts = includes != null && index >= 0 ? includes.layouts[index] : null;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            int include = -1;
            for (int j = 0; layouts != null && j < layouts.length; j++) {
                if (("layout/" + layouts[j] + "_0").equals(child.getTag())) {
                    include = j;
                }
            }
            if (include >= 0) {
                bindings[includes.indexes[index][include]] =
                        bind(bindingComponent, child, includes.layoutIds[index][include]);
            } else {
                mapBindings(bindingComponent, child, bindings, includes, viewsWithIds, false);
            }
        }
    }

    /** The layouts included under each slot: their names, their slots and their layout ids. */
    public static class IncludedLayouts {
        public final String[][] layouts;
        public final int[][] indexes;
        public final int[][] layoutIds;

        public IncludedLayouts(int bindingCount) {
            layouts = new String[bindingCount][];
            indexes = new int[bindingCount][];
            layoutIds = new int[bindingCount][];
        }

        public void setIncludes(int index, String[] layouts, int[] indexes, int[] layoutIds) {
            this.layouts[index] = layouts;
            this.indexes[index] = indexes;
            this.layoutIds[index] = layoutIds;
        }
    }

    private class LiveDataListener implements Observer<Object> {
        final int localFieldId;
        final LiveData<?> liveData;

        LiveDataListener(int localFieldId, LiveData<?> liveData) {
            this.localFieldId = localFieldId;
            this.liveData = liveData;
        }

        @SuppressWarnings("unchecked")
        void observe() {
            liveData.removeObserver(this);
            if (mLifecycleOwner != null) {
                ((LiveData<Object>) liveData).observe(mLifecycleOwner, this);
            }
        }

        @Override
        public void onChanged(Object value) {
            if (onFieldChange(localFieldId, liveData, 0)) {
                requestRebind();
            }
        }
    }
}
