/*
 * Empty interface that declares no methods for implementers to supply.
 */
package app.manifest;

public interface Listener {
}
