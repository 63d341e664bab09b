package com.valviren.features.profiling.level;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valviren.R;
import com.valviren.features.profiling.databinding.FragmentLevelProfilingBinding;
import com.valviren.features.profiling.databinding.LayoutProfilingLevelExpandedBinding;

import java.util.Collections;
import java.util.List;

/**
 * Maps the level screen's two layouts to their bindings (the profiling module's own mapper maps
 * the welcome and motivation layouts only); other layouts answer null.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        if (getLayoutId((String) view.getTag()) != layoutId || layoutId == 0) {
            return null;
        }
        if (layoutId == R.layout.fragment_level_profiling) {
            return new FragmentLevelProfilingBinding(bindingComponent, view);
        }
        return new LayoutProfilingLevelExpandedBinding(bindingComponent, view);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if ("layout/fragment_level_profiling_0".equals(tag)) {
            return R.layout.fragment_level_profiling;
        }
        return "layout/layout_profiling_level_expanded_0".equals(tag) ? R.layout.layout_profiling_level_expanded : 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
