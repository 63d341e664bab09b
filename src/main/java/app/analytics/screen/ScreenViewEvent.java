/*
 * Lists the screens that can be reported as viewed, each paired with a readable label. Callers get
 * the label through getDisplayName, since toString yields the constant name rather than the label.
 * The entry list is built once from values() and keeps declaration order, so ordinals follow the
 * order below.
 */
package app.analytics.screen;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum ScreenViewEvent {
    /**
     * Security flow screens come first, then exam and section starts, then one constant per
     * question template.
     */
    SCREEN_VIEW_SECURITY_SECTION_BREAK_FLOW("Security Section Break Flow"),
    SCREEN_VIEW_SECURITY_INTERRUPT_FLOW("Security Interrupt Flow"),
    SCREEN_VIEW_EXAM_START("Exam Start"),
    SCREEN_VIEW_SECTION_START("Section Start"),
    SCREEN_VIEW_GAP_FILL_PARAGRAPH_TEMPLATE("Gap Fill Paragraph Template"),
    SCREEN_VIEW_GAP_FILL_CHAT_TEMPLATE("Gap Fill Chat Template"),
    SCREEN_VIEW_GAP_FILL_TITLE_TEMPLATE("Gap Fill Title Template"),
    SCREEN_VIEW_LISTENING_TEMPLATE("Listening Template"),
    SCREEN_VIEW_LONG_READING_TEMPLATE("Long Reading Template"),
    SCREEN_VIEW_DICTATION_TEMPLATE("Dictation Template"),
    SCREEN_VIEW_HAVE_A_CHAT_TEMPLATE("Have A Chat Template"),
    SCREEN_VIEW_DRAG_AND_DROP_READING_TEMPLATE("Drag And Drop Reading Template"),
    SCREEN_VIEW_DESCRIBE_THE_IMAGE_TEMPLATE("Describe The Image Template"),
    SCREEN_VIEW_ANSWER_THE_QUESTION_TEMPLATE("Answer The Question Template"),
    SCREEN_VIEW_LISTEN_AND_REPEAT_TEMPLATE("Listen And Repeat Template"),
    SCREEN_VIEW_GUIDED_TASK_TEXTUAL_TEMPLATE("Guided Task Textual Template"),
    SCREEN_VIEW_GUIDED_TASK_VISUAL_TEMPLATE("Guided Task Visual Template"),
    SCREEN_VIEW_READ_ALOUD_TEMPLATE("Read Aloud Template"),
    SCREEN_VIEW_LISTEN_AND_WRITE_TEMPLATE("Listen And Write Template"),
    /**
     * Loading, completion and error states; several labels add a suffix after a dash to a base
     * screen, for example Exam Start with Loading or Error.
     */
    SCREEN_VIEW_LOADING_NEW_DATA("Loading New Data"),
    SCREEN_VIEW_LOADING_ASSETS("Loading Assets"),
    SCREEN_VIEW_READY_FOR_COMPLETION("Ready For Completion"),
    SCREEN_VIEW_READY_FOR_COMPLETION_LOADING("Ready For Completion - Loading"),
    SCREEN_VIEW_READY_FOR_COMPLETION_ERROR("Ready For Completion - Error"),
    SCREEN_VIEW_RESPONSE_SUBMISSION_ERROR("Response Submission Error"),
    SCREEN_VIEW_ASSET_DOWNLOAD_ERROR("Asset Download Error"),
    SCREEN_VIEW_EXAM_START_LOADING("Exam Start - Loading"),
    SCREEN_VIEW_EXAM_START_ERROR("Exam Start - Error"),
    /**
     * Labels here use sentence case after the dash, unlike the title-case labels above, so string
     * comparisons must match them exactly.
     */
    SCREEN_VIEW_EXAM_SPEAKING_ANSWER_QUICKLY("Speaking - answer too quickly"),
    SCREEN_VIEW_EXAM_WRITING_ANSWER_QUICKLY("Writing - answer too quickly"),
    SCREEN_VIEW_EXAM_WRITING_ANSWER_TOO_SHORT("Writing - answer too short"),
    /**
     * Out-of-app, screenshot, camera and microphone screens; labels need not repeat the constant
     * name, as with Out Of App Cancel Test.
     */
    SCREEN_VIEW_OUT_OF_APP_CANCEL("Out Of App Cancel Test"),
    SCREEN_VIEW_OUT_OF_APP_WARNING("Out Of App Warning"),
    SCREEN_VIEW_SCREENSHOT_CANCEL("Screenshot Cancel Test"),
    SCREEN_VIEW_SCREENSHOT_WARNING("Screenshot Warning"),
    SCREEN_VIEW_SCREEN_SHARING_CANCEL("Screen Sharing Cancel"),
    SCREEN_VIEW_LEAVE_ASSESSMENT_CONFIRMATION("Leave Assessment Confirmation"),
    SCREEN_VIEW_CAMERA_DISABLED_CANCEL_TEST("Camera Disabled Cancel Test"),
    SCREEN_VIEW_MICROPHONE_DISABLED_CANCEL_TEST("Microphone Disabled Cancel Test"),
    SCREEN_VIEW_CAMERA_VIOLATION("Camera Violation"),
    SCREEN_VIEW_CAMERA_VIOLATION_WARNING("Camera Violation Warning"),
    SCREEN_VIEW_PFC_RETAKE_WARNING("PFC - Retake warning"),
    /**
     * Labels from here start with Connect, including the one for SCREEN_VIEW_COLLECT_USER_DETAILS,
     * whose constant name lacks that word.
     */
    SCREEN_VIEW_CONNECT_OVERLAY("Connect overlay"),
    SCREEN_VIEW_CONNECT_COLLECT_DETAILS("Connect - Collect details"),
    SCREEN_VIEW_COLLECT_USER_DETAILS("Connect - Collect user details"),
    SCREEN_VIEW_IXSAFEN_VERIFICATION("Connect - Ixsafen verification"),
    SCREEN_VIEW_COLLECT_CONSENT("Connect - Collect consent"),
    SCREEN_VIEW_CONNECTION_ERROR("Connect - Connection error"),
    /**
     * Labels from here start with PFC, like the retake warning entry above.
     */
    SCREEN_VIEW_ABOUT_THE_TEST("PFC - About the test"),
    SCREEN_VIEW_SECURITY_PICKER("PFC - Security picker"),
    SCREEN_VIEW_SETUP("PFC - Setup"),
    SCREEN_VIEW_VOLUME_CHECK("PFC - Volume check"),
    SCREEN_VIEW_VOLUME_CHECK_ISSUE("PFC - Volume check issue overlay"),
    SCREEN_VIEW_NO_TALKING_ALLOWED("PFC - No talking allowed"),
    SCREEN_VIEW_NO_TALKING_ALLOWED_OVERLAY("PFC - No talking allowed - Overlay"),
    SCREEN_VIEW_MICROPHONE_PERMISSION_OVERLAY("PFC - Microphone permission overlay"),
    SCREEN_VIEW_CAMERA_MONITORING("PFC - Camera monitoring"),
    SCREEN_VIEW_CAMERA_MONITORING_MORE_INFO("PFC - Camera monitoring - More info"),
    SCREEN_VIEW_CAMERA_PERMISSION_OVERLAY("PFC - Camera permission overlay"),
    SCREEN_VIEW_CAMERA_FACE_CHECK("PFC - Camera face check"),
    SCREEN_VIEW_CAMERA_FACE_CHECK_MORE("PFC - Camera face check - More"),
    SCREEN_VIEW_TEST_RULES("PFC - Test rules"),
    SCREEN_VIEW_COMPLETED_SCREEN("PFC - Completed screen");

    /**
     * Built from values() once at class load, so getEntries returns the same list on every call.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String displayName;

    private ScreenViewEvent(String str) {
        this.displayName = str;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    /**
     * Returns the label given in the constructor; no two constants share one.
     */
    public final String getDisplayName() {
        return this.displayName;
    }

    /**
     * Keeps the default enum behaviour, returning the constant name such as SCREEN_VIEW_EXAM_START
     * rather than Exam Start.
     */
    @Override
    public String toString() {
        return super.toString();
    }
}
