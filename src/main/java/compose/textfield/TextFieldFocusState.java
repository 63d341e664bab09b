/*
 * Three focus states, telling empty from non-empty fields when unfocused; getEntries returns one
 * list that is built once.
 */
package compose.textfield;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum TextFieldFocusState {

	Focused, 
	UnfocusedEmpty, 
	UnfocusedNotEmpty;

	private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

	public static EnumEntries getEntries() {
		return $ENTRIES;
	}
}
