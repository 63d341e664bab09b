/*
 * Throwable whose message says a section id was added repeatedly.
 */
package com.valviren.mpp.domain.core.errors.debugging

class IllegalSectionStateException(sectionId: String) : Throwable("User attempted to add sectionId $sectionId multiple times")
