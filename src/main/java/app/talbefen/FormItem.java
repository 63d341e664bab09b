/*
 * Keeps the ItemProvider it was built with, typed only as an Object, along with its position in
 * the form.
 */
package app.talbefen;

public abstract class FormItem {
    public final Object value;
    public final int position;

    public FormItem(ItemProvider itemProvider, int position) {
        this.value = itemProvider;
        this.position = position;
    }
}
