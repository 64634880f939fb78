package app;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.inputmethod.smart.api.interfaces.SmartDecode;

import java.io.File;

/**
 * Checks a downloaded dictionary before it is reported installed: the file must exist and the
 * decoder must be able to read its dictionary header.
 */
final class DictFileValidator {

    private DictFileValidator() {
    }

    static boolean validate(Context context, String path, SmartDecode smartDecode) {
        // The cheap checks come first: isFile rejects missing paths and directories before the
        // decoder is asked.
        if (TextUtils.isEmpty(path) || !new File(path).isFile() || smartDecode == null) {
            return false;
        }
        // A null header means the decoder can't read the file.
        return smartDecode.getClassDictInfo(path, false) != null;
    }
}
