/*
 * Holds a section type, its bytes as passed (the array is not copied) and a compressed flag.
 */
package app.runtime;

public final class SectionEntry {
    public final SectionType type;
    public final byte[] data;
    public final boolean compressed;

    public SectionEntry(SectionType type, byte[] data, boolean compressed) {
        this.type = type;
        this.data = data;
        this.compressed = compressed;
    }
}
