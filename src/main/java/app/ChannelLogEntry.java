package app;

/**
 * One row of the channel log table: its channel ("ch"), its content as read back ("cc" with "ct"),
 * and its "cp" value.
 */
public class ChannelLogEntry {

    private final int channel;
    private final String content;
    private final int cp;

    /**
     * All fields are final, so an entry never changes after it is built.
     */
    public ChannelLogEntry(int channel, String content, int cp) {
        this.channel = channel;
        this.content = content;
        this.cp = cp;
    }

    public int getChannel() {
        return channel;
    }

    public String getContent() {
        return content;
    }

    public int getCp() {
        return cp;
    }
}
