/*
 * Pairs a NotifyType with an untyped payload, both held in public mutable fields.
 */
package app;

public class NotifyEvent {
    public NotifyEvent(NotifyType notifyType, Object data) {
        this.type = notifyType;
        this.data = data;
    }

    public NotifyType type;
    public Object     data;
}
