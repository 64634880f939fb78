package com.iflytek.inputmethod.process;

import java.io.File;

/**
 * Directories the download processor saves into.
 */
public final class ProcessPathResolver {

    private ProcessPathResolver() {
    }

    /** Downloaded input resources, under ProcessManager.BASE_DIR. */
    public static String getResourceDir() {
        // BASE_DIR must end with a separator for "resource" to be a subdirectory; the result ends
        // with one too, ready for file names.
        return ProcessManager.BASE_DIR + "resource" + File.separator;
    }
}
