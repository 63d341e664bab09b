/*
 * Matches when currentItem.item.id equals itemId; any null along that chain makes the result
 * false.
 */
package app.flow.items

import app.exam.model.TestDataSource
import com.valviren.kmp.exam.data.dtos.TestDataDTO

class TestDataItemIdCheckSecond(private val itemId: String) {

    suspend operator fun invoke(testData: TestDataSource): Boolean {
        return (testData as TestDataDTO).currentItem?.item?.id == itemId
    }
}
