/*
 * ChipState variant of BaseItemState with no members and one shared instance.
 */
package app.events2;

public final class ChipState extends BaseItemState {

    public static final ChipState instance = new ChipState();
}
