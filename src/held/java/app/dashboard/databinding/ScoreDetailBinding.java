package app.dashboard.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import adapters.TextBindingAdapter;
import assessment2.CardItem;

/**
 * Binding for a CardItem shown as an icon with two text lines.
 */
public final class ScoreDetailBinding extends androidx.databinding.ViewDataBinding {

    public static final int DEFAULT_VALUE;

    public CardItem mData;
    public final ImageView imageView;
    public final AppCompatTextView titleView;
    public final AppCompatTextView subtitleView;
    public long mDirtyFlags;

    static {
        DEFAULT_VALUE = 0;
    }

    public ScoreDetailBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root, ImageView imageView,
            AppCompatTextView titleView, AppCompatTextView subtitleView){
        super(_bindingComponent, _root, 0);
        this.imageView = imageView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    @Override
    public final boolean a0(int localFieldId, Object variable) {
        // 97 is the id of the data variable
        switch (localFieldId) {
            case 97:
                setData((CardItem) variable);
                return true;
            default:
                return false;
        }
    }

    @Override
    public final void c() {
        long _dirtyFlags;
        synchronized (this) {
            _dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        CardItem data = this.mData;
        // Mask 3 covers bit 1 (data changed) and bit 2 (full rebind).
        long _computedDirtyFlags = _dirtyFlags & 3L;
        Drawable tmpDataIcon = null;
        String tmpDataSubtitle = null;
        String tmpDataTitle = null;
        String tmpDataBody = null;
        // With null data the views are still written, clearing the icon and both texts.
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
            // A null drawable removes the previous icon.
            this.imageView.setImageDrawable(tmpDataIcon);
            TextBindingAdapter.setText(this.titleView, tmpDataSubtitle);
            TextBindingAdapter.setText(this.subtitleView, tmpDataTitle);
            if (androidx.databinding.r_2.s >= 4) {
                this.imageView.setContentDescription(tmpDataBody);
            }
        }
    }

    public final void setData(CardItem data) {
        this.mData = data;
        synchronized (this) {
            // Bit 1 is the only bit a data change sets.
            mDirtyFlags |= 1L;
        }
        b(97);
        G();
    }

    @Override
    public final boolean i() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void k() {
        synchronized (this) {
            // 2 matches mask 3, so the first pass binds whatever data is present, even null.
            mDirtyFlags = 2;
        }
        G();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
