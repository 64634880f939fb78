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
        // Never returns 0, so equal timestamps are not treated as equal.
        return x.timestamp >= y.timestamp ? -1 : 1;
    }
}
