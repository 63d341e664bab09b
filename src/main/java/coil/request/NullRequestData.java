/*
 * Singleton used as request data when none is set, as h_2.a() does; toString returns the class
 * name.
 */
package coil.request;

public final class NullRequestData {
    public static final NullRequestData a = new NullRequestData();

    @Override
    public String toString() {
        return "coil.request.NullRequestData";
    }
}
