/*
 * Binds five assessment template layouts. getLayoutId switches on the view's tag, and
 * getDataBinder, after confirming that the tag names the requested id, builds the binding for that
 * layout. The answer button and the listening button come straight from their constructors. The
 * answer list and both chat lines are assembled here from their root and, for the chat lines, from
 * the child tagged "binding_1"; the mapper then clears the layout tags, registers the binding on
 * the root and invalidates it.
 */
package com.valviren.features.languagetest.templates;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.assessment.LayoutIds;
import app.binding6.ChoiceBinding;
import app.databinding2.AvatarNameBinding;
import app.databinding2.GapFillBinding2;
import app.databinding2.ListeningPlaybackBinding;
import app.databinding2.QuestionListBinding;

import com.valviren.features.languagetest.templatecomponents.gapfill.GapFillTextView;

import java.util.Collections;
import java.util.List;

/**
 * Maps the built templates' included answer list, its answers and the chat lines to their bindings, as the
 * language test's mapper (held) does in its cases 23, 26, 27 and 32; other layouts answer null.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        Object tag = view.getTag();
        // A null or non-String tag returns here, so the String switch in getLayoutId only ever
        // receives a real tag from this method.
        if (!(tag instanceof String) || layoutId == 0 || getLayoutId((String) tag) != layoutId) {
            return null;
        }
        if (layoutId == LayoutIds.item_answer_btn) {
            // These two bindings are returned as constructed, without the tag changes and the
            // invalidation done below.
            return new ChoiceBinding(1, view);
        }
        if (layoutId == LayoutIds.view_listening_btn) {
            return new ListeningPlaybackBinding(view);
        }
        ViewDataBinding binding;
        if (layoutId == LayoutIds.view_mcq_answer_list) {
            // The list layout's root is the RecyclerView itself, so this cast throws if that root
            // is any other view type.
            binding = new QuestionListBinding(null, view, (RecyclerView) view);
        } else {
            // Both chat layouts keep their text child under the tag "binding_1", and that tag is
            // cleared once the child is found, so the child carries no binding tag afterwards.
            View line = view.findViewWithTag("binding_1");
            line.setTag(null);
            // item_chat_right gets a plain TextView child; item_chat_right_fillable, the only
            // other id left, gets a GapFillTextView.
            binding = layoutId == LayoutIds.item_chat_right
                ? new AvatarNameBinding(null, view, (TextView) line)
                : new GapFillBinding2(null, view, (GapFillTextView) line);
        }
        // Clearing the root tag means a second request for the same view fails the String test and
        // returns null. The binding is then stored under the library's dataBinding id, the slot
        // from which data binding reads a view's binding.
        view.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, binding);
        // Marks every binding expression dirty, so the first binding pass sets all of its values.
        binding.invalidateAll();
        return binding;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A tag outside these five cases maps to 0, which getDataBinder treats as no match.
        switch (tag) {
            case "layout/item_answer_btn_0":
                return LayoutIds.item_answer_btn;
            case "layout/view_mcq_answer_list_0":
                return LayoutIds.view_mcq_answer_list;
            case "layout/item_chat_right_0":
                return LayoutIds.item_chat_right;
            case "layout/item_chat_right_fillable_0":
                return LayoutIds.item_chat_right_fillable;
            case "layout/view_listening_btn_0":
                return LayoutIds.view_listening_btn;
            default:
                return 0;
        }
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
