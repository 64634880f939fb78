/*
 * Validates a downloaded resource archive and reports the outcome through an ICheckerListener.
 * checkResourceArchive unzips the archive next to itself and reads md5 and ver from the INFO
 * section of the extracted info.ini. It compares that md5 with the MD5 computed over the extracted
 * smartres.lit and passes one result code, with path, checksum and parsed version, to the listener
 * per call. The extracted folder is deleted only after any success callback has returned.
 * setListener returns this, so it can be chained before the check.
 */
package app;

import android.text.TextUtils;

import com.iflytek.common.util.data.IniUtils;
import com.iflytek.common.util.data.ZipUtils;
import com.iflytek.common.util.io.FileUtils;
import com.iflytek.common.util.log.Logging;
import com.iflytek.common.util.security.Md5Utils;
import com.iflytek.inputmethod.smart.api.interfaces.ICheckerListener;

import java.io.File;
import java.util.HashMap;

public class AiResourceChecker {
    private ICheckerListener listener;

    public AiResourceChecker setListener(ICheckerListener listener) {
        this.listener = listener;
        return this;
    }

    public void checkResourceArchive(String path) {
        // Result codes: 0 success, -1 checksum mismatch, -2 unzip gave no folder name. -3 is kept
        // for an empty path, a missing or zero-length file, or an info.ini that lacks the INFO
        // section, md5 or ver.
        int result = -3;
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            if (file.exists() && file.length() > 0) {
                String unZipFolder = ZipUtils.unZip(path, file.getParent());
                if (TextUtils.isEmpty(unZipFolder)) {
                    result = -2;
                } else {
                    // The name returned by unZip is joined onto the archive's parent directory, so
                    // it is taken as a folder relative to that directory.
                    String folder = file.getParent() + File.separator + unZipFolder;
                    String infoPath = folder + File.separator + "info.ini";
                    HashMap<String, HashMap<String, String>> iniMap = IniUtils.parseIni(infoPath);
                    if (iniMap != null) {
                        HashMap<String, String> values = iniMap.get("INFO");
                        if (values != null) {
                            String sourceMD5 = values.get("md5");
                            String version = values.get("ver");
                            if (!TextUtils.isEmpty(sourceMD5) && !TextUtils.isEmpty(version)) {
                                String resourcePath = folder + File.separator + "smartres.lit";
                                String currentMd5 = Md5Utils.md5EncodeFile(new File(resourcePath));
                                if (sourceMD5.equalsIgnoreCase(currentMd5)) {
                                    // The version must have the form "major.minor": "3.12" reports
                                    // 3 and 12. Any other shape, such as "3" or "3.1.2", still
                                    // succeeds but reports 0 and 0.
                                    String[] versions = version.split("\\.");
                                    if (versions != null && versions.length == 2) {
                                        result = 0;
                                        if (Logging.isDebugLogging()) {
                                            Logging.d("AiChecker", "AiEngine resource is check success");
                                        }
                                        // The listener is called before the folder below is
                                        // deleted.
                                        notifyResult(result, resourcePath, sourceMD5, parseIntOrDefault(versions[0], 0), parseIntOrDefault(versions[1], 0));
                                    } else {
                                        result = 0;
                                        notifyResult(result, resourcePath, sourceMD5, 0, 0);
                                    }
                                } else {
                                    result = -1;
                                }
                            }
                        }
                    }
                    // This runs for every outcome once unzip has produced a folder.
                    FileUtils.deleteFile(folder);
                }
            }
        } else {
            result = -3;
        }
        // Success paths notify on their own, so only failures are reported here, with a null path
        // and checksum and version 0.0.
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
     * Returns defaultInt for null, empty or non-numeric text. For example, "1a" gives the default
     * instead of throwing.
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
