/*
 * Singleton DescribeImageState; Initial.INSTANCE is the only instance created here.
 */
package describeimage;

public final class Initial extends DescribeImageState {
    public static final Initial INSTANCE = new Initial();
}
