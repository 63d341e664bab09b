package app.events2;

/**
 * SheetState variant of BaseItemState with no members and one shared instance.
 */
public final class SheetState extends BaseItemState {

    public static final SheetState instance = new SheetState();
}
