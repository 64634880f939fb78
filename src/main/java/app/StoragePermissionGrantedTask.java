/*
 * Runs after storage permission is granted and passes the captured types to the network check,
 * which may show a toast, back up at once, or ask for confirmation.
 */
package app;

import com.iflytek.libdynamicpermission.external.OnPermissionGranted;

import java.util.List;

class StoragePermissionGrantedTask implements OnPermissionGranted {

    final AbstractBackupPresenter presenter;
    final List types;

    StoragePermissionGrantedTask(AbstractBackupPresenter presenter, List types){
        this.presenter = presenter;
        this.types = types;
    }

    @Override
    public void doWork() {
        AbstractBackupPresenter.runNetworkCheck(presenter, types);
    }
}
