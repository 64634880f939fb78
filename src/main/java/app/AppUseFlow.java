package app;

/**
 * One stretch of use of an app: its package name and when the use started and ended (ms).
 */
public class AppUseFlow {

    private String app;
    /**
     * Both times are stored as given, with no check on their order. The no-argument constructor
     * leaves them at 0 and app null.
     */
    private long startTime;
    private long endTime;

    public AppUseFlow() {
    }

    public AppUseFlow(String app, long startTime, long endTime) {
        this.app = app;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public String getApp() {
        return app;
    }

    public void setApp(String app) {
        this.app = app;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
}
