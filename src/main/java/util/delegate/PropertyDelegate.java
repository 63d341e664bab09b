/*
 * Contract for a delegate that returns a value for a given owner and property.
 */
package util.delegate;

import kotlin.reflect.KProperty;

public interface PropertyDelegate {
	Object getValue(Object thisRef, KProperty property);
}
