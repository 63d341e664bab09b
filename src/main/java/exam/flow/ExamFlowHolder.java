/*
 * An empty final class: no fields, methods or explicit constructors.
 */
package exam.flow;

public final class ExamFlowHolder {
}
