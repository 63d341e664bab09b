package app.sytarel.state2

import com.valviren.kmp.sytarel.data.dtos.SytarelStateDTO

/**
 * The sytarel state's device storage, as `SytarelResourceStore` takes it (`SytarelStateStore`); the state sink
 * saves each state through it.
 */
internal interface SytarelController {
    suspend fun saveState(state: SytarelStateDTO): Result<SytarelStateDTO>
}
