/*
 * Three callbacks sharing one captured amplitude: one hands it to a layer, one builds a
 * RecordingAnimatorView from a Context already holding it, and one adds it to an existing view on
 * each call.
 */
package app.ui.drawing

import android.content.Context
import com.valviren.coreui.views.RecordingAnimatorView
import k1.I_2

class RecordingAnimatorFunction1 (
    private val amplitude: Float
) : Function1<I_2, Unit> {
    override fun invoke(layer: I_2) {
        layer.u(amplitude)
    }
}

class RecordingAnimatorFunction2(
    private val amplitude: Float
) : Function1<Context, RecordingAnimatorView> {
    override fun invoke(context: Context): RecordingAnimatorView {
        // The also block returns the new view after its first amplitude has been added.
        return RecordingAnimatorView(context).also { view ->
            view.addAmplitude(amplitude)
        }
    }
}

class RecordingAnimatorFunction3(
    private val amplitude: Float
) : Function1<RecordingAnimatorView, Unit> {
    override fun invoke(view: RecordingAnimatorView) {
        view.addAmplitude(amplitude)
    }
}
