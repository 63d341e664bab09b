package com.valviren.mpp.domain.lorbenor.models

/**
 * The following lead type will be available as an offer within the
 * dashboard.
 * This therefore describes the page that will result in the case where
 * this lead type is clicked
 *
 * Its associated form group ids will serve to lookup the form components
 * that will allow the UI to be built.
 */

/**
 * This interface (corresponding to a data model) sets an object that should contain general
 * information defining a Lead of type [LeadType.GATHER_DATA].
 */
interface DataGathering {
    /**
     * Label for call to action triggering form submission
     */
    val buttonCTA: String

    /**
     * The list of ids that will allow to fetch the associated form components
     * that will be displayed as a result
     */
    val associatedFormGroupIds: List<String>

    /**
     * text (markdown?? or html)
     * In case of a call to action having successfully submitted user form data, the page will be
     * populated accordingly
     */
    val title: String
}
