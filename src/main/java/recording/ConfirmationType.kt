package recording

/** The final recording's file (its path and name), as the recording component's data names it. */
typealias ConfirmationType = FinalRecordingInfo
