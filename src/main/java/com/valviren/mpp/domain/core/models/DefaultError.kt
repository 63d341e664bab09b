package com.valviren.mpp.domain.core.models

/**
 * Generic error interface
 */
interface DefaultError {
    /** This is the message on the given developer language so it usually is English, **NOT USER FRIENDLY**, although,
     * it might be more precise than a UX friendly language
     */
    val message: String
    /** Its the "human readable" representation of a given error, although the generator is free to make it as specific and
     * representative of the error as it wants to
     */
    val userMessage: String?
}
