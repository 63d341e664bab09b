package app.chat;

public final class IdleState extends PracticeState {

    /**
     * Shared singleton for the state before any template is loaded.
     */
    public static final IdleState INSTANCE = new IdleState();
}
