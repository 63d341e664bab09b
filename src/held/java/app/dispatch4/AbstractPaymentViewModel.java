/*
 * Abstract ViewModel that holds a card data source, a page index and a selected brand. Subclasses
 * supply fetchCards and refreshCards, which each take a CardRequest and a Continuation and return
 * Object.
 */
package app.dispatch4;

import androidx.lifecycle.ViewModel;

import app.cards.CardBrandSelection;
import app.cards.CardRequest;
import kotlin.coroutines.Continuation;
import app.datasource.CardDataSource;

public abstract class AbstractPaymentViewModel extends ViewModel {

    public CardDataSource dataSource;
    public abstract Object fetchCards(CardRequest request, Continuation continuation);
    public abstract Object refreshCards(CardRequest request, Continuation continuation);
    public int pageIndex;
    public CardBrandSelection selectedBrand;
}
