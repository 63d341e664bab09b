package com.valviren.features.languagetest.sectionstart

import app.section.start.SectionIntroFinished
import parcel.EventWrapper

/** What the section start's view model posts on its `sectionTitle`: the countdown's end, handed on once. */
typealias StringDescription = EventWrapper<SectionIntroFinished>

/** An event of the test's area as the section start's flow observer reads it: its data, the second stage's intro among them. */
class AreaEventState(val data: Any?) {
    object Second {
        object Intro
    }
}
