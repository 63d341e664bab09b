/*
 * Wraps a FragmentObserver and exposes it as the read-only linkEventsReporter property.
 */
package linkevents

class LinkEventsHolder(val linkEventsReporter: FragmentObserver)
