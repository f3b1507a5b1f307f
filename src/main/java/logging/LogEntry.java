package logging;

import loggers.LogSource;

/**
 * Mutable holder filled by QueuedLogger; arguments may be null.
 */
public final class LogEntry implements LogRecord {
    public LogSource source;
    public Object[] arguments;
}
