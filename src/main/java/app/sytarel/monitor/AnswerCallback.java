/*
 * Marker interface that adds nothing to AudioPlayer.
 */
package app.sytarel.monitor;

import app.source.AudioPlayer;

public interface AnswerCallback extends AudioPlayer {
}
