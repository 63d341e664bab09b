/*
 * Provides the logger and marker sources and, on the first initialization, loads simple-logger
 * settings into the shared LoggerDefaults. initialize must run before getLoggerFactory or
 * getMarkerFactory return non-null values. Each setting is read first from a system property and
 * then from a properties resource. The static LoggerSettings.initialized flag guards the one-time
 * load, so later calls only create fresh config and marker objects.
 */
package simplelog;

import j$.util.concurrent.ConcurrentHashMap;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.security.AccessController;
import java.text.SimpleDateFormat;

import loggers.LoggerSource;
import markers.MarkerFactory;
import org.slf4j.helpers.i_2;
import output.TensorAudioBuffer;
import provider.LoggerFactory;
import provider.MarkerSource;

public final class SimpleLoggerFactory implements LoggerFactory {
    public com.google.android.material.appbar.b_2 loggerConfig;
    public MarkerFactory markerFactory;

    @Override
    public LoggerSource getLoggerFactory() {
        return this.loggerConfig;
    }

    @Override
    public MarkerSource getMarkerFactory() {
        return this.markerFactory;
    }

    @Override
    public String getApiVersion() {
        return "2.0.99";
    }

    @Override
    public void initialize() {
        // The config object gets a fresh ConcurrentHashMap on every call, even when the settings
        // were already loaded.
        com.google.android.material.appbar.b_2 config = new com.google.android.material.appbar.b_2(10, false);
        config.b = new ConcurrentHashMap();
        String defaultLogLevel;
        boolean z;
        String str;
        String logFileName;
        TensorAudioBuffer ps;
        // The flag is set before loading, so the settings load runs only on a call that finds the
        // flag clear.
        if (!LoggerSettings.initialized) {
            LoggerSettings.initialized = true;
            LoggerDefaults defaults = LoggerSettings.configParams;
            defaults.getClass();
            // The properties resource is opened under a privileged action, and a null stream skips
            // loading and leaves the properties unchanged.
            InputStream inputStream = (InputStream) AccessController.doPrivileged(new ResourceStreamAction());
            if (inputStream != null) {
                try {
                    defaults.properties.load(inputStream);
                } catch (IOException e) {
                    // An unreadable properties file is ignored.
                } finally {
                    // The stream is closed whether or not loading succeeded, and an exception from
                    // close is ignored.
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                    }
                }
            }
            defaultLogLevel = null;
            // A SecurityException while reading a system property is swallowed, so the lookup
            // falls through to the properties file.
            try {
                defaultLogLevel = System.getProperty("org.slf4j.simpleLogger.defaultLogLevel");
            } catch (SecurityException e2) {
            }
            if (defaultLogLevel == null) {
                defaultLogLevel = defaults.properties.getProperty("org.slf4j.simpleLogger.defaultLogLevel");
            }
            if (defaultLogLevel == null) {
                defaultLogLevel = null;
            }
            // When neither source sets a level, defaults.defaultLogLevel keeps its prior value.
            if (defaultLogLevel != null) {
                defaults.defaultLogLevel = LoggerDefaults.stringToLevel(defaultLogLevel);
            }
            defaults.showLogName = defaults.getBooleanProperty("org.slf4j.simpleLogger.showLogName", true);
            defaults.showShortLogName = defaults.getBooleanProperty("org.slf4j.simpleLogger.showShortLogName", false);
            defaults.showDateTime = defaults.getBooleanProperty("org.slf4j.simpleLogger.showDateTime", false);
            defaults.showThreadName = defaults.getBooleanProperty("org.slf4j.simpleLogger.showThreadName", true);
            defaults.showThreadId = defaults.getBooleanProperty("org.slf4j.simpleLogger.showThreadId", false);
            defaultLogLevel = null;
            try {
                defaultLogLevel = System.getProperty("org.slf4j.simpleLogger.dateTimeFormat");
            } catch (SecurityException e3) {
            }
            if (defaultLogLevel == null) {
                defaultLogLevel = defaults.properties.getProperty("org.slf4j.simpleLogger.dateTimeFormat");
            }
            if (defaultLogLevel == null) {
                defaultLogLevel = null;
            }
            // The format string may be null here, and a null format later skips building a date
            // formatter.
            LoggerDefaults.dateTimeFormat = defaultLogLevel;
            defaults.levelInBrackets = defaults.getBooleanProperty("org.slf4j.simpleLogger.levelInBrackets", false);
            defaultLogLevel = null;
            try {
                defaultLogLevel = System.getProperty("org.slf4j.simpleLogger.warnLevelString");
            } catch (SecurityException e4) {
            }
            if (defaultLogLevel == null) {
                defaultLogLevel = defaults.properties.getProperty("org.slf4j.simpleLogger.warnLevelString");
            }
            if (defaultLogLevel == null) {
                defaultLogLevel = null;
            }
            // The current logFile is kept as the fallback when neither source names a log file.
            str = defaults.logFile;
            logFileName = null;
            try {
                logFileName = System.getProperty("org.slf4j.simpleLogger.logFile");
            } catch (SecurityException e5) {
            }
            if (logFileName == null) {
                logFileName = defaults.properties.getProperty("org.slf4j.simpleLogger.logFile");
            }
            defaults.logFile = logFileName != null ? logFileName : str;
            z = defaults.getBooleanProperty("org.slf4j.simpleLogger.cacheOutputStream", false);
            logFileName = defaults.logFile;
            // The names "System.err" and "System.out" match case-insensitively and select a stream
            // target, the cached variant when cacheOutputStream is set. Any other name is opened
            // as a file.
            if ("System.err".equalsIgnoreCase(logFileName)) {
                ps = z ? new TensorAudioBuffer(OutputTarget.CACHED_SYS_ERR) : new TensorAudioBuffer(OutputTarget.SYS_ERR);
            } else if ("System.out".equalsIgnoreCase(logFileName)) {
                ps = z ? new TensorAudioBuffer(OutputTarget.CACHED_SYS_OUT) : new TensorAudioBuffer(OutputTarget.SYS_OUT);
            } else {
                try {
                    // If the file cannot be opened, the error is reported and output falls back to
                    // standard error.
                    ps = new TensorAudioBuffer(new PrintStream(new FileOutputStream(logFileName)));
                } catch (FileNotFoundException e6) {
                    i_2.b("Could not open [" + logFileName + "]. Defaulting to System.err", e6);
                    ps = new TensorAudioBuffer(OutputTarget.SYS_ERR);
                }
            }
            defaults.outputChoice = ps;
            // An invalid pattern leaves dateFormatter unset and only reports the problem.
            if (LoggerDefaults.dateTimeFormat != null) {
                try {
                    defaults.dateFormatter = new SimpleDateFormat(LoggerDefaults.dateTimeFormat);
                } catch (IllegalArgumentException e7) {
                    i_2.b("Bad date format in simplelogger.properties; will output relative time", e7);
                }
            }
        }
        // These assignments run on every call, whether or not the settings load took place.
        this.loggerConfig = config;
        new ConcurrentHashMap();
        this.markerFactory = new MarkerFactory(17);
    }
}
