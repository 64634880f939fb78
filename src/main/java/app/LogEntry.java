package app;

import java.util.ArrayList;

/**
 * Plain row holder; the static pool is never read in the shown code.
 */
public final class LogEntry {

    private static ArrayList<LogEntry> pool = new ArrayList<>();

    public int category;
    public String content;
    public long timestamp;
    public boolean uploaded;
    public int state;

    private LogEntry(int pid, String cc, long ct) {
        this.uploaded = false;
        this.category = pid;
        this.content = cc;
        this.timestamp = ct;
    }

    public static LogEntry create(int pid, String cc, long ct) {
        return new LogEntry(pid, cc, ct);
    }
}
