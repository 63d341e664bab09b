/*
 * Saves install-referrer data as a URI string with the time it was stored in the app state, and
 * answers whether such a referrer exists and whether it has outlived a lifetime read from
 * settings. storeReferrer writes referrerUrl and referrerTimestamp together, and hasStoredReferrer
 * and isReferrerStale read that timestamp back.
 */
package app.analytics3;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.Iterator;
import java.util.Set;

public final class ReferrerHandler {
  public final AnalyticsCore measurement;


  public ReferrerHandler(AnalyticsCore measurement) {
    this.measurement = measurement;
  }

  /**
   * installReferrer must not be null, since isEmpty is called on it. Nothing is stored while
   * measurement is disabled or when the bundle is empty.
   */
  public void storeReferrer(String installReferrer, Bundle referrer) {
    AnalyticsCore measurement = this.measurement;
    MeasurementConfig config = measurement.measurementConfig;
    AnalyticsCore.requireInitialized(config);
    config.checkState();
    if (!measurement.isDisabled()) {
      String queryValue = null;
      if (referrer.isEmpty()) {
        queryValue = null;
      } else {
        if (installReferrer.isEmpty()) {
          // An empty path becomes "auto"; for example, "" with the bundle {utm_source=x} builds
          // "auto?utm_source=x".
          installReferrer = "auto";
        }

        Uri.Builder measurement1 = new Uri.Builder();
        measurement1.path(installReferrer);
        Set<String> params = referrer.keySet();
        Iterator<String> keys = params.iterator();

        // Every bundle key becomes one query parameter, with its value read through getString.
        while (keys.hasNext()) {
          String i = keys.next();
          measurement1.appendQueryParameter(i, referrer.getString(i));
        }

        queryValue = measurement1.build().toString();
      }

      if (!TextUtils.isEmpty(queryValue)) {
        AnalyticsAppState state = measurement.appState;
        AnalyticsCore.requireStateInitialized(state);
        state.referrerUrl.set(queryValue);
        AnalyticsCore.requireStateInitialized(state);
        measurement.clock.getClass();
        // The timestamp is set only after the URL, so a positive timestamp means a URL was saved.
        long timeNow = System.currentTimeMillis();
        state.referrerTimestamp.set(timeNow);
      }

    }
  }

  /**
   * True only when appId is empty and the logger accepts level 3; any non-empty appId gives false.
   */
  public boolean isLoggingEnabled() {
    AnalyticsCore measurement = this.measurement;
    if (TextUtils.isEmpty(measurement.appId)) {
      AnalyticsLogger logger = measurement.logger;
      AnalyticsCore.requireInitialized(logger);
      return logger.isLoggable(3);
    } else {
      return false;
    }
  }

  public boolean hasStoredReferrer() {
    AnalyticsCore measurement = this.measurement;
    AnalyticsAppState appState = measurement.appState;
    AnalyticsCore.requireStateInitialized(appState);
    return appState.referrerTimestamp.get() > 0L;
  }

  public boolean isReferrerStale() {
    if (!this.hasStoredReferrer()) {
      return false;
    } else {
      AnalyticsCore measurement = this.measurement;
      measurement.clock.getClass();
      long diff = System.currentTimeMillis();
      AnalyticsAppState state = measurement.appState;
      AnalyticsCore.requireStateInitialized(state);

      // Elapsed time since storage compared with the configured lifetime; for example, stored at
      // 1000, now 5000, lifetime 3000 gives 4000 > 3000, so stale.
      long measurement1 = diff - state.referrerTimestamp.get();
      ItemFlowAdapter lifeTime = CountrySelected.referrerLifetime;
      long lifeTimeMillis = this.measurement.settings.getLong((String) null, lifeTime);
      return measurement1 > lifeTimeMillis;
    }
  }
}
