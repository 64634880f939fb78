package app;

import java.util.Comparator;

/**
 * Orders entries newest first.
 */
class TimeDescComparator implements Comparator<LogEntry> {

    final MonitorLogTable owner;

    TimeDescComparator(MonitorLogTable owner) {
        this.owner = owner;
    }

    @Override
    public int compare(LogEntry a, LogEntry b) {
        return compareByTimeDesc(a, b);
    }

    public int compareByTimeDesc(LogEntry x, LogEntry y) {
        // Returns 0 for equal timestamps, so they are treated as equal.
        return x.timestamp > y.timestamp ? -1 : (x.timestamp < y.timestamp ? 1 : 0);
    }
}
