/*
 * A null current item or item gives false; input other than TestDataDTO throws ClassCastException.
 */
package app.flow.items

import app.exam.model.TestDataSource
import com.valviren.kmp.exam.data.dtos.TestDataDTO

class TestDataItemIdCheckCopy(private val itemId: String) {

    suspend operator fun invoke(testData: TestDataSource): Boolean {
        return (testData as TestDataDTO).currentItem?.item?.id == itemId
    }
}
