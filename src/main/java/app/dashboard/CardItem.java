package app.dashboard;

/**
 * Each card exposes its type, which the diff callback uses as identity.
 */
public interface CardItem {
    CardType getType();
}
