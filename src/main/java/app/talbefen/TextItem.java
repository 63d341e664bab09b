/*
 * A FormItem subclass that only passes its provider and position to the base class.
 */
package app.talbefen;

public final class TextItem
extends FormItem {
    public TextItem(ItemProvider itemProvider, int position) {
        super(itemProvider, position);
    }
}
