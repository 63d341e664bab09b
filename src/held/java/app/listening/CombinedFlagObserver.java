/*
 * Function1 observer that ANDs an incoming Boolean with a second flag held on
 * ListeningTemplateViewModel and passes the result to viewModel.l. Mode 0 pairs the input with
 * hasAudioPlayed, and every other mode pairs it with allowTestProgression. Either way it returns
 * Unit.
 */
package app.listening;

import androidx.lifecycle.a0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CombinedFlagObserver implements Function1 {
    public final int mode;
    public final a0_2 viewModel;
    public final ListeningTemplateViewModel mediator;
    public CombinedFlagObserver(ListeningTemplateViewModel templateViewModel, a0_2 viewModel, int i) {
        this.mode = i;
        this.mediator = templateViewModel;
        this.viewModel = viewModel;
    }

    public final Object invoke(Object input) {


        int mode = this.mode;
        Boolean flag = (Boolean) input;
        Boolean otherFlag;
        boolean otherValue;
        Boolean combined;
        switch (mode) {

            case 0:
                otherFlag = (Boolean) this.mediator.hasAudioPlayed.d();
                // A missing value for the other flag counts as false, so the combined result can
                // only be true once both flags are true.
                if (otherFlag != null) {
                    otherValue = otherFlag.booleanValue();
                } else {
                    otherValue = false;
                }
                // With input true and hasAudioPlayed holding null, this gives false. With both
                // true, it gives true.
                combined = flag && otherValue;
                this.viewModel.l(combined);
                return Unit.a;
            default:
                // Every mode other than 0 falls here, so a mode of 5 behaves the same as mode 1.
                otherFlag = (Boolean) this.mediator.allowTestProgression.d();
                if (otherFlag != null) {
                    otherValue = otherFlag.booleanValue();
                } else {
                    otherValue = false;
                }
                combined = flag && otherValue;
                this.viewModel.l(combined);
                return Unit.a;
        }

    }


}
