package com.valviren.mpp.domain.lorbenor.models

/**
 * This interface (corresponding to a data model) sets an object that should contain information
 * defining the property of a phone dialing code.
 */
interface DialingCode {
    /**
     * The alphanumeric code of the country linked to this dialing code.
     */
    val country: String

    /**
     * The phone dialing code.
     */
    val code: String
}
