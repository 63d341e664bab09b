package tracker;

/**
 * The companion object that the Kotlin compiler makes for TrackerConfig (no file declared it);
 * TrackerConfig.DEFAULT is the config's only value of it, and the companion has no members.
 */
public final class TrackerConfigCompanion {
}
