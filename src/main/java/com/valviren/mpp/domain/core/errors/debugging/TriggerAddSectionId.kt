/*
 * Throwable whose message names the section id for addSection.
 */
package com.valviren.mpp.domain.core.errors.debugging

class TriggerAddSectionId(sectionId: String) : Throwable("Trigger addSection for sectionId=$sectionId.")
