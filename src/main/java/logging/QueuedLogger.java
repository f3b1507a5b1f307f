package logging;

import java.util.Queue;

import logapi.Logger;
import loggers.LogSource;
import markers.Marker;

/**
 * Every call becomes one LogEntry on the shared queue; message text, markers and throwables are
 * not kept, only the argument values.
 */
public final class QueuedLogger implements Logger {
    public final LogSource source;
    public final String name;
    public final Queue<LogEntry> entries;

    public QueuedLogger(LogSource source, Queue<LogEntry> entries) {
        this.source = source;
        // The name is read once here, so later changes to source.name are not seen.
        this.name = source.name;
        this.entries = entries;
    }

    @Override
    public void logMessage(String msg) {
        enqueue(null);
    }

    @Override
    public void logMarked(String msg, Marker marker) {
        enqueue(null);
    }

    @Override
    public void logThrowable(String msg, Throwable err) {
        enqueue(null);
    }

    @Override
    public boolean isEnabled() {
        // Always enabled, so callers never skip a call to save work.
        return true;
    }

    @Override
    public void logValues(String msg, Integer a, Object b) {
        enqueue(new Object[] { a, b });
    }

    @Override
    public void logText(String msg) {
        enqueue(null);
    }

    @Override
    public void logValue(Object v, String s) {
        enqueue(new Object[] { v });
    }

    @Override
    public String getName() {
        return name;
    }

    /**
     * Arguments may be null; add follows the queue's own capacity rules.
     */
    public void enqueue(Object[] args) {
        LogEntry entry = new LogEntry();
        // Timestamp and thread name are read but not stored.
        System.currentTimeMillis();
        entry.source = this.source;
        entry.arguments = args;
        Thread.currentThread().getName();
        this.entries.add(entry);
    }
}
