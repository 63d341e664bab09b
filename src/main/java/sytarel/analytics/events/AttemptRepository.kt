package sytarel.analytics.events

import app.core.crypto.Analytics
import app.dashboard.repository.AnalyticsRepositoryImpl

/**
 * Sends sytarel analytics events to the analytics repository, using a fixed key chosen by the
 * event's concrete class.
 */
class AttemptRepository(val analytics: Analytics) {

  /**
   * The first matching class decides the key. Events of any unlisted class are not logged.
   */
  suspend fun logEvent(event: AnalyticsEvent2) {
    // Every branch casts analytics to AnalyticsRepositoryImpl, so any other Analytics
    // implementation throws ClassCastException here.
    when (event) {
      is TellaNoStartEvent -> (analytics as AnalyticsRepositoryImpl).logAnalytic("ROOM_SCAN_START", event)
      is TellaNoEndEvent -> (analytics as AnalyticsRepositoryImpl).logAnalytic("ROOM_SCAN_END", event)
      is TellaNoIssuePopupEvent -> (analytics as AnalyticsRepositoryImpl).logAnalytic("ROOM_SCAN_ISSUE_POPUP", event)
      is TellaNoUploadStartEvent -> (analytics as AnalyticsRepositoryImpl).logAnalytic("ROOM_SCAN_UPLOAD_START", event)
      is TellaNoUploadResultEvent -> (analytics as AnalyticsRepositoryImpl).logAnalytic("ROOM_SCAN_UPLOAD_RESULT", event)
      is TellaNoRecordingAttemptEvent -> (analytics as AnalyticsRepositoryImpl).logAnalytic("ROOM_SCAN_RECORDING_ATTEMPT", event)
      is TellaNoViewGuideEvent -> (analytics as AnalyticsRepositoryImpl).logAnalytic("ROOM_SCAN_VIEW_GUIDE", event)
      is TellaNoGuideButtonClickEvent -> (analytics as AnalyticsRepositoryImpl).logAnalytic("ROOM_SCAN_GUIDE_BTN_CLICK", event)
      is TellaNoSkipEvent -> (analytics as AnalyticsRepositoryImpl).logAnalytic("ROOM_SCAN_SKIP", event)
      is TellaNoDeviceInfoEvent -> (analytics as AnalyticsRepositoryImpl).logAnalytic("ROOM_SCAN_DEVICE_INFO", event)
      is DBGSkipHiddenEvent -> (analytics as AnalyticsRepositoryImpl).logAnalytic("DBG_SKIP_HIDDEN", event)
    }
  }
}
