package app.selectors

import com.valviren.kmp.exam.data.dtos.RecommendedItemDTO

/**
 * The key that `ExamStateProvider` keeps the current item's changes by (variants 5 and 6): the wrapped
 * item's id, as the app module's `recommendedItemKey` and `recommendedOfferKey` give it.
 */
class SessionKeySelector(val variant: Int) : (Any?) -> Any {
    override fun invoke(item: Any?): Any = (item as RecommendedItemDTO).item.id
}
