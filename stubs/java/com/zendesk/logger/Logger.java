package com.zendesk.logger;

/** Stand-in for the Zendesk SDK's logger (not served by any registry). */
public class Logger {
    private static boolean loggable;

    public static void setLoggable(boolean loggable) {
        Logger.loggable = loggable;
    }

    public static boolean isLoggable() {
        return loggable;
    }
}
