package app;

/**
 * Action of a backup row, which also gives the most rows shown.
 */
public interface BackupDataSource extends ActionInfo {

    int getMaxRows();

}
