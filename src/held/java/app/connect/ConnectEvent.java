package app.connect;

import api.mapping.MapConvertible;

/**
 * Connect analytics event: it has a flow type and a description and converts to a map.
 */
public interface ConnectEvent extends MapConvertible {
    ConnectFlowType2 getFlowType();

    String getDescription();
}
