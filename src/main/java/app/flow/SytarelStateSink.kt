package app.flow

import app.sytarel.state2.SytarelController
import com.valviren.kmp.sytarel.data.dtos.SytarelStateDTO

internal class SytarelStateSink(
    private val controller: SytarelController,
) {
    /**
     * Hands each sytarel state straight to the controller, suspending until saveState returns,
     * so callers see states stored in emit order.
     */
    suspend fun emit(sytarelState: SytarelStateDTO) {
        controller.saveState(sytarelState)
    }
}
