/*
 * Maps a logger name to a new LoggerSettings whose level comes from the most specific configured
 * dotted-name prefix. Each prefix is looked up first as a system property and then in the loaded
 * properties file. The shared default level applies when no prefix matches.
 */
package simplelog;

import j$.util.function.Function$_CC;

import java.util.function.Function;

public final class LevelResolver implements Function {
    public final com.google.android.material.appbar.b_2 configuration;

    public LevelResolver(com.google.android.material.appbar.b_2 configuration) {
        this.configuration = configuration;
    }

    @Override
    public final Function andThen(Function after) {
        return Function$_CC.$default$andThen(this, after);
    }

    @Override
    public final Object apply(Object value) {
        String name = (String) value;
        LoggerSettings logger = new LoggerSettings();
        // Level 20 is only a placeholder, because both branches after the search replace it.
        logger.currentLogLevel = 20;
        logger.shortLogName = null;
        logger.name = name;
        int length = name.length();
        String levelString = null;
        LoggerDefaults defaults;
        // Walks up the dotted name until a level property is found.
        while (true) {
            defaults = LoggerSettings.configParams;
            // The search ends once a level is found, or after lastIndexOf has reported that no dot
            // remains (-1).
            if (levelString != null || length <= -1) {
                break;
            }
            name = name.substring(0, length);
            String key = "org.slf4j.simpleLogger.log." + name;
            levelString = null;
            try {
                levelString = System.getProperty(key);
            } catch (SecurityException e) {
            }
            if (levelString == null) {
                levelString = defaults.properties.getProperty(key);
            }
            if (levelString == null) {
                levelString = null;
            }
            // For "a.b.c" the search tries "a.b.c", then "a.b", then "a", and stops after "a"
            // because it has no dot.
            length = String.valueOf(name).lastIndexOf(".");
        }
        if (levelString != null) {
            logger.currentLogLevel = LoggerDefaults.stringToLevel(levelString);
        } else {
            logger.currentLogLevel = defaults.defaultLogLevel;
        }
        return logger;
    }

    @Override
    public final Function compose(Function before) {
        return Function$_CC.$default$compose(this, before);
    }
}
