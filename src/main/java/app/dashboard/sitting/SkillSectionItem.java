/*
 * A CardItem subtype that declares nothing further, usable as a marker type.
 */
package app.dashboard.sitting;

import app.dashboard.CardItem;

public interface SkillSectionItem extends CardItem {
}
