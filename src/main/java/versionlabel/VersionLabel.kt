/*
 * Dashboard card of type LABEL whose text puts "Version " before the given version.
 */
package versionlabel

import app.dashboard.CardItem
import app.dashboard.CardType

class VersionLabel(version: String) : CardItem {
    override val type: CardType = CardType.LABEL
    val versionText = "Version $version"
}
