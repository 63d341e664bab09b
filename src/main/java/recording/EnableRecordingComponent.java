/*
 * Carries one boolean as a ReadAloudIntent, with equality and hash based only on that flag.
 */
package recording;


public final class EnableRecordingComponent extends ReadAloudIntent {
    public final boolean enable;

    public EnableRecordingComponent(boolean enable) {
        this.enable = enable;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EnableRecordingComponent)) {
            return false;
        }
        return this.enable == ((EnableRecordingComponent) obj).enable;
    }

    @Override
    public int hashCode() {
        // These are the values Boolean.hashCode returns, so intents that are equal also hash
        // alike.
        return this.enable ? 1231 : 1237;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // The printed label is OnRecordingComponentEnabled, not the class name.
        sb.append("OnRecordingComponentEnabled(enable=");
        return sb.append(this.enable).append(")").toString();
    }
}
