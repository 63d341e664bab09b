/*
 * Abstract base for a layout with left and right icons and title, subtitle and hint texts, driven
 * by an AudioPlayerViewModel set through the abstract setViewModel. The 3 passed to
 * ViewDataBinding reserves three observable-field slots for a subclass to register.
 */
package app.databinding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.listening.AudioPlayerViewModel;

public abstract class IconTextBinding extends ViewDataBinding {

    public AudioPlayerViewModel mViewModel;
    public final AppCompatImageView leftIcon;
    public final AppCompatImageView rightIcon;
    public final AppCompatTextView hintText;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView titleText;

    /**
     * The views are stored in the order given, and none is checked for null here.
     */
    public IconTextBinding(DataBindingComponent bindingComponent, View root, AppCompatImageView leftIcon,
                           AppCompatImageView rightIcon, AppCompatTextView hintText,
                           AppCompatTextView subtitleText, AppCompatTextView titleText) {
        super(bindingComponent, root, 3);
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.hintText = hintText;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    public abstract void setViewModel(AudioPlayerViewModel ViewModel);

}
