/*
 * Accepts exactly one layout, fragment_exam_completed: getDataBinder requires both the requested
 * id and the view's tag to name it, and getLayoutId applies the same tag test from the other side,
 * answering 0 for any other tag.
 */
package com.valviren.features.languagetest.examcompleted;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding2.ExamCompletedComposeBinding;

import com.valviren.R;

import java.util.Collections;
import java.util.List;

/**
 * Maps the exam completed screen's layout to its binding, as the language test's mapper (held) does in its
 * case 6; other layouts answer null.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // The constant's equals is called, so a view whose tag is null or not a String fails the
        // test and gets null instead of throwing.
        if (layoutId != R.layout.fragment_exam_completed || !"layout/fragment_exam_completed_0".equals(view.getTag())) {
            return null;
        }
        return new ExamCompletedComposeBinding(view);
    }

    /**
     * Multi-root requests always get null.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return "layout/fragment_exam_completed_0".equals(tag) ? R.layout.fragment_exam_completed : 0;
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
