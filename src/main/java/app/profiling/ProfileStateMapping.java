package app.profiling;

public abstract class ProfileStateMapping {
    // Maps ProfileStep ordinals to switch case indices.
    public static final int[] $SwitchMap$app$profiling$ProfileStep;

    static {
        // Sized to the enum so every ordinal has a slot; unmapped steps stay 0, the default case.
        int[] switchMap = new int[ProfileStep.values().length];
        try {
            // A NoSuchFieldError is swallowed so a missing constant leaves its slot at 0 instead
            // of failing class loading.
            switchMap[ProfileStep.ON_PROFILE_COMPLETE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$profiling$ProfileStep = switchMap;
    }
}
