package app;

/**
 * A request posted to the recognizer thread: its type and three int arguments.
 */
public class RequestParams {
    /**
     * Set once in the constructor; what param1 to param3 hold depends on type.
     */
    public final int type;
    public final int param1;
    public final int param2;
    public final int param3;

    public RequestParams(int type, int param1, int param2, int param3) {
        this.type = type;
        this.param1 = param1;
        this.param2 = param2;
        this.param3 = param3;
    }
}
