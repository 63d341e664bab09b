package eventstore;

/**
 * Maps one untyped object to another, so callers must cast the result themselves.
 */
public interface Transformer {
    Object apply(Object obj);
}
