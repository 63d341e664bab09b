/*
 * Builds a matrix that maps coordinates in a descendant view into its CoordinatorLayout by
 * recursing up the parent chain. The recursion stops at the layout itself or at a parent that is
 * not a View. The matrix is never reset, so the result is composed onto whatever it already holds.
 */
package app.coordinator;

import android.graphics.Matrix;
import android.view.View;
import android.view.ViewParent;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class DescendantMatrices {
    public static final ThreadLocal matrixThreadLocal = new ThreadLocal();
    public static final ThreadLocal rectThreadLocal = new ThreadLocal();

    public static void getDescendantMatrix(CoordinatorLayout coordinatorLayout, View view, Matrix matrix) {
        View view2;
        ViewParent parent = view.getParent();
        // The outermost ancestor is applied first, and each inner step pre-multiplies. A view at
        // (10,20) inside a parent at (5,5) that is scrolled by (0,3) ends up translated by
        // (15,22).
        if ((parent instanceof View) && parent != coordinatorLayout) {
            view2 = (View) parent;
            getDescendantMatrix(coordinatorLayout, view2, matrix);
            matrix.preTranslate(-view2.getScrollX(), -view2.getScrollY());
        }
        matrix.preTranslate(view.getLeft(), view.getTop());
        // The view's own transform is applied only when it is not the identity.
        if (!view.getMatrix().isIdentity()) {
            matrix.preConcat(view.getMatrix());
        }
    }
}
