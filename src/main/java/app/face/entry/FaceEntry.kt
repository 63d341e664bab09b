package app.face.entry

/**
 * A reaction to what the face analysis found in a camera frame.
 */
interface FaceEntry
