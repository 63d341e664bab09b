/*
 * An abstract CaptureLogPayload subtype that only forwards its value to the parent constructor.
 */
package app.types;

public abstract class TypeNodeBase extends CaptureLogPayload {
    public TypeNodeBase(Object value) {
        super(value);
    }
}
