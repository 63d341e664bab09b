/*
 * Message-only Throwable; FAILURE is a shared, preallocated instance for failed job reference
 * updates.
 */
package app.storage2;

public final class JobReferenceException extends Throwable {
    public static final JobReferenceException FAILURE = new JobReferenceException("Failed to update job reference.");

    public JobReferenceException(String str) {
        super(str);
    }
}
