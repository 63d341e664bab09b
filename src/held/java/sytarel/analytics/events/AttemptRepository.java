package sytarel.analytics.events;

import app.core.crypto.Analytics;
import kotlin.coroutines.Continuation;
import app.dashboard.repository.AnalyticsRepositoryImpl;
import kotlin.Unit;

/**
 * Sends sytarel analytics events to the analytics repository, using a fixed key chosen by the
 * event's concrete class.
 */
public final class AttemptRepository {
  public final Analytics analytics;

  public AttemptRepository(Analytics analytics) {
    this.analytics = analytics;
  }

  /**
   * Returns the suspended marker when logging suspends, otherwise Unit. The first matching
   * instanceof check decides the key. Events of any unlisted class are not logged and return Unit.
   */
  public final Object logEvent(AnalyticsEvent2 event, Continuation $completion) {
    Object result;
    if (event instanceof TellaNoStartEvent) {
      // Every branch casts analytics to AnalyticsRepositoryImpl, so any other Analytics
      // implementation throws ClassCastException here.
      result = ((AnalyticsRepositoryImpl) this.analytics).logAnalytic("ROOM_SCAN_START", event, $completion);
      return result == Lq.a_2.COROUTINE_SUSPENDED ? result : Unit.a;
    } else if (event instanceof TellaNoEndEvent) {
      result = ((AnalyticsRepositoryImpl) this.analytics).logAnalytic("ROOM_SCAN_END", event, $completion);
      return result == Lq.a_2.COROUTINE_SUSPENDED ? result : Unit.a;
    } else if (event instanceof TellaNoIssuePopupEvent) {
      result = ((AnalyticsRepositoryImpl) this.analytics).logAnalytic("ROOM_SCAN_ISSUE_POPUP", event, $completion);
      return result == Lq.a_2.COROUTINE_SUSPENDED ? result : Unit.a;
    } else if (event instanceof TellaNoUploadStartEvent) {
      result = ((AnalyticsRepositoryImpl) this.analytics).logAnalytic("ROOM_SCAN_UPLOAD_START", event, $completion);
      return result == Lq.a_2.COROUTINE_SUSPENDED ? result : Unit.a;
    } else if (event instanceof TellaNoUploadResultEvent) {
      result = ((AnalyticsRepositoryImpl) this.analytics).logAnalytic("ROOM_SCAN_UPLOAD_RESULT", event, $completion);
      return result == Lq.a_2.COROUTINE_SUSPENDED ? result : Unit.a;
    } else if (event instanceof TellaNoRecordingAttemptEvent) {
      result = ((AnalyticsRepositoryImpl) this.analytics).logAnalytic("ROOM_SCAN_RECORDING_ATTEMPT", event, $completion);
      return result == Lq.a_2.COROUTINE_SUSPENDED ? result : Unit.a;
    } else if (event instanceof TellaNoViewGuideEvent) {
      result = ((AnalyticsRepositoryImpl) this.analytics).logAnalytic("ROOM_SCAN_VIEW_GUIDE", event, $completion);
      return result == Lq.a_2.COROUTINE_SUSPENDED ? result : Unit.a;
    } else if (event instanceof TellaNoGuideButtonClickEvent) {
      result = ((AnalyticsRepositoryImpl) this.analytics).logAnalytic("ROOM_SCAN_GUIDE_BTN_CLICK", event, $completion);
      return result == Lq.a_2.COROUTINE_SUSPENDED ? result : Unit.a;
    } else if (event instanceof TellaNoSkipEvent) {
      result = ((AnalyticsRepositoryImpl) this.analytics).logAnalytic("ROOM_SCAN_SKIP", event, $completion);
      return result == Lq.a_2.COROUTINE_SUSPENDED ? result : Unit.a;
    } else if (event instanceof TellaNoDeviceInfoEvent) {
      result = ((AnalyticsRepositoryImpl) this.analytics).logAnalytic("ROOM_SCAN_DEVICE_INFO", event, $completion);
      return result == Lq.a_2.COROUTINE_SUSPENDED ? result : Unit.a;
    } else {
      // DBG_SKIP_HIDDEN returns a suspended marker as is. Otherwise it falls through to the shared
      // Unit return.
      if (event instanceof DBGSkipHiddenEvent) {
        result = ((AnalyticsRepositoryImpl) this.analytics).logAnalytic("DBG_SKIP_HIDDEN", event, $completion);
        if (result == Lq.a_2.COROUTINE_SUSPENDED) {
          return result;
        }
      }

      return Unit.a;
    }
  }
}
