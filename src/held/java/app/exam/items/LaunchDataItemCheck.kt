/*
 * Starts a DataItemCheck for value and id on a GlobalScope coroutine, then returns at once whether
 * the value's item id equals id, without waiting for that check.
 */
package app.exam.items

import app.exam.model.DataItem
import com.valviren.kmp.exam.data.dtos.RecommendedItemDTO
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class LaunchDataItemCheck(
    val id: String,
    val owner: RecommendationDeps
) {
    /**
     * Must be assigned before run is called, or reading it there throws.
     */
    lateinit var value: DataItem

    fun run(): Boolean {
        val id = id
        val owner = owner
        val item = value
        GlobalScope.launch(Dispatchers.Default) {
            DataItemCheck(
                owner = owner,
                item =  item,
                itemId = id
            ).run()
        }
        return (item as RecommendedItemDTO).item.id == id
    }
}
