package app.storage2

import app.exam.state.ExamStateSaver
import com.valviren.kmp.exam.data.dtos.TestDataDTO

/**
 * Persists the given test data through the local state saver.
 */
internal class TestDataSaver(private val examStateSaver: ExamStateSaver) {
    /**
     * Only delegates; any failure from saveTestData propagates to the caller.
     */
    suspend operator fun invoke(testData: TestDataDTO) {
        this.examStateSaver.saveTestData(testData)
    }
}
