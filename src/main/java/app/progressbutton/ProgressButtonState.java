/*
 * Immutable state for a button that shows a text resource while idle and switches to a processing
 * mode.
 */
package app.progressbutton;

public final class ProgressButtonState {
    public final int btnText;
    public final boolean isIdle;
    public final boolean isProcessing;

    public ProgressButtonState(int btnText, boolean isProcessing) {
        this.btnText = btnText;
        this.isProcessing = isProcessing;
        // isIdle is always the opposite of isProcessing, so only isProcessing needs to be compared
        // or hashed.
        this.isIdle = isProcessing ^ true;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Equality checks only btnText and isProcessing, because isIdle follows from isProcessing.
        if (other instanceof ProgressButtonState && ((ProgressButtonState)(other=(ProgressButtonState)other)).btnText == this.btnText && ((ProgressButtonState)other).isProcessing == this.isProcessing) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int text = this.btnText;
        boolean processing = this.isProcessing;
        // 1231 and 1237 are the values Boolean.hashCode uses for true and false; for example, text
        // 5 while processing gives 5*31+1231 = 1386.
        int processingHash = 1231;
        if (!processing) {
            processingHash = 1237;
        }
        return text * 31 + processingHash;
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("ProgressButtonState(btnText=");
        stringBuilder.append(this.btnText);
        stringBuilder.append(", isProcessing=");
        return stringBuilder.append(this.isProcessing).append(")").toString();
    }
}
