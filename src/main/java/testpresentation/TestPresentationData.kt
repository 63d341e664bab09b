/*
 * Mutable holder for the screen's title and up to four section labels, all nullable.
 */
package testpresentation

data class TestPresentationData(
    var title: String? = null,
    var sectionOneValue: String? = null,
    var sectionTwoValue: String? = null,
    var sectionThreeValue: String? = null,
    var sectionFourValue: String? = null
)
