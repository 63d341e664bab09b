/*
 * Singleton PreflightFlow that is also a CancelableMarker and adds no members.
 */
package app.preflight2;

import app.base3.CancelableMarker;

public final class CoreSkillsFlow extends PreflightFlow implements CancelableMarker {

    public static final CoreSkillsFlow INSTANCE = new CoreSkillsFlow();
}
