package app.display;

import I5.j;

public interface SizeResolver {
    /**
     * Returns Object so a suspending call can hand back either a result or a suspension marker.
     */
    Object resolve(j continuation);
}
