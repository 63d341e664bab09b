package tortalia.ui;

import navigation.NavigationHelper;

import app.binding.keys.ImagePickerDrawables;
import app.binding.keys.ImagePickerStrings;

import androidx.lifecycle.MutableLiveData;

import com.valviren.features.certificatestore.certificategeneration.tortalia.TortaLiaDialogFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * switchId chooses the behaviour. Any nonzero value pops the fragment's back stack. 0 builds the
 * dialog's SittingItem.
 */
public final class TortaLiaClickAction implements Function0 {
    public final int switchId;
    public final TortaLiaDialogFragment fragment;

    public TortaLiaClickAction(TortaLiaDialogFragment fragment, int switchId) {
        this.switchId = switchId;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        if (this.switchId != 0) {
            final TortaLiaDialogFragment fragment = this.fragment;
            NavigationHelper
                    .findNavController(fragment)
                    .popBackStack();
            return Unit.INSTANCE;
        }
        // The item's button gets switchId 1, so clicking it pops back. The item starts visible.
        return new SittingItem(
                ImagePickerDrawables.ic_shield_dashboard_shield_outline,
                ImagePickerStrings.invalid_sitting_dialog_img_content_description, ImagePickerStrings.invalid_sitting_dialog_title, ImagePickerStrings.invalid_sitting_dialog_btn, new TortaLiaClickAction(this.fragment, 1), new MutableLiveData(Boolean.TRUE));
    }
}
