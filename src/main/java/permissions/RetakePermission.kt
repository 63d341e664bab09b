package permissions

import app.flow.sittings.TestVariant

/**
 * Whether a test of an assessment type may be taken again, and if not, the text that says why and
 * the seconds until it may (no file declared it).
 */
interface RetakePermission {
    val assessmentType: TestVariant
    val isRetakeAllowed: Boolean
    val textHeader: String
    val textBody: String
    val secondsToRetake: Int
}
