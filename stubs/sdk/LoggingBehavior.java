// Stand-in for the Facebook SDK's LoggingBehavior: the log categories callers pass to the logger.
package sdk;

public enum LoggingBehavior {
    APP_EVENTS
}
