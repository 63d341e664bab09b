package app.face.result

import com.valviren.kmp.sytarel.domain.models.ScreenState
import recording.ImageRecording

/**
 * The sitting's proctoring state, as `SytarelStateDTO` implements it: its image analyses so far and the
 * screen it shows (what `app.flow.MappingCollector`'s cases 15 and 28 read).
 */
interface ProctorObserver {
    val imageAnalysisHistory: List<ImageRecording>
    val screenState: ScreenState
}
