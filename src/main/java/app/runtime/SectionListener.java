package app.runtime;

import java.io.Serializable;

/**
 * Callback for int-tagged serializable events plus a separate completion signal.
 */
public interface SectionListener {
    void onEvent(int i, Serializable serializable);

    void onFinished();
}
