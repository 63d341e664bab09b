package app.storage5;

/**
 * The type of {@link ConnectDispatchSource}'s companion field, which no file declared; it holds nothing.
 */
public final class ExamFlowEvent {
}
