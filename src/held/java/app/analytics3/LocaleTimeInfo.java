/*
 * Captures the device's current UTC offset in minutes and a lowercase language-country locale tag,
 * filled by refreshLocale and read through getters that first call checkInitialized.
 */
package app.analytics3;

import android.accounts.AccountManager;

import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import strings.HashCombiner;

public final class LocaleTimeInfo extends MeasurementBase {
  public long offsetMinutes;
  public String locale;

  @Override
  public final boolean refreshLocale() {
    boolean notChanged = false;
    Calendar calendar = Calendar.getInstance();
    TimeUnit timeUnit = TimeUnit.MINUTES;
    // ZONE_OFFSET plus DST_OFFSET in milliseconds; for example, 3600000 + 3600000 = 7200000 ms
    // converts to 120 minutes.
    int diff = calendar.get(15) + calendar.get(16);
    long measurement = timeUnit.convert(diff, TimeUnit.MILLISECONDS);
    this.offsetMinutes = measurement;
    Locale locale = Locale.getDefault();
    // Lowercases language and country with Locale.ENGLISH, so the device locale cannot change the
    // letters, and passes them to HashCombiner.concat with "-" between.
    this.locale = HashCombiner.concat(locale.getLanguage().toLowerCase(Locale.ENGLISH),
        "-", locale.getCountry().toLowerCase(Locale.ENGLISH));
    // Always returns false.
    boolean code = notChanged;
    return code;
  }

  public final long getOffsetMinutes() {
    checkInitialized();
    return this.offsetMinutes;
  }

  public final String getLocale() {
    checkInitialized();
    return this.locale;
  }

  public Boolean accountsAvailable;
  public AccountManager accountManager;
  public long timestampMillis;

  public LocaleTimeInfo(AnalyticsCore core) {
    super(core);
  }
}
