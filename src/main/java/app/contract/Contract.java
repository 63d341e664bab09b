/*
 * An empty marker interface; it declares no methods, so implementing it adds no obligations.
 */
package app.contract;

public interface Contract {
}
