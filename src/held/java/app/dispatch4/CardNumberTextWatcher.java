/*
 * Reformats a card number field while the user edits it, then updates its validity, error display
 * and completion state. beforeTextChanged snapshots the previous state and the edit position.
 * onTextChanged computes the formatted text and a cursor position and keeps them as pending
 * fields. afterTextChanged applies them, clears them and re-validates. For each edit the three
 * callbacks must run in that order, because each reads fields set by the one before.
 */
package app.dispatch4;

import android.text.Editable;
import android.text.InputFilter;

import com.stripe.android.networking.PaymentAnalyticsEvent;
import com.stripe.android.view.CardNumberEditText;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import app.analytics.AnalyticsEvent;
import app.cardinput.CardNumberState;
import app.cardinput.CardSpacing;
import app.cards.CardBrandUtils;
import app.cards.ExamParams;
import app.collections.CollectionErrors;
import app.collections.CollectionUtils;
import app.payment7.AnalyticsRequestBuilder;
import app.support.util.ComposeRuntime;
import app.text.StringUtils;

public final class CardNumberTextWatcher extends TextWatcherAdapter {

    public final CardNumberEditText editText;

    /**
     * Snapshot from construction or from the latest beforeTextChanged; afterTextChanged compares
     * its length with the current state's length.
     */
    public CardNumberState previousState;

    public int beforeStart;

    /**
     * Holds the after argument of beforeTextChanged, which is the number of characters being
     * inserted, not the number removed.
     */
    public int beforeCount;

    public boolean lengthFilterApplied;

    /**
     * Pending formatted text from onTextChanged; null means afterTextChanged has nothing to apply.
     */
    public String formattedNumber;

    /**
     * Pending cursor index into the formatted text; it is applied only together with
     * formattedNumber.
     */
    public Integer cursorPosition;

    public CardNumberTextWatcher(final CardNumberEditText editText) {
        this.editText = editText;
        this.previousState = CardNumberEditText.d(editText);

    }

    @Override
    public void afterTextChanged(final Editable editable) {
        boolean controllerAccess;
        final CardNumberEditText editText = this.editText;
        final int currentLength = CardNumberEditText.d(editText).length;
        final int previousLength = this.previousState.length;
        if (currentLength <= previousLength && editText.j_2) {
            // The formatted number is only applied when the input grew or j_2 is not set.
            controllerAccess = false;
        } else {
            controllerAccess = true;
        }

        final String formattedNumber = this.formattedNumber;
        if (controllerAccess && formattedNumber != null) {
            editText.setTextSilent$payments_core_release(formattedNumber);

            final Integer cursorPosition = this.cursorPosition;
            if (cursorPosition != null) {
                // Clamped to the field's actual text length, because the cursor was computed
                // against the formatted string; for example a stored 7 with field text of length 6
                // becomes 6.
                int clampedCursorPosition = ComposeRuntime.coerceIn(cursorPosition.intValue(), 0, editText.getFieldText$payments_core_release().length());

                editText.setSelection(clampedCursorPosition);
            }
        }

        // Cleared so a later afterTextChanged without a matching onTextChanged cannot reapply
        // stale formatting or cursor.
        this.formattedNumber = null;
        this.cursorPosition = null;
        final int length = CardNumberEditText.d(editText).length;
        final int panLength2 = editText.getPanLength$payments_core_release();

        if (length == panLength2) {
            // Read before N is recomputed, so the completion callback below fires only when the
            // number was not already valid before this edit.
            final boolean hadValidNumber = editText.N;

            editText.N = editText.getValidatedCardNumber$payments_core_release() != null;

            editText.setShouldShowError(!(editText.getValidatedCardNumber$payments_core_release() != null));

            // An analytics event is sent when the number already has a valid length but the
            // account range service's a() still returns null.
            if (editText.getAccountRangeService().a() == null) {
                if (CardNumberEditText.d(editText).isValidLength) {
                    final PaymentAnalyticsEvent event = PaymentAnalyticsEvent.CardMetadataLoadedTooSlow;
                    final AnalyticsEvent analyticsEvent = AnalyticsRequestBuilder.create(editText.C, event, null, null, null, null, 62);
                    editText.B.a(analyticsEvent);
                }
            }

            if (hadValidNumber) {
                // The number was already complete before this change.
            } else if (CardNumberEditText.d(editText).isMaxLength) {
                // A number at maximum length completes without waiting for an account range,
                // unlike the validated-number case below.
                editText.getCompletionCallback$payments_core_release().invoke();

            } else if (editText.getValidatedCardNumber$payments_core_release() != null) {
                if (editText.getAccountRangeService().a() != null) {
                    // Only complete once an account range is known
                    editText.getCompletionCallback$payments_core_release().invoke();
                }
            }
        } else {
            final CardNumberState currentState = CardNumberEditText.d(editText);
            final int panLength3 = editText.getPanLength$payments_core_release();
            final String cardNumber = currentState.number;
            // A partial number shows an error only when it is non-blank and its first possible
            // brand is Unknown; otherwise the code falls through and clears the error.
            if (cardNumber.length() != panLength3 && !StringUtils.isBlank(cardNumber)) {

                final String cardNumber2 = CardNumberEditText.d(editText).number;
                if (StringUtils.isBlank(cardNumber2)) {
                    editText.N = editText.getValidatedCardNumber$payments_core_release() != null;

                    editText.setShouldShowError(true);
                    return;
                }
                if (CollectionUtils.first(CardBrandUtils.getPossibleBrands(cardNumber2)) == ExamParams.Unknown) {
                    editText.N = editText.getValidatedCardNumber$payments_core_release() != null;

                    editText.setShouldShowError(true);
                    return;
                }
            }

            editText.N = editText.getValidatedCardNumber$payments_core_release() != null;

            editText.setShouldShowError(false);
        }
    }

    @Override
    public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
        this.lengthFilterApplied = false;
        this.previousState = CardNumberEditText.d(editText);
        this.beforeStart = start;
        this.beforeCount = after;
    }

    @Override
    public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
        final String rawDigits = s != null ? s.toString() : null;
        final CardNumberState userInput = new CardNumberState(rawDigits == null ? "" : rawDigits);
        final CardNumberEditText editText = this.editText;
        editText.getAccountRangeService().b(userInput);

        // Text inserted at the start that reaches 14 characters gets a length filter of its formatted length.
        boolean isGreaterThan14 = userInput.number.length() >= 14;

        // A filter is applied only for text inserted at position 0 that grows the field to a
        // number of at least 14 characters. For example, pasting 16 digits into an empty field
        // gives start 0, before 0 and count 16.
        lengthFilterApplied = count > before && start == 0 && isGreaterThan14;
        final int validLength = userInput.length;
        if (lengthFilterApplied) {
            final int maxLength = userInput.getFormatted(validLength).length();
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }
        // With the filter on, the state's own length drives formatting; otherwise the field's PAN
        // length does.
        final int length = lengthFilterApplied ? validLength : editText.getPanLength$payments_core_release();

        final String formattedNumber = userInput.getFormatted(length);

        final int selectionStart = formattedNumber.length();

        // We may need to adjust the spacing if a number was deleted, depending where the deletion
        // was started and how much was deleted.
        final Set spacingForLength = (Set) ((Map) CardSpacing.spacingByLength).get(length);
        // When spacingByLength has no entry for this length, the default spacing is used.
        final Iterable spacePositions = (Iterable) (spacingForLength == null ? CardSpacing.defaultSpacing : spacingForLength);
        final boolean isCollection = spacePositions instanceof Collection;
        int numberDeletedSpaces;
        if (isCollection && ((Collection) spacePositions).isEmpty()) {
            numberDeletedSpaces = 0;
        } else {
            numberDeletedSpaces = 0;
            // Counts space positions p with beforeStart <= p <= beforeStart + beforeCount. The
            // increment sits inside the condition, and a negative result after it means the int
            // counter overflowed, which throws.
            for (Number position : (Iterable<Number>) spacePositions) {
                final int spacePosition = position.intValue();
                if (this.beforeStart <= spacePosition && this.beforeStart + this.beforeCount >= spacePosition
                        && ++numberDeletedSpaces < 0) {
                    CollectionErrors.throwCountOverflow();
                    throw null;
                }
            }
        }

        boolean deletingAdjacentSpace = false;
        if (!isCollection || !((Collection) spacePositions).isEmpty()) {
            final Iterator iterator = spacePositions.iterator();
            while (iterator.hasNext()) {
                final int spacePosition = ((Number) iterator.next()).intValue();
                // Matches a pure deletion (nothing inserted) that starts just after a space, for
                // example a space at 4 with beforeStart 5.
                if (this.beforeCount == 0 && this.beforeStart == spacePosition + 1) {
                    deletingAdjacentSpace = true;
                    break;
                }
            }
        }

        // Example: with a space at 4, inserting one character at 4 counts that space and gives 4 +
        // 1 + 1 = 6. Deleting at 5 with nothing inserted counts no space and gives 5, which the
        // adjacent-space rule lowers to 4.
        int cursorPosition = this.beforeStart + this.beforeCount + numberDeletedSpaces;
        if (deletingAdjacentSpace && cursorPosition > 0) {
            cursorPosition--;
        }

        // Never beyond the end of the formatted string; a computed 20 against 19 formatted
        // characters becomes 19.
        this.cursorPosition = cursorPosition <= selectionStart ? cursorPosition : selectionStart;
        this.formattedNumber = formattedNumber;
    }
}
