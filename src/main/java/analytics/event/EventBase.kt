package analytics.event

import api.mapping.MapConvertible

/**
 * Base of the proctoring analytics events; each event builds its own map.
 */
abstract class EventBase : MapConvertible
