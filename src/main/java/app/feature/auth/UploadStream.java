/*
 * Adds no members, so every UploadStream is simply an AudioPlayer.
 */
package app.feature.auth;

import app.source.AudioPlayer;

public interface UploadStream extends AudioPlayer {
}
