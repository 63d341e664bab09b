/*
 * Holds a pair of strings and does not override equals, so two pairs compare by identity.
 */
package eventstore;

public final class KeyValuePair {
    public final String key;
    public final String value;

    public KeyValuePair(String str, String str2) {
        this.key = str;
        this.value = str2;
    }
}
