package app.tellano

/**
 * The room scan's configuration (no file declared it): [TellaNoConfigRepository] implements it, and the camera check's
 * `FlowResultFetcher` takes it (named `AvatarViewModel` there).
 */
interface TellaNoRepository {
    /** Whether the user's country is on the room scan's opt-out list. */
    suspend fun isTellaNoOptedOut(): Result<Boolean>
}
