package app.feature.list

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import com.valviren.R

private const val PAYMENT_PICKER_SPANS = 2

/**
 * The picker's grid: payment options side by side, headers, the voucher input and the empty row
 * across the whole width.
 */
class PaymentSpanSizeLookup(private val adapter: PaymentPickerAdapter) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int =
        if (adapter.getItemViewType(position) == R.layout.item_payment_method) 1 else PAYMENT_PICKER_SPANS
}

fun Context.gridLayoutManager(block: GridLayoutManager.() -> Unit): GridLayoutManager =
    GridLayoutManager(this, PAYMENT_PICKER_SPANS).apply(block)
