/*
 * Immutable value describing a dropdown, made of a title, a hide flag, the current item and the
 * item list. Equality, hashing and the printed form all cover these four fields.
 */
package app.ui.form;

import java.util.ArrayList;

public final class DropdownElement extends FormElement2 {
    public final gn.a_2 title;
    public final StringChange currentItem;
    public final ArrayList items;
    public final boolean hide;

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DropdownElement)) {
            return false;
        }
        DropdownElement dropdownElement = (DropdownElement) obj;
        // Title is compared first, then the primitive hide flag, then the item and the list.
        return this.title.equals(dropdownElement.title) && this.hide == dropdownElement.hide && this.currentItem.equals(dropdownElement.currentItem) && this.items.equals(dropdownElement.items);
    }

    public final int hashCode() {
        // This is the usual 31-fold: ((title*31 + hideBit)*31 + currentItem)*31 + items, where
        // 1231 and 1237 match Boolean.hashCode for true and false. For example, a title hash of 1
        // with hide true gives (31+1231)*31 = 39122 before the last two terms are added.
        return this.items.hashCode() + ((this.currentItem.hashCode() + ((((this.title.hashCode() * 31) + (this.hide ? 1231 : 1237)) * 31)) * 31));
    }

    public final String toString() {
        // The builder stops at "items=", and the list and the closing ")" are handed to a helper
        // to finish the text.
        return p2.w_2.s(")",
                new StringBuilder("Dropdown(title=").append(this.title).append(", hide=").append(this.hide).append(", currentItem=")
                .append(this.currentItem).append(", items="), this.items);
    }

    public DropdownElement(gn.a_2 title, boolean hide, StringChange currentItem, ArrayList items) {
        super();
        this.title = title;
        this.hide = hide;
        this.currentItem = currentItem;
        this.items = items;
    }
}
