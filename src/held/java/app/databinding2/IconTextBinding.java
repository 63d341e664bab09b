package app.databinding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.f_2;
import androidx.databinding.r_2;

import app.listening.AudioPlayerViewModel;

/**
 * Base for a layout with two icons and three text views driven by an audio player view model.
 */
public abstract class IconTextBinding extends r_2 {

    public AudioPlayerViewModel mViewModel;
    public final AppCompatImageView leftIcon;
    public final AppCompatImageView rightIcon;
    public final AppCompatTextView hintText;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView titleText;

    public IconTextBinding(f_2 bindingComponent, View root, AppCompatImageView leftIcon,
                           AppCompatImageView rightIcon, AppCompatTextView hintText,
                           AppCompatTextView subtitleText, AppCompatTextView titleText) {
        // Declares three observed slots for the generated subclass.
        super(3, root, bindingComponent);
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.hintText = hintText;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    public abstract void setViewModel(AudioPlayerViewModel ViewModel);

}
