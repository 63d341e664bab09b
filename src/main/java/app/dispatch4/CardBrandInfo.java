/*
 * Describes a card brand by display name, id and a boxed icon resource id.
 */
package app.dispatch4;

public interface CardBrandInfo {

    public String getDisplayName();

    public String getId();

    public Integer getBrandIconResId();
}
