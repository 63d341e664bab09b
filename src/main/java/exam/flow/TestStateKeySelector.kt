package exam.flow

import app.exam.model.VelriLia

/**
 * The key that the test state flow drops repeated states by: the state itself, so an equal state
 * (the same section's start, the same loading type) is not shown twice (written from
 * [CombinedFlowProvider]'s call).
 */
class TestStateKeySelector : (VelriLia) -> Any {
    override fun invoke(state: VelriLia): Any = state
}
