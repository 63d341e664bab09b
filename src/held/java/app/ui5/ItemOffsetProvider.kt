package app.ui5

import app.liststate.PaymentStateHolder

/**
 * Position of the holder's state as a float: `itemIndex * 500 + itemOffset`.
 * Any kind other than 0 adds 100 while the state can advance.
 */
class ItemOffsetProvider(
    val viewModel: PaymentStateHolder,
    val kind: Int,
) : Function0<Float> {

    /**
     * Offset plus 500 per index, computed as Int then converted: index 2, offset 30 gives 1030f.
     */
    override fun invoke(): Float = when (kind) {
        0 -> {
            val ms = viewModel.state
            (ms.itemOffset() + 500 * ms.itemIndex()).toFloat()
        }

        else -> {
            // With canAdvance true, the same example gives 1130f. canAdvance is re-read on every
            // call.
            if (viewModel.state.canAdvance()) {
                val ms = viewModel.state
                (ms.itemOffset() + 500 * ms.itemIndex()).toFloat() + 100f
            } else {
                val ms = viewModel.state
                (ms.itemOffset() + 500 * ms.itemIndex()).toFloat()
            }
        }
    }
}
