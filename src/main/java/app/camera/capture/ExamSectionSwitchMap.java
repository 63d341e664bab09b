/*
 * Abstract class with no members, nothing to call or override.
 */
package app.camera.capture;

public abstract class ExamSectionSwitchMap {
}
