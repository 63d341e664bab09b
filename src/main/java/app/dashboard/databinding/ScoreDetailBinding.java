/*
 * Binds one CardDisplayData into a card with an image and two text views. bind() maps four views
 * with no id table, keeps slots 1 to 3, clears the tags and calls invalidateAll(). setData(), or
 * setVariable() with id 97, stores the data, sets bit 1 and requests a rebind. executeBindings()
 * takes and clears the flags under the lock. When bit 1 or the full-rebind bit 2 is set, it writes
 * the icon, two strings and the content description.
 */
package app.dashboard.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import textbinding.TextBindingAdapter;
import assessment2.CardDisplayData;

public final class ScoreDetailBinding extends androidx.databinding.ViewDataBinding {

    public static final int DEFAULT_VALUE;

    public CardDisplayData mData;
    public final ImageView imageView;
    public final AppCompatTextView titleView;
    public final AppCompatTextView subtitleView;
    /**
     * Bit 1 marks new data and bit 2, set by invalidateAll(), a full rebind; bind() first sets -1,
     * which invalidateAll() then replaces with 2.
     */
    public long mDirtyFlags;

    static {
        DEFAULT_VALUE = 0;
    }

    /** The dashboard mapper's case 15 (component_table). */
    public static ScoreDetailBinding bind(View view) {
        Object[] bindings = mapBindings(null, view, 4, null, null);
        // Slot 2 is the image, slot 3 the title view and slot 1 the subtitle view; slot 0 is the
        // root card.
        ScoreDetailBinding binding = new ScoreDetailBinding(null, view, (ImageView) bindings[2], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[1]);
        binding.mDirtyFlags = -1L;
        binding.imageView.setTag(null);
        ((com.google.android.material.card.MaterialCardView) bindings[0]).setTag(null);
        binding.titleView.setTag(null);
        binding.subtitleView.setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
    }

    public ScoreDetailBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root, ImageView imageView,
            AppCompatTextView titleView, AppCompatTextView subtitleView){
        super(_bindingComponent, _root, 0);
        this.imageView = imageView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    @Override
    public final boolean setVariable(int localFieldId, Object variable) {
        // 97 is the id of the data variable
        switch (localFieldId) {
            case 97:
                setData((CardDisplayData) variable);
                return true;
            default:
                return false;
        }
    }

    @Override
    public final void executeBindings() {
        long _dirtyFlags;
        // A setData() call that runs while this pass is under way sets bit 1 again after the
        // reset, so it causes another pass.
        synchronized (this) {
            _dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        CardDisplayData data = this.mData;
        long _computedDirtyFlags = _dirtyFlags & 3L;
        Drawable tmpDataIcon = null;
        String tmpDataSubtitle = null;
        String tmpDataTitle = null;
        String tmpDataBody = null;
        // With null data every value stays null, so the image and both texts are cleared instead
        // of keeping what the last data showed.
        if ((_computedDirtyFlags != 0L) && (data != null)) {
            // Object
            tmpDataIcon = data.icon;
            // String
            tmpDataSubtitle = data.subtitle;
            // String
            tmpDataTitle = data.title;
            // String
            tmpDataBody = data.body;
        }
        if (_computedDirtyFlags != 0L) {
            this.imageView.setImageDrawable(tmpDataIcon);
            TextBindingAdapter.setText(this.titleView, tmpDataSubtitle);
            TextBindingAdapter.setText(this.subtitleView, tmpDataTitle);
            // The description is set only when the SDK level is 4 or higher; the image and texts
            // are set on every level.
            if (getBuildSdkInt() >= 4) {
                this.imageView.setContentDescription(tmpDataBody);
            }
        }
    }

    public final void setData(CardDisplayData data) {
        this.mData = data;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(97);
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
