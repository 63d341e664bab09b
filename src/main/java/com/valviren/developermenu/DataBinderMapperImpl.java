/*
 * Resolves the four developer options dialog layouts to their binding classes by the root view's
 * layout tag, and answers null for every other layout or tag.
 */
package com.valviren.developermenu;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.dashboard.binding.ItemEditBinding;
import app.dashboard.binding.PageFormBinding;
import app.dashboard.binding.ProfileFormBinding;
import app.dashboard.binding.ViewFlipperBinding;

import com.valviren.R;

import java.util.Collections;
import java.util.List;

/**
 * Maps the developer options dialogs' layouts to their bindings, as the app module's mapper (held)
 * maps them in its cases 2 to 5; other layouts answer null.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // The tag written on a layout's root names it; a view without a String tag is not a
        // data-bound root of these layouts.
        Object tag = view.getTag();
        // getLayoutId gives 0 for an unknown tag, so an unknown tag asked with layoutId 0 would
        // match; the last test rejects that pair.
        if (!(tag instanceof String) || getLayoutId((String) tag) != layoutId || layoutId == 0) {
            return null;
        }
        if (layoutId == R.layout.dialog_developer_options_password) {
            return new ViewFlipperBinding(view);
        }
        if (layoutId == R.layout.dialog_developer_options_create_score) {
            return new ProfileFormBinding(view);
        }
        if (layoutId == R.layout.dialog_developer_options_create_scored_sitting) {
            return new PageFormBinding(view);
        }
        // Only dialog_developer_options reaches here: the guard passes just for the four layouts
        // getLayoutId knows, and three were taken above.
        return new ItemEditBinding(view);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // Layouts with several root views are not mapped.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if ("layout/dialog_developer_options_password_0".equals(tag)) {
            return R.layout.dialog_developer_options_password;
        }
        if ("layout/dialog_developer_options_create_score_0".equals(tag)) {
            return R.layout.dialog_developer_options_create_score;
        }
        if ("layout/dialog_developer_options_create_scored_sitting_0".equals(tag)) {
            return R.layout.dialog_developer_options_create_scored_sitting;
        }
        return "layout/dialog_developer_options_0".equals(tag) ? R.layout.dialog_developer_options : 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Every BR id answers null; no variable names are provided.
        return null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // No other mapper is chained behind this one.
        return Collections.emptyList();
    }
}
