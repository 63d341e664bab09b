/*
 * Config with no fields, so all instances are equal. equals accepts any
 * CertificateGenerationConfig, hashCode returns the constant 1500 to match, and toString reports a
 * fixed minDelayTimeMs of 1500.
 */
package app.certificate2;

public final class CertificateGenerationConfig {
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CertificateGenerationConfig)) {
            return false;
        }
        ((CertificateGenerationConfig) obj).getClass();
        return true;
    }

    @Override
    public final int hashCode() {
        return (int) 1500L;
    }

    @Override
    public final String toString() {
        return "CertificateGenerationConfig(minDelayTimeMs=1500)";
    }
}
