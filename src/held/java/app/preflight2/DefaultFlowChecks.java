package app.preflight2;

public final class DefaultFlowChecks extends FlowVariant {

    /**
     * Shared stateless singleton.
     */
    public static final DefaultFlowChecks INSTANCE = new DefaultFlowChecks();
}
