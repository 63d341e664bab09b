package compose.textfield;

import enums.EnumEntries;
import enumsupport.EnumEntriesFactory;

/**
 * Focused ignores content; the unfocused states differ only in whether the field holds text.
 */
public enum TextFieldFocusState {

	Focused, 
	UnfocusedEmpty, 
	UnfocusedNotEmpty;

	/**
	 * Entries are built once from values(), in declaration order.
	 */
	private static final EnumEntries $ENTRIES = EnumEntriesFactory.entriesOf(values());

	public static EnumEntries getEntries() {
		return $ENTRIES;
	}
}
