package exam.flow;

import app.sytarel.state.TimeoutSource;

/**
 * The timeout mapper as the exam repository takes it (the same type as TimeoutSource).
 */
public interface ExamMarker extends TimeoutSource {
}
