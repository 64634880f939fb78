package app;

import java.util.List;

/**
 * Access to channel-tagged log rows.
 */
public interface ChannelLogDao {

    List<ChannelLogEntry> queryRecent(int limit);

    int deleteByChannelRange(int min, int max);
}
