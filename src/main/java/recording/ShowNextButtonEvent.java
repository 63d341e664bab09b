/*
 * Carries one boolean as a ReadAloudIntent, with equality and hash based only on that flag.
 */
package recording;


public final class ShowNextButtonEvent extends ReadAloudIntent {
    public final boolean show;

    public ShowNextButtonEvent(boolean show) {
        this.show = show;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ShowNextButtonEvent)) {
            return false;
        }
        return this.show == ((ShowNextButtonEvent) obj).show;
    }

    @Override
    public int hashCode() {
        // Same values as Boolean.hashCode, so equal events hash alike.
        return this.show ? 1231 : 1237;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // The printed label is OnShowNextButton, not the class name.
        sb.append("OnShowNextButton(show=");
        return sb.append(this.show).append(")").toString();
    }
}
