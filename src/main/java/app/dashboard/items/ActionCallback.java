/*
 * A dashboard card item that also runs an action when triggered.
 */
package app.dashboard.items;

import app.dashboard.CardItem;

public abstract interface ActionCallback extends CardItem {

    void onAction();
}
