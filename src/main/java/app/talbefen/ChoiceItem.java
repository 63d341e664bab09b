/*
 * A FormItem subclass that adds nothing beyond the provider and position it passes up.
 */
package app.talbefen;

public final class ChoiceItem
extends FormItem {
    public ChoiceItem(ItemProvider itemProvider, int position) {
        super(itemProvider, position);
    }
}
