/*
 * True only when the current item exists and its id equals itemId; null yields false.
 */
package app.flow.items

import app.exam.model.TestDataSource
import com.valviren.kmp.exam.data.dtos.TestDataDTO

class TestDataItemIdCheck(private val itemId: String) {

    suspend operator fun invoke(testData: TestDataSource): Boolean {
        return (testData as TestDataDTO).currentItem?.item?.id == itemId
    }
}
