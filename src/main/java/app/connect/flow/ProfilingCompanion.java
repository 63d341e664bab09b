/*
 * Empty final class; ProfilingConstants keeps its one shared instance as Companion.
 */
package app.connect.flow;

public final class ProfilingCompanion {
}
