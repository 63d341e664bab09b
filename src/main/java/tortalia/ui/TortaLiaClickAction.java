/*
 * Two behaviours on one fragment, chosen by switchId: 0 builds a SittingItem from the
 * invalid_sitting_dialog resources, and any other id pops the fragment's navigation back stack and
 * returns Unit.
 */
package tortalia.ui;

import navigation.NavigationHelper;

import com.valviren.R;

import androidx.lifecycle.MutableLiveData;

import com.valviren.features.certificatestore.certificategeneration.tortalia.TortaLiaDialogFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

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
                    .navController(fragment)
                    .popBackStack();
            return Unit.INSTANCE;
        }
        // The item's button gets a new action with switchId 1 on the same fragment, so a click
        // pops the back stack; visibility starts as true.
        return new SittingItem(
                R.drawable.ic_shield_dashboard_shield_outline,
                R.string.invalid_sitting_dialog_img_content_description, R.string.invalid_sitting_dialog_title, R.string.invalid_sitting_dialog_btn, new TortaLiaClickAction(this.fragment, 1), new MutableLiveData(Boolean.TRUE));
    }
}
