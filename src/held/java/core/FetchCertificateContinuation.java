/*
 * Interface whose only member is the constant Companion, set to ExamFlowEvent.INSTANCE.
 */
package core;

public interface FetchCertificateContinuation {
    ExamFlowEvent Companion = ExamFlowEvent.INSTANCE;
}
