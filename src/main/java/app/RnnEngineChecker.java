/*
 * Validates an archive that carries the rnn.so engine library and reports the outcome through an
 * ICheckerListener. It unzips the archive next to itself and reads md5 and ver from the INFO
 * section of info.ini. The library is accepted only if its computed MD5 passes
 * EngineUtils.checkSoMD5 against LocalEngineConstants.RNN_ENGINE_MD5 and also equals the declared
 * md5. The listener gets one result code per call, and the extracted folder is removed afterwards;
 * setListener returns this for chaining.
 */
package app;

import android.text.TextUtils;

import com.iflytek.common.util.data.IniUtils;
import com.iflytek.common.util.data.ZipUtils;
import com.iflytek.common.util.io.FileUtils;
import com.iflytek.common.util.security.Md5Utils;
import com.iflytek.inputmethod.service.smart.engine.LocalEngineConstants;
import com.iflytek.inputmethod.smart.api.interfaces.ICheckerListener;
import com.iflytek.inputmethod.smart.api.util.EngineUtils;

import java.io.File;
import java.util.HashMap;

public class RnnEngineChecker {
    private ICheckerListener listener;

    public RnnEngineChecker setListener(ICheckerListener listener) {
        this.listener = listener;
        return this;
    }

    public void checkResourceArchive(String path) {
        // Codes: 0 accepted, -1 MD5 rejected, -2 unzip returned no folder. -3 remains for an empty
        // path, a missing or zero-length file, or an incomplete info.ini.
        int result = -3;
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            if (file.exists() && file.length() > 0) {
                String unZipFolder = ZipUtils.unZip(path, file.getParent());
                if (TextUtils.isEmpty(unZipFolder)) {
                    result = -2;
                } else {
                    String folder = file.getParent() + File.separator + unZipFolder;
                    String infoPath = folder + File.separator + "info.ini";
                    HashMap<String, HashMap<String, String>> iniMap = IniUtils.parseIni(infoPath);
                    if (iniMap != null) {
                        HashMap<String, String> values = iniMap.get("INFO");
                        if (values != null) {
                            String sourceMD5 = values.get("md5");
                            String version = values.get("ver");
                            if (!TextUtils.isEmpty(sourceMD5) && !TextUtils.isEmpty(version)) {
                                String resourcePath = folder + File.separator + "rnn.so";
                                String currentMd5 = Md5Utils.md5EncodeFile(new File(resourcePath));
                                // Both checks must pass, so a library that matches its info.ini
                                // but fails checkSoMD5 still gives -1.
                                if (EngineUtils.checkSoMD5(currentMd5, LocalEngineConstants.RNN_ENGINE_MD5) && sourceMD5.equalsIgnoreCase(currentMd5)) {
                                    // "2.5" reports major 2 and minor 5, while a version without
                                    // exactly one dot is accepted with 0 and 0.
                                    String[] versions = version.split("\\.");
                                    if (versions == null || versions.length != 2) {
                                        result = 0;
                                        notifyResult(result, resourcePath, sourceMD5, 0, 0);
                                    } else {
                                        result = 0;
                                        notifyResult(result, resourcePath, sourceMD5, parseIntOrDefault(versions[0], 0), parseIntOrDefault(versions[1], 0));
                                    }
                                } else {
                                    result = -1;
                                }
                            }
                        }
                    }
                    // Deleted whatever the outcome, after any success callback has returned.
                    FileUtils.deleteFile(folder);
                }
            }
        } else {
            result = -3;
        }
        // The failure report carries a null path and MD5 and version 0.0.
        if (result != 0) {
            notifyResult(result, null, null, 0, 0);
        }
    }

    private void notifyResult(int errorCode, String path, String md5, int majorVersion, int minorVersion) {
        if (this.listener != null) {
            this.listener.onResult(errorCode, path, md5, majorVersion, minorVersion);
        }
    }

    /**
     * Empty or non-numeric text yields defaultInt rather than an exception.
     */
    private int parseIntOrDefault(String parseStr, int defaultInt) {
        int result = defaultInt;
        if (!TextUtils.isEmpty(parseStr)) {
            try {
                result = Integer.parseInt(parseStr);
            } catch (NumberFormatException e) {
            }
        }
        return result;
    }
}
