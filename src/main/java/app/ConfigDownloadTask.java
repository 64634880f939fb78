package app;

/**
 * A plan whose config file is still to be handled: type 1 downloads it, type 2 reads the file
 * already at filePath again.
 */
public class ConfigDownloadTask {

    private int type;
    private String filePath;
    private SearchConfigPlan plan;

    /**
     * There are no setters, so a task keeps these values for its whole life.
     */
    public ConfigDownloadTask(int type, String filePath, SearchConfigPlan plan) {
        this.type = type;
        this.filePath = filePath;
        this.plan = plan;
    }

    public int getType() {
        return type;
    }

    public String getFilePath() {
        return filePath;
    }

    public SearchConfigPlan getPlan() {
        return plan;
    }
}
