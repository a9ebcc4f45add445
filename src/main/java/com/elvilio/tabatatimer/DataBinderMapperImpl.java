/*
 * Maps layout resource ids to binding classes for four layouts. getDataBinder first turns a layout
 * id into a local index through LAYOUT_IDS, then checks the view's tag string against the expected
 * marker for that layout before constructing its binding. An unknown layout gives null, while a
 * missing or mismatched tag throws. collectDependencies adds the base-adapters mapper so its
 * layouts can be resolved as well.
 */
package com.elvilio.tabatatimer;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.binding.ContentHomeCycleSetBindingImpl;
import app.ui.binding.ContentHomeNewBindingImpl;
import app.ui.binding.ContentHomeResumeBindingImpl;
import app.ui.binding.ActivityHomeNewBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Capacity 4 matches the four entries. Indexes start at 1 because SparseIntArray.get returns 0
     * for a missing key, which the lookup treats as unknown.
     */
    public static final SparseIntArray LAYOUT_IDS = new SparseIntArray(4);

    static {
        LAYOUT_IDS.put(R.layout.activity_home_new, 1);
        LAYOUT_IDS.put(R.layout.content_home_cycle_set, 2);
        LAYOUT_IDS.put(R.layout.content_home_new, 3);
        LAYOUT_IDS.put(R.layout.content_home_resume, 4);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Example: an id not in the map gives 0, skips the block and returns null.
        // content_home_new gives 3 and needs the tag "layout/content_home_new_0".
        int localizedLayoutId = LAYOUT_IDS.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // A known layout with no tag throws RuntimeException. A wrong tag throws
            // IllegalArgumentException naming the tag received.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  1: {
                    if ("layout/activity_home_new_0".equals(tag)) {
                        return new ActivityHomeNewBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_home_new is invalid. Received: " + tag);
                }
                case  2: {
                    if ("layout/content_home_cycle_set_0".equals(tag)) {
                        return new ContentHomeCycleSetBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for content_home_cycle_set is invalid. Received: " + tag);
                }
                case  3: {
                    if ("layout/content_home_new_0".equals(tag)) {
                        return new ContentHomeNewBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for content_home_new is invalid. Received: " + tag);
                }
                case  4: {
                    if ("layout/content_home_resume_0".equals(tag)) {
                        return new ContentHomeResumeBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for content_home_resume is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = LAYOUT_IDS.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }
}
