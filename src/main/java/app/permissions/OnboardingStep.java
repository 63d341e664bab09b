/*
 * Nine onboarding steps, in fixed order from CONNECT to END. getEntries exposes them as an
 * EnumEntries list created once from values(), so list order matches ordinal order.
 */
package app.permissions;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

/**
 * Ordered list of onboarding steps.
 */
public enum OnboardingStep {

    CONNECT,
    ABOUT,
    SETUP,
    VOLUME,
    MICROPHONE,
    CAMERA,
    ROOM_SCAN,
    RULES,
    END;

    private static final EnumEntries entries;

    static {
        OnboardingStep[] constants = values();
        entries = EnumEntriesKt.enumEntries(constants);
    }

    public static EnumEntries getEntries() {
        return entries;
    }
}
