/*
 * Gives each dashboard card the CardType by which CardDiffCallback matches list items.
 */
package app.dashboard

interface CardItem {
    val type: CardType
}
