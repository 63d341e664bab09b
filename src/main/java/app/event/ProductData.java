/*
 * Value object around an optional product id, whose equality and hashing treat a null id as a
 * valid value.
 */
package app.event;

public final class ProductData {
    public final Integer productId;

    public ProductData(Integer num) {
        this.productId = num;
    }

    @Override
    public final String toString() {
        return "ProductData{productId=" + this.productId + "}";
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof ProductData) {
            ProductData other = (ProductData) obj;
            Integer num = this.productId;
            // Two instances with null ids are equal, and a null id never equals a non-null one.
            if (num == null) {
                if (other.productId != null) {
                    return false;
                }
            } else if (!num.equals(other.productId)) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        Integer num = this.productId;
        // A null id hashes to 0 ^ 1000003 = 1000003, and id 5 hashes to 5 ^ 1000003 = 1000006.
        return (num == null ? 0 : num.hashCode()) ^ 1000003;
    }
}
