/*
 * Declares the image and text views of a header row plus the SectionHeader they display. The item
 * field stays mutable so the subclass's setItem() can store it before scheduling a rebind, while
 * the two views are fixed at construction.
 */
package app.dashboard.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import app.section.header.SectionHeader;

public abstract class ImageTextBindingBase extends androidx.databinding.ViewDataBinding {

    public static final int DEFAULT_VALUE;

    public SectionHeader item;
    public final AppCompatImageView imageView;
    public final TextView textView;

    static {
        DEFAULT_VALUE = 0;
    }

    public ImageTextBindingBase(androidx.databinding.DataBindingComponent _bindingComponent, View _root,
            AppCompatImageView imageView, TextView textView) {
        super(_bindingComponent, _root, 0);
        this.imageView = imageView;
        this.textView = textView;
    }

    public abstract void setItem(SectionHeader item);

}
