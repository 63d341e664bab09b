/*
 * Collects Boolean flow values for a card number field and acts on them according to the mode
 * fixed at construction. Mode 0 switches to the main dispatcher and runs CardBrandUpdateCoroutine
 * with the value. Any other mode stores the value in the field's O and recomputes the card brands
 * from the account range service's current ranges.
 */
package app.dispatch4;

import com.stripe.android.view.CardNumberEditText;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.FlowCollector;

import app.cards.AccountRange;
import app.cards.ExamParams;
import app.collections.CollectionUtils;
import app.collections.CollectionUtils2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class CardBrandFlowCollector implements FlowCollector {
    public final CardNumberEditText editText;
    /**
     * 0 selects the main-dispatcher update; every other value selects brand recomputation.
     */
    public final int mode;

    public CardBrandFlowCollector(final CardNumberEditText editText, final int mode) {
        this.mode = mode;
        this.editText = editText;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        switch (this.mode) {
            case 0:
                boolean visible = ((Boolean) value).booleanValue();
                Object result = BuildersKt.withContext(Dispatchers.getMain(),
                        new CardBrandUpdateCoroutine(this.editText, visible, null), continuation);

                // The suspension marker is passed back unchanged so the caller suspends; any other
                // result means withContext already finished, and Unit is returned.
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            default:
                boolean enabled = ((Boolean) value).booleanValue();

                final CardNumberEditText cardNumberEditText2 = this.editText;

                cardNumberEditText2.O = enabled;
                // The service's h is read as an Iterable of AccountRange; each element is cast, so
                // anything else there throws ClassCastException.
                final Iterable ranges = (Iterable) cardNumberEditText2.getAccountRangeService().h;

                final Collection brands = new ArrayList(CollectionUtils2.collectionSizeOrDefault(ranges, 10));
                Iterator iterator = ranges.iterator();

                while (iterator.hasNext()) {
                    AccountRange range = (AccountRange) iterator.next();
                    brands.add(range.brandInfo.getBrand());
                }

                // Deduplicated, so several ranges of the same brand collapse to one entry before
                // the brand is chosen.
                List list2 = CollectionUtils.distinct(brands);

                if (enabled) {
                    ExamParams implicitBrand = (ExamParams) CollectionUtils.firstOrNull(list2);

                    // A null from firstOrNull is replaced by Unknown, so the implicit brand is
                    // never set to null.
                    cardNumberEditText2.setImplicitCardBrandForCbc$payments_core_release((implicitBrand == null ? ExamParams.Unknown : implicitBrand));

                    cardNumberEditText2.setPossibleCardBrands$payments_core_release(list2);
                } else {
                    // With the flag off, a single brand is committed; when singleOrNull yields
                    // null, for example because the ranges carry two different brands, the field
                    // gets Unknown instead.
                    ExamParams brand = (ExamParams) CollectionUtils.singleOrNull(list2);

                    cardNumberEditText2.setCardBrand$payments_core_release((brand == null ? ExamParams.Unknown : brand));
                }

                return Unit.INSTANCE;
        }
    }
}
