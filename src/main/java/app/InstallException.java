/*
 * Checked exception whose message shows a PrepareResult's code text, message and low-storage flag,
 * with its error as cause.
 */
package app;

import com.iflytek.figi.InstallCode;

public class InstallException extends Exception {
    public InstallException(PrepareResult prepareResult) {
        super("result : " + InstallCode.getMessage(prepareResult.getCode()) + "\n" + "message : " + prepareResult.getMessage() + "\n" + "lowSpace : " + SpaceChecker.isStorageError(prepareResult.getError()) + "\n", prepareResult.getError());
    }
}
