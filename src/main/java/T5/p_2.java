/*
 * Adds nothing to DefaultLifecycleObserver, so GlobalLifecycle accepts its implementations.
 */
package T5;

import androidx.lifecycle.DefaultLifecycleObserver;

public interface p_2 extends DefaultLifecycleObserver {
}
