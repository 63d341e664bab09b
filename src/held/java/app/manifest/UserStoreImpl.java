/*
 * Implements UserStore with no instance members and one static UserCompanion.
 */
package app.manifest;

public final class UserStoreImpl implements UserStore {
    public static final UserCompanion Companion = new UserCompanion();
}
