/*
 * Shows three LiveData<String> values in three text views: the title in firstText, which is also
 * hidden for an empty title, the description in secondText and the subtitle in thirdText. Each
 * setter registers its LiveData in its own observer slot (title 0, subtitle 1, description 2)
 * before storing it and setting its dirty bit, so replacing a value also moves the observer. A
 * change reported by a LiveData sets the same bit through onFieldChange. executeBindings reads and
 * writes only the texts whose bit, or the all bit 0x8, is set.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.google.android.material.textview.MaterialTextView;

import textbinding.TextBindingAdapter;
import loader.ViewBindingAdapters;

public final class ThreeTextBinding extends ViewDataBinding {

    public LiveData<String> subtitleData;
    public LiveData<String> descriptionData;
    public LiveData<String> titleData;
    public long dirtyFlags;
    public final MaterialTextView firstText;
    public final MaterialTextView secondText;
    public final MaterialTextView thirdText;

    public ThreeTextBinding(DataBindingComponent bindingComponent, View root, MaterialTextView firstText,
                            MaterialTextView secondText, MaterialTextView thirdText) {
        // Three observer slots are reserved, one for each LiveData variable. Unlike the View
        // constructor, this one leaves dirtyFlags at 0 and does not invalidate.
        super(bindingComponent, root, 3);
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    /**
     * Binds an inflated layout_section_start_details (the language test mapper's case 29): the text
     * views of slots 3, 2 and 1, in the constructor's order.
     */
    public ThreeTextBinding(View root) {
        // Four tagged views are mapped, with no included layouts and no views looked up by id.
        this(root, mapBindings(null, root, 4, null, null));
    }

    private ThreeTextBinding(View root, Object[] bindings) {
        this(null, root, (MaterialTextView) bindings[3], (MaterialTextView) bindings[2], (MaterialTextView) bindings[1]);
        // Set only after the delegated constructor has stored the views; invalidateAll below then
        // replaces the -1 with the all bit 8.
        this.dirtyFlags = -1L;
        ((View) bindings[0]).setTag(null);
        this.firstText.setTag(null);
        this.secondText.setTag(null);
        this.thirdText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // Ids 87, 89 and 88 go to the title, subtitle and description setters; any other id
            // returns false.
            if (87 == variableId) {
                setTitleData((LiveData<String>) variable);
            }
            else if (89 == variableId) {
                setSubtitleData((LiveData<String>) variable);
            }
            else if (88 == variableId) {
                setDescriptionData((LiveData<String>) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        LiveData<String> titleData = this.titleData;
        LiveData<String> subtitleData = this.subtitleData;
        LiveData<String> descriptionData = this.descriptionData;
        // flags: 0x1 titleData, 0x2 subtitleData, 0x4 descriptionData, 0x8 all
        long titleFlags = dirtyFlags & 0x9L;
        boolean isNotNullableNotNullableNotNullable = false;
        java.lang.String descriptionDataGetValue = null;
        java.lang.String titleDataGetValue;

        // Worked values: "abc" gives isEmpty false, flipped to true, so visible. "" gives true,
        // then false, so hidden. A null title skips isEmpty and is flipped from false to true, so
        // it stays visible with null text.
        if (titleFlags != 0) {
            if (titleData != null) {
                titleDataGetValue = titleData.getValue();
            } else {
                titleDataGetValue = null;
            }
            if (titleDataGetValue != null) {
                isNotNullableNotNullableNotNullable = titleDataGetValue.isEmpty();
            }
            // visible unless the title is an empty string
            isNotNullableNotNullableNotNullable ^= true;
        } else {
            titleDataGetValue = null;
        }
        // Subtitle and description use masks 0xa and 0xc. A null LiveData or an unset bit leaves
        // the value null, but the text is written only when the bit is set.
        long subtitleFlags = dirtyFlags & 0xaL;
        java.lang.String subtitleDataGetValue = subtitleFlags != 0 && subtitleData != null ? subtitleData.getValue() : null;
        long descriptionFlags = dirtyFlags & 0xcL;
        if (descriptionFlags != 0 && descriptionData != null) {
            descriptionDataGetValue = descriptionData.getValue();
        }
        if (titleFlags != 0) {
                TextBindingAdapter.setText(this.firstText, titleDataGetValue);
                ViewBindingAdapters.setVisible(this.firstText, isNotNullableNotNullableNotNullable);
        }
        // The description goes to secondText and the subtitle to thirdText, so the view order does
        // not follow the flag order.
        if (descriptionFlags != 0) {
                TextBindingAdapter.setText(this.secondText, descriptionDataGetValue);
        }
        if (subtitleFlags != 0) {
                TextBindingAdapter.setText(this.thirdText, subtitleDataGetValue);
        }
    }

    /**
     * fieldId 0 is the whole-value change a LiveData observer reports, and only then is bit 0x1
     * marked.
     */
    public final boolean onTitleDataChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 1;
                return true;
            }
        }
        return false;
    }

    public final boolean onSubtitleDataChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 2;
                return true;
            }
        }
        return false;
    }

    public final void setTitleData(LiveData<String> TitleData) {
        // Replaces the slot 0 observer with one on the new LiveData, or removes it for null, so
        // only the current title's changes set bit 0x1.
        updateLiveDataRegistration(0, TitleData);

        this.titleData = TitleData;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(87);
        requestRebind();
    }

    public final void setDescriptionData(LiveData<String> DescriptionData) {
        // The description uses slot 2 but dirty bit 0x4, so slot and bit numbers differ here;
        // onFieldChange case 2 maps them.
        updateLiveDataRegistration(2, DescriptionData);

        this.descriptionData = DescriptionData;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(88);
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    public final void setSubtitleData(LiveData<String> SubtitleData) {
        // The subtitle uses slot 1 and bit 0x2, which onSubtitleDataChanged marks.
        updateLiveDataRegistration(1, SubtitleData);

        this.subtitleData = SubtitleData;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(89);
        requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 8 is in all three masks, 0x9, 0xa and 0xc, so every text is rewritten.
            dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The cases follow the slot numbers used by the setters' updateLiveDataRegistration calls;
        // an unknown slot returns false.
        switch (localFieldId) {
            case 0 : {
                LiveData changedData = (LiveData) object;
                return onTitleDataChanged(fieldId);
            }
            case 1 : {
                LiveData changedData = (LiveData) object;
                return onSubtitleDataChanged(fieldId);
            }
            case 2 : {
                LiveData changedData = (LiveData) object;
                boolean changed = true;
                if (fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags |= 4;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
        }
        return false;
    }
}
