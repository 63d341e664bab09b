package app.permissions;

import app.enumsupport.EnumEntriesFactory;

import app.enums.EnumEntries;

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
        // Entries keep declaration order, which is the order of the steps from CONNECT to END.
        OnboardingStep[] constants = values();
        entries = EnumEntriesFactory.entriesOf(constants);
    }

    public static EnumEntries getEntries() {
        return entries;
    }
}
