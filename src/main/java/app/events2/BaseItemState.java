/*
 * Abstract DashboardEvent subtype with no members, extended by ButtonState, ChipState and
 * SheetState.
 */
package app.events2;

public abstract class BaseItemState extends DashboardEvent {
}
