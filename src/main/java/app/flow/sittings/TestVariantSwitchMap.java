package app.flow.sittings;

/**
 * Holds no members; serves only as a holder type for switch mapping over TestVariant.
 */
public abstract class TestVariantSwitchMap {
}
