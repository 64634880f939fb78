package app;

/**
 * Pairs a notification kind with an untyped payload. Both fields are public and can be reassigned.
 */
public class NotifyEvent {
    public NotifyEvent(NotifyType notifyType, Object paramObject) {
        this.type = notifyType;
        this.data = paramObject;
    }

    public NotifyType type;
    public Object     data;
}
