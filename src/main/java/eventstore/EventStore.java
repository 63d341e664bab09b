package eventstore;

import java.io.Closeable;

/**
 * Event store contract that adds nothing beyond Closeable, so holders release it with close().
 */
public interface EventStore extends Closeable {
}
