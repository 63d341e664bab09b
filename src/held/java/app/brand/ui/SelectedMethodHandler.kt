/*
 * Handles one argument for `viewModel` and the shared `selectedCode` holder. Mode 0 reacts to a
 * new selection and any other mode forwards an event together with the current code.
 */
package app.brand.ui

import kotlin.jvm.internal.Lambda

class SelectedMethodHandler(
    @JvmField val viewModel: to.A_2,
    @JvmField val selectedCode: S0.X_2<String>,
    @JvmField val mode: Int,
) : Lambda<Unit>(1), Function1<Any?, Unit> {
    override fun invoke(arg: Any?) {
        when (mode) {
            0 -> {
                val selectedLpm = arg as En.h_2
                val code = selectedLpm.a
                // Picking the already selected code does nothing. Otherwise the holder is updated
                // first, then `viewModel.c` gets a new `ao.n_2` built from the code and the
                // existing state, and only then is `T` called.
                if (selectedCode.value != code) {
                    selectedCode.value = code
                    val state = viewModel.c
                    state.a(ao.n_2(code, state.i, state.f, state.g, state.h))
                    viewModel.T(code)
                }
            }
            else -> {
                val event = arg as co.b_2
                // Reads `selectedCode` at call time, so the code sent is whatever mode 0 last
                // stored.
                viewModel.L(event, selectedCode.value)
            }
        }
    }
}
