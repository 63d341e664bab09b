/*
 * A UI result that carries a single int errorMessage. Two UiError objects are equal exactly when
 * their ints match, and hashCode uses that same int, so equal errors hash alike.
 */
package app.certificate4;

import app.base3.AvailablePaymentOption;
import app.text.StringBuilders;

public final class UiError extends UiResult implements AvailablePaymentOption {
    public final int errorMessage;

    public UiError(int errorMessage) {
        this.errorMessage = errorMessage;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof UiError)) {
            return false;
        }
        return this.errorMessage == ((UiError) o).errorMessage;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.errorMessage);
    }

    @Override
    public final String toString() {
        // The text prefix is spelled UIError, not UiError, so any log or test that matches on this
        // string must use that spelling.
        return StringBuilders.appendAndBuild(this.errorMessage, ")", new StringBuilder("UIError(errorMessage="));
    }
}
