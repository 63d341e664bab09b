/*
 * Binds the two section-start layouts. getDataBinder looks the view's tag up through getLayoutId,
 * requires the result to equal the requested id, and then chooses between the fragment's binding
 * and the details binding. getLayoutId knows only those two tags and returns 0 for anything else.
 */
package com.valviren.features.languagetest.sectionstart;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding2.SectionStartBindingImpl;
import app.databinding2.ThreeTextBinding;

import com.valviren.R;

import java.util.Collections;
import java.util.List;

/**
 * Maps the section start's layout and its included details to their bindings (the language test's
 * mapper maps every layout of the module, and is held); other layouts answer null.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        Object tag = view.getTag();
        // When the tag is unknown and 0 was requested, the first two tests pass, so the zero test
        // is what returns null; a null or non-String tag already fails the first test.
        if (!(tag instanceof String) || getLayoutId((String) tag) != layoutId || layoutId == 0) {
            return null;
        }
        if (layoutId == R.layout.fragment_section_start) {
            return new SectionStartBindingImpl(view);
        }
        // Only layout_section_start_details can reach this line, because the gate leaves just the
        // two known ids.
        return new ThreeTextBinding(view);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if ("layout/fragment_section_start_0".equals(tag)) {
            return R.layout.fragment_section_start;
        }
        // Checked second; a null tag fails both equals calls and yields 0.
        return "layout/layout_section_start_details_0".equals(tag) ? R.layout.layout_section_start_details : 0;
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
