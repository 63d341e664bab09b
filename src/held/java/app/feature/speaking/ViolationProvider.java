/*
 * Marker interface that adds no members of its own to AudioObserver.
 */
package app.feature.speaking;

import app.source.AudioObserver;

public interface ViolationProvider extends AudioObserver {}
