/*
 * Stateless SandboxItem for the fixed section "Dashboard UI": any two instances are equal, share
 * one constant hash and print the same text.
 */
package app.sandbox;

public final class SectionHeader implements SandboxItem {

    @Override
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof SectionHeader && "Dashboard UI".equals("Dashboard UI"));
    }

    @Override
    public final int hashCode() {
        return -828116032;
    }

    @Override
    public final String toString() {
        return "SandboxSectionHeader(name=Dashboard UI)";
    }
}
