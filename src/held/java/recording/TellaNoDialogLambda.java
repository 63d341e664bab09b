/*
 * Holds the arguments of one of three composables and re-invokes it from invoke, with kind
 * choosing which. Each constructor fixes kind and stores its values in the shared target, first
 * and second fields, typed Object, so invoke casts them back by kind. The casts in a branch match
 * only the constructor that set that kind, so a new constructor must keep its field layout in step
 * with its branch. In every branch the int passed in p2 is unboxed but not used.
 */
package recording;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.lifecycle.LifecycleOwner;

import binding.TextBindingAdapter;

import com.valviren.features.talvenex.dialogs.TellaNoInfoDialogFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import runtime.ComposeState;
import text.FontWeightInfo;
import ui.ComposeModifier;

public final class TellaNoDialogLambda implements Function2 {
    // Selects which composable invoke() restarts.
    public final int kind;
    public final Object target;
    public final ComposeModifier composer;
    public final Object first;
    public final Object second;
    public final int changed;
    public final int flags;

    /**
     * Kind 0: target holds the view model, first the MutableState, second the LifecycleOwner.
     */
    public TellaNoDialogLambda(ComposeModifier composeModifier, AudioRecordingViewModel audioRecordingViewModel, MutableState state, LifecycleOwner lifecycleOwner, int changed, int flags) {
        this.kind = 0;
        this.composer = composeModifier;
        this.target = audioRecordingViewModel;
        this.first = state;
        this.second = lifecycleOwner;
        this.changed = changed;
        this.flags = flags;
    }

    /**
     * Kind 1: target holds the dialog fragment, first the paragraph text, second the font weight
     * info.
     */
    public TellaNoDialogLambda(TellaNoInfoDialogFragment tellaNoInfoDialogFragment, ComposeModifier composeModifier, String text, FontWeightInfo fontWeightInfo, int changed, int flags) {
        this.kind = 1;
        this.target = tellaNoInfoDialogFragment;
        this.composer = composeModifier;
        this.first = text;
        this.second = fontWeightInfo;
        this.changed = changed;
        this.flags = flags;
    }

    /**
     * Kind 2: target holds the Function1, first and second the two ComposeState values; here
     * changed is a plain argument and flags carries the Compose change bits.
     */
    public TellaNoDialogLambda(ComposeModifier composeModifier, Function1 function1, int changed, ComposeState firstState, ComposeState secondState, int flags) {
        this.kind = 2;
        this.composer = composeModifier;
        this.target = function1;
        this.changed = changed;
        this.first = firstState;
        this.second = secondState;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) p1;
                ((Number) p2).intValue();
                // Bit 0 is set on changed, which Compose reads as a force flag so the restarted
                // call runs instead of skipping; flags passes through unchanged.
                int recordingChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                AudioRecordingViewModel audioRecordingViewModel = (AudioRecordingViewModel) this.target;
                LifecycleOwner lifecycleOwner = (LifecycleOwner) this.second;
                int recordingFlags = this.flags;
                RecordingComponentKt.RecordingControls(this.composer, audioRecordingViewModel, (MutableState) this.first, lifecycleOwner, composer, recordingChanged, recordingFlags);
                return Unit.INSTANCE;
            case 1:
                Composer paragraphComposer = (Composer) p1;
                ((Number) p2).intValue();
                int paragraphChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                FontWeightInfo fontWeightInfo = (FontWeightInfo) this.second;
                int paragraphFlags = this.flags;
                ((TellaNoInfoDialogFragment) this.target).InfoParagraph(this.composer, (String) this.first, fontWeightInfo, paragraphComposer, paragraphChanged, paragraphFlags);
                return Unit.INSTANCE;
            // Only the third constructor sets a kind other than 0 or 1, so this branch serves kind
            // 2.
            default:
                Composer bindingComposer = (Composer) p1;
                ((Number) p2).intValue();
                // Unlike the other branches, the force bit goes on flags, and changed is handed to
                // BindText as a plain value.
                int bindingChanged = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ComposeState firstState = (ComposeState) this.first;
                ComposeState secondState = (ComposeState) this.second;
                TextBindingAdapter.BindText(this.composer, (Function1) this.target, this.changed, firstState, secondState, bindingComposer, bindingChanged);
                return Unit.INSTANCE;
        }
    }
}
