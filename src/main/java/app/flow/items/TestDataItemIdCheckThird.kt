/*
 * Checks the current item's id: no current item, or a different id, returns false.
 */
package app.flow.items

import app.exam.model.TestDataSource
import com.valviren.kmp.exam.data.dtos.TestDataDTO

class TestDataItemIdCheckThird(private val itemId: String) {

    suspend operator fun invoke(testData: TestDataSource): Boolean {
        return (testData as TestDataDTO).currentItem?.item?.id == itemId
    }
}
