package exam.flow;

/**
 * Marker type with no members.
 */
public interface ExamMarker {
}
