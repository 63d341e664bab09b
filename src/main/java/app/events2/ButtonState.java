/*
 * ButtonState variant of BaseItemState with no members and one shared instance.
 */
package app.events2;

public final class ButtonState extends BaseItemState {

    public static final ButtonState instance = new ButtonState();
}
