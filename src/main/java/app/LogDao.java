package app;

import java.util.List;

/**
 * Access to timed, categorized log rows.
 */
public interface LogDao {

    List<LogEntry> queryAll();

    List<LogEntry> queryByPids(int[] category, int limit);

    int deleteByPidsAndTime(int[] pid, long begin, long end);
}
