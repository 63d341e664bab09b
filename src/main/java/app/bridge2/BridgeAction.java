/*
 * Enumerates fourteen actions, among them audio control, recording, image capture and settings.
 * The constants are lower camel case, so name() and valueOf use exactly those spellings.
 */
package app.bridge2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum BridgeAction {
    loadAudio,
    playAudio,
    pauseAudio,
    stopAudio,
    getUserDetails,
    exitWebApp,
    startRecording,
    stopRecording,
    getRecording,
    deviceConfig,
    handleKeyboardState,
    openSetting,
    captureImage,
    getConnectCodeDetailsIfAny;
    /**
     * Built once from values(), so getEntries returns one shared list in declaration order.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
