package mapping

import app.pricing.DiscountablePriceViewModel
import com.valviren.mpp.domain.payment.uimodels.PaymentHeaderData

/**
 * The payment header's mappings of its header data (a merged lambda in no file; written from the
 * two kinds that the payment view model's emitters pass): 10, the price row (the original price and
 * the discounted price, if any), and 11, the product's name as the header's title.
 */
class LiveDataMapper(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(data: Any?): Any? {
        val header = data as PaymentHeaderData
        return when (kind) {
            10 -> DiscountablePriceViewModel(header.originalPrice, header.discountPrice)
            else -> header.productName
        }
    }
}
