package logging;

import log.InternalLogger;

/** Holds the shared logger instance. */
public final class LogSettings {
    public static final InternalLogger companion = new InternalLogger();

    private LogSettings() {
    }
}
