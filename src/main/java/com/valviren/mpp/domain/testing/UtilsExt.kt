/*
 * Maps an integer score to a CefrLevel in hundred-wide bands, checked from the top down. For
 * example, 250 gives A2, while a negative score or one of 600 and above gives UNKNOWN.
 */
package com.valviren.mpp.domain.testing

import app.flow.sittings.CefrLevel

fun getCEFRForESScoreTEST(esScore: Int): CefrLevel = if (esScore in 0..99) {
    CefrLevel.A0
} else if (esScore in 100..199) {
    CefrLevel.A1
} else if (esScore in 200..299) {
    CefrLevel.A2
} else if (esScore in 300..399) {
    CefrLevel.B1
} else if (esScore in 400..499) {
    CefrLevel.B2
} else if (esScore in 499..599) {
    CefrLevel.C1
} else {
    CefrLevel.UNKNOWN
}
