// Stand-in for the vendor SDK class com.nearme.patchtool.Patch (native bspatch, not served by any registry): no patch engine here, so every run reports failure.
package com.nearme.patchtool;

public class Patch {

    /** Result code of a run that could not apply the patch. */
    public static final int RESULT_FAILED = -1;

    /**
     * Runs "bspatch\told\tnew\tpatch"; 0 means the new file was written. The native bspatch engine
     * is not present on this host, so no file is written and RESULT_FAILED is returned.
     */
    public static int fnExecute(String cmdLine) {
        return RESULT_FAILED;
    }
}
