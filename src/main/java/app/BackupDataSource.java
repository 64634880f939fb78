package app;

/**
 * Backup source that also reports its item count.
 */
public interface BackupDataSource extends BaseBackupSource {

    int getCount();

}
