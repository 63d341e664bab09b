/*
 * Styleable attribute array for ViewPager2, where index 0 reads android:orientation.
 */
package app.viewpager.attrs;

public abstract class ViewPager2Attrs {

    public static final int[] ViewPager2 = {
            android.R.attr.orientation};

    public static final int ViewPager2_android_orientation = 0;
}
