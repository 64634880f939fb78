/*
 * Finds the offline speech engine's native library and resource file pairs, decides which engine
 * generation is installed, and reports whether an update is needed or the device can run offline
 * speech. The path fields are static, mutable and shared by every method. They start under the
 * visible speech folder on external storage. removeFilesToHiddenDir runs at the start of almost
 * every query: it moves that folder into the app's data directory or a hidden folder and repoints
 * all the paths. checkAitalkType then probes the pairs from newest to oldest and returns a type
 * number. getDirAitalkSo, getDirAitalkRes, getDirLibAitalkSo and getAitalkVer turn that number
 * into paths and an engine version.
 */
package com.iflytek.inputmethod.depend.input.speechdecode;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import app.PatternFileFilter;
import app.PatternNameFilter;

import com.iflytek.common.util.io.FileUtils;
import com.iflytek.common.util.log.Logging;
import com.iflytek.common.util.system.CpuUtils;
import com.iflytek.common.util.system.CpuUtils.CpuInfo;
import com.iflytek.common.util.system.FilePathUtils;
import com.iflytek.common.util.system.MeMoryUtils;
import com.iflytek.common.util.system.PhoneInfoUtils;
import com.iflytek.common.util.system.SdCardUtils;
import com.iflytek.figi.FIGI;
import com.iflytek.figi.osgi.BundleContext;
import com.iflytek.inputmethod.blc.entity.AitalkInfo;
import com.iflytek.aitalk.AitalkResource;

import java.io.File;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

public class SpeechHelper
{
    public static final String TAG = SpeechHelper.class.getSimpleName();

    /**
     * Threshold compared with PhoneInfoUtils.getAvailableSpace(false) in removeFilesToHiddenDir to
     * choose the data directory over the hidden folder. The two branches there compare it
     * differently: when the visible folder is absent, a free size of exactly 100 still chooses the
     * data directory. When the visible folder exists, 100 leads to the hidden folder.
     */
    public static final int MIN_MEMORY_LEFT = 100;

    /**
     * Timeout in milliseconds for syncExecuteOnHnadlerThread, so a caller blocks for at most 20
     * seconds.
     */
    private static final int MAX_SYNC_CALL_WAIT_TIME = 20 * 1000;

    public static final String DIR_SPEECH = SdCardUtils.getExternalStorageDirectory() + File.separator + "iFlyIME" + File.separator + "speech/";

    /**
     * Public and reassigned by renamePathsToHidden and renamePathsToData, so it always names the
     * folder the path fields below currently point into.
     */
    public static String CURRENT_DIR_SPEECH = DIR_SPEECH;

    public static final String DIR_SPEECH_HIDDEN = SdCardUtils.getExternalStorageDirectory() + File.separator + ".iFlyIME" + File.separator + "speech/";


    /**
     * The non-final path fields are rewritten together by renamePathsToHidden and
     * renamePathsToData. Read them only after removeFilesToHiddenDir has run, or they may still
     * name the visible folder after the files have been moved away.
     */
    private static String DIR_AITALK_SO = DIR_SPEECH + "libAitalk5.so";
    private static String DIR_AITALK_RES = DIR_SPEECH + "libAitalk5_res_cnsms.so";

    private static final String DIR_AITALK_SO_HIDDEN = DIR_SPEECH_HIDDEN + "libAitalk5.so";
    private static final String DIR_AITALK_RES_HIDDEN = DIR_SPEECH_HIDDEN + "libAitalk5_res_cnsms.so";

    private static String DIR_AITALK5_2_SO = DIR_SPEECH + "libAitalk5_v2.so";
    private static String DIR_AITALK5_2_RES = DIR_SPEECH + "libAitalk5_res_cnsms_v2.so";

    private static final String DIR_AITALK5_2_SO_HIDDEN = DIR_SPEECH_HIDDEN + "libAitalk5_v2.so";
    private static final String DIR_AITALK5_2_RES_HIDDEN = DIR_SPEECH_HIDDEN + "libAitalk5_res_cnsms_v2.so";

    private static String DIR_AITALK5_3_SO = DIR_SPEECH + "libAitalk5_v3.so";
    private static String DIR_AITALK5_3_RES = DIR_SPEECH + "libAitalk5_res_cnsms_v3.so";

    private static final String DIR_AITALK5_3_SO_HIDDEN = DIR_SPEECH_HIDDEN + "libAitalk5_v3.so";
    private static final String DIR_AITALK5_3_RES_HIDDEN = DIR_SPEECH_HIDDEN + "libAitalk5_res_cnsms_v3.so";

    private static String DIR_AITALK5_4_SO = DIR_SPEECH + "libAitalk5_v4.so";
    private static String DIR_AITALK5_4_RES = DIR_SPEECH + "libAitalk5_res_cnsms_v4.so";

    private static final String DIR_AITALK5_4_SO_HIDDEN = DIR_SPEECH_HIDDEN + "libAitalk5_v4.so";
    private static final String DIR_AITALK5_4_RES_HIDDEN = DIR_SPEECH_HIDDEN + "libAitalk5_res_cnsms_v4.so";

    private static String DIR_AITALK5_5_RNN_SO = DIR_SPEECH + "libAitalk5_v5_rnn.so";
    private static String DIR_AITALK5_5_RNN_RES = DIR_SPEECH + "libAitalk5_res_cnsms_v5_rnn.so";

    private static final String DIR_AITALK5_5_RNN_SO_HIDDEN = DIR_SPEECH_HIDDEN + "libAitalk5_v5_rnn.so";
    private static final String DIR_AITALK5_5_RNN_RES_HIDDEN = DIR_SPEECH_HIDDEN + "libAitalk5_res_cnsms_v5_rnn.so";

    /**
     * Suffix that follows the rnn prefixes in a matched so/res pair, set only by isV5RnnExist. For
     * "libAitalk5_v5_rnn_v2.so" it holds "_v2.so", and for "libAitalk5_v5_rnn.so" it holds ".so".
     */
    private static String mRnnVer;
    private static String DIR_AITALK5_5_RNN_SO_PREFIX = "libAitalk5_v5_rnn";
    private static String DIR_AITALK5_5_RNN_RES_PREFIX = "libAitalk5_res_cnsms_v5_rnn";
    /**
     * Folder searched for versioned rnn files. It moves with the other paths, so the so and res
     * names built from it stay in the same folder.
     */
    private static String DIR_AITALK5_5_RNN_ROOT = DIR_SPEECH;
    private static String DIR_AITALK5_5_RNN_ROOT_HIDDEN = DIR_SPEECH_HIDDEN;

    private static String DIR_AITALK6_SO = DIR_SPEECH + "libAitalk6.so";
    private static String DIR_AITALK6_RES = DIR_SPEECH + "libAitalk6_res_cnsms.so";

    private static final String DIR_AITALK6_SO_HIDDEN = DIR_SPEECH_HIDDEN + "libAitalk6.so";
    private static final String DIR_AITALK6_RES_HIDDEN = DIR_SPEECH_HIDDEN + "libAitalk6_res_cnsms.so";


    /**
     * Paths relative to the app files directory; resolveV3EngineOnAndroid6 appends the type 6 one
     * to context.getFilesDir().
     */
    private static final String DIR_LIBS_AITALK_SO = "/libs/libAitalk5.so";
    private static final String DIR_LIBS_AITALK5_2_SO = "/libs/libAitalk5_v2.so";
    private static final String DIR_LIBS_AITALK5_3_SO = "/libs/libAitalk5_v3.so";
    private static final String DIR_LIBS_AITALK5_4_SO = "/libs/libAitalk5_v4.so";
    private static final String DIR_LIBS_AITALK5_5_RNN_ROOT = "/libs/";
    /**
     * Appended to each rnn prefix to form the filter regex, so names such as the prefix plus
     * "_v2.so" or plus ".so" are listed.
     */
    private static final String DIR_AITALK5_5_RNN_PATTERN = "(_v)?[0-9]*.so";
    private static final String DIR_LIBS_AITALK5_5_RNN_SO = "/libs/libAitalk5_v5_rnn.so";
    private static final String DIR_LIBS_AITALK6_SO = "/libs/libAitalk6.so";

    /**
     * Searched for in the lower-cased CPU model by isSupportOfflineSpeech; a model containing it
     * is treated as unsupported.
     */
    public static final String CPU_ARM_V6 = "(v6";

    /**
     * Returned by getAitalkVer for each engine type and passed to checkResourceFile; types 6, 7
     * and 8 all share VER_AITALK_5_3.
     */
    private static final int VER_AITALK_5 = 1003;
    private static final int VER_AITALK_5_2 = 1015;
    private static final int VER_AITALK_5_3 = 1022;
    private static final int VER_AITALK_6 = 1100;
    public static final String URL_PATH = "URL_PATH";
    public static final String FILE_PATH = "FILE_PATH";

    /**
     * MIN_RAM_REQUIRE is compared with the free RAM from MeMoryUtils.getLeftRam, and the two
     * RAM_REQUIRE values with the total from MeMoryUtils.getTotalRam, in getAitalkChildType.
     */
    public static final int MIN_RAM_REQUIRE = 50;
    public static final int RAM_REQUIRE_1G = 1000;
    public static final int RAM_REQUIRE_2G = 1700;


    /**
     * Synchronized because it moves whole folders and rewrites shared static paths, and many
     * public methods call it.
     */
    private static synchronized void removeFilesToHiddenDir() {
        Context context = getSpeechContext();
        String speechDataDir = getSpeechDataDir(context);
        // Visible folder absent: either the files were already moved by an earlier call or none
        // were ever downloaded, so this branch only settles where the paths point.
        if (!FileUtils.isExist(DIR_SPEECH)){
            // Without an application context there is no data directory, so the hidden folder is
            // the only place left.
            if (context == null||TextUtils.isEmpty(speechDataDir)) {
                renamePathsToHidden();
            } else {
                // No hidden folder either, so the data directory becomes the lookup location
                // whether or not it holds any files.
                if (!FileUtils.isExist(DIR_SPEECH_HIDDEN)){
                    renamePathsToData();
                }else{
                    int freeSize = PhoneInfoUtils.getAvailableSpace(false);
                    boolean isSuc;
                    if (Logging.isDebugLogging()) {
                        Logging.d("AiTalk", "freeSize: " + freeSize);
                    }
                    // Example: free size 80 keeps the files in the hidden folder, while 150 moves
                    // them into the data directory.
                    if (freeSize < MIN_MEMORY_LEFT) {
                        renamePathsToHidden();
                    } else {
                        File file = new File(speechDataDir);
                        if (!file.exists()) {
                            file.mkdirs();
                        }
                        // A rename is tried first and copying is the fallback, for example when
                        // the two folders are on different storage. If both fail, the path fields
                        // keep their previous values.
                        isSuc = FileUtils.renameFile(DIR_SPEECH_HIDDEN, speechDataDir, true);
                        if (!isSuc) {
                            isSuc = FileUtils.copyFile(DIR_SPEECH_HIDDEN, speechDataDir, true);
                        }
                        // The source is deleted only after a successful move, so a failed copy
                        // never loses the engine files.
                        if (isSuc) {
                            FileUtils.deleteFile(DIR_SPEECH_HIDDEN);
                            renamePathsToData();
                        }
                    }
                }
            }
        }else {
            boolean isSuc;
                // Visible folder present: its contents go to the hidden folder by default, or to
                // the data directory when a context exists and space allows.
                String dir = DIR_SPEECH_HIDDEN;
                // Stays 0 when there is no context, which makes the check at the end pick
                // renamePathsToHidden.
                int freeSize = 0;
                if (context == null||TextUtils.isEmpty(speechDataDir)) {
                } else {
                    freeSize = PhoneInfoUtils.getAvailableSpace(false);
                    if (Logging.isDebugLogging()) {
                        Logging.d("AiTalk", "freeSize: " + freeSize);
                    }
                    // Strictly greater, so a free size of exactly 100 here still chooses the
                    // hidden folder.
                    if (freeSize > MIN_MEMORY_LEFT){
                        dir = speechDataDir;
                    }
                }
                File file = new File(dir);
                if (!file.exists()) {
                    file.mkdirs();
                }

                // Same rename-then-copy order as above; when both fail the visible folder is kept
                // and the paths are left unchanged.
                isSuc = FileUtils.renameFile(DIR_SPEECH, dir, true);
                if (!isSuc) {
                    isSuc = FileUtils.copyFile(DIR_SPEECH, dir, true);
                }
                if (isSuc) {
                    FileUtils.deleteFile(DIR_SPEECH);
                    // Repeats the space test so the paths follow the folder the files were
                    // actually moved into.
                    if (freeSize > MIN_MEMORY_LEFT) {
                        renamePathsToData();
                    } else {
                        renamePathsToHidden();
                    }
               }
            }
    }

    /**
     * 指向隐藏目录
     */
    private static void renamePathsToHidden() {
        // Every path, the rnn root and CURRENT_DIR_SPEECH switch together, so existence checks and
        // type lookups never mix two folders.
        DIR_AITALK_SO = DIR_AITALK_SO_HIDDEN ;
        DIR_AITALK_RES = DIR_AITALK_RES_HIDDEN ;

        DIR_AITALK5_2_SO= DIR_AITALK5_2_SO_HIDDEN ;
        DIR_AITALK5_2_RES= DIR_AITALK5_2_RES_HIDDEN ;

        DIR_AITALK5_3_SO= DIR_AITALK5_3_SO_HIDDEN ;
        DIR_AITALK5_3_RES= DIR_AITALK5_3_RES_HIDDEN ;
        DIR_AITALK5_4_SO= DIR_AITALK5_4_SO_HIDDEN ;
        DIR_AITALK5_4_RES= DIR_AITALK5_4_RES_HIDDEN;
        DIR_AITALK5_5_RNN_SO= DIR_AITALK5_5_RNN_SO_HIDDEN ;
        DIR_AITALK5_5_RNN_RES= DIR_AITALK5_5_RNN_RES_HIDDEN ;
        DIR_AITALK6_SO= DIR_AITALK6_SO_HIDDEN ;
        DIR_AITALK6_RES= DIR_AITALK6_RES_HIDDEN;

        DIR_AITALK5_5_RNN_ROOT = DIR_AITALK5_5_RNN_ROOT_HIDDEN;

        CURRENT_DIR_SPEECH = DIR_SPEECH_HIDDEN;
    }


    /**
     * 指向数据目录
     */
    private static void renamePathsToData() {
        // With a null context the directory is empty and nothing is reassigned, so the fields keep
        // whatever they pointed to before.
        String dir = getSpeechDataDir(getSpeechContext());
        if (!TextUtils.isEmpty(dir)) {
            DIR_AITALK_SO = dir + "libAitalk5.so";
            DIR_AITALK_RES = dir + "libAitalk5_res_cnsms.so";

            DIR_AITALK5_2_SO = dir + "libAitalk5_v2.so";
            DIR_AITALK5_2_RES = dir + "libAitalk5_res_cnsms_v2.so";

            DIR_AITALK5_3_SO = dir + "libAitalk5_v3.so";
            DIR_AITALK5_3_RES = dir + "libAitalk5_res_cnsms_v3.so";

            DIR_AITALK5_4_SO = dir + "libAitalk5_v4.so";
            DIR_AITALK5_4_RES = dir + "libAitalk5_res_cnsms_v4.so";

            DIR_AITALK5_5_RNN_SO= dir + "libAitalk5_v5_rnn.so";
            DIR_AITALK5_5_RNN_RES= dir + "libAitalk5_res_cnsms_v5_rnn.so";

            DIR_AITALK6_SO= dir + "libAitalk6.so";
            DIR_AITALK6_RES= dir + "libAitalk6_res_cnsms.so";

            DIR_AITALK5_5_RNN_ROOT = dir;

            CURRENT_DIR_SPEECH = dir;
        }
    }

    /**
     * return true if the engine files need update
     */
    public static boolean needUpdateAitalk() {
        // Stays false when the SD card is unavailable, when no engine pair exists at all, or when
        // a v6, rnn or v4 pair is present.
        boolean isNeedUpdate = false;

        //判断sdcard是否可用 可用再判断是否有引擎文件
        if (SdCardUtils.checkSDCardStatus())
        {
            // Relocation comes first so that the existence checks below look in the folder the
            // files now live in.
            removeFilesToHiddenDir();

            File v6Res = new File(DIR_AITALK6_RES);
            File v6So = new File(DIR_AITALK6_SO);

            // A complete v6 pair or a matched rnn pair counts as current, and no older generation
            // is checked.
            if ((!v6Res.exists() || !v6So.exists())&&!isV5RnnExist()){// 没有v6的情况下往下找
                File v4Res = new File(DIR_AITALK5_4_RES);
                File v4So = new File(DIR_AITALK5_4_SO);

                if (v4Res.exists() && v4So.exists()){//if exist Aitalk 5.4ver
                    isNeedUpdate = false;
                }else {
                    File v3Res = new File(DIR_AITALK5_3_RES);
                    File v3So = new File(DIR_AITALK5_3_SO);

                    if ( v3Res.exists() && v3So.exists() ){//if exist Aitalk 5.3ver
                        // A v3 pair asks for an update only on API 23 and above; on older releases
                        // it is kept.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            isNeedUpdate = true;
                        }
                    }else{
                        File resFile = new File(DIR_AITALK5_2_RES);
                        File soFile = new File(DIR_AITALK5_2_SO);
                        if (resFile.exists()&&soFile.exists()){//if exist Aitalk 5.2ver
                            //if not exist Aitalk 5.3, then just return true
                            if (!v3Res.exists() || !v3So.exists() ) {
                                // Reaching this line already means the v3 pair is incomplete, so a
                                // v2 pair always reports that an update is needed; the v1 case
                                // below works the same way.
                                isNeedUpdate = true;
                            }
                        }else {//otherwise check Aitalk 5.ver
                            resFile = new File(DIR_AITALK_RES);
                            soFile = new File(DIR_AITALK_SO);
                            if( resFile.exists()&&soFile.exists()){
                                //if not exist Aitalk 5.3, then just return true
                                if (!v3Res.exists() || !v3So.exists() )
                                    isNeedUpdate = true;
                            }
                        }
                    }
                }
            }
        }
        return isNeedUpdate;
    }


    /**
     * true if the given version is newer than the local resource sub version
     */
    public static boolean checkAitalkResUpdate(Context context, AitalkInfo aitalkinfo) {
        // Example: a server version code of 12 against a local sub version of 10 gives true. A
        // local value of -1 (unreadable) never triggers an update.
        boolean isUpdate = false;

        if (SdCardUtils.checkSDCardStatus()) {
            removeFilesToHiddenDir();

            int defaultVer = aitalkinfo.mVersionCode;
            int localVer = getAitalkResourceSubVer();

            if (localVer >= 0 && defaultVer > localVer) {
                isUpdate = true;
            }
        }

        return isUpdate;
    }

    /**
     * Get the sub version of the local resource file, -1 if unavailable
     */
    public static int getAitalkResourceSubVer(){
        // -1 is returned when the SD card is unavailable, when either file of the chosen pair is
        // missing, or when the resource check returns 800016.
        int ver = -1; //error

        if (SdCardUtils.checkSDCardStatus()) {
            removeFilesToHiddenDir();

            // checkAitalkType picks the newest installed generation, so the sub version read
            // belongs to that pair.
            int aitalkType = checkAitalkType();

            File resFile = new File(getDirAitalkRes(aitalkType));
            File soFile = new File(getDirAitalkSo(aitalkType));

            if (resFile.exists() && soFile.exists()) {
                AitalkResource aitalkResource = new AitalkResource();
                // The resource is checked against the engine version of the same type, via
                // getAitalkVer.
                int checkErrCode = aitalkResource.checkResourceFile(getDirAitalkRes(aitalkType) ,getAitalkVer(aitalkType));

                // Closed before the sub version is read; the value is taken from the same object
                // afterwards.
                aitalkResource.close();

                // Only the code 800016 leaves ver at -1; any other code still reports the sub
                // version.
                if (checkErrCode != 800016) {
                    ver = aitalkResource.getSubVersion();
                }
            }
        }

        return ver;
    }

    /**
     * aitalk child type<br>
     * 0: full<br>
     * 1: aitalk5_v4 or mid-range device<br>
     * 2: simple<br>
     *
     * @return aitalk child type
     */
    public static int getAitalkChildType(Context context) {
        // Uses the path fields as they currently stand for the v6 check, so it relies on an
        // earlier relocation; isV5RnnExist triggers one itself.
        int result = 0;

        File v6Res = new File(DIR_AITALK6_RES);
        File v6So = new File(DIR_AITALK6_SO);
        if (v6Res.exists() && v6So.exists()) {
            result = 0;//aitalk6
        } else if (isV5RnnExist()) {
            result = 0;//aitalk5_rnn
        } else {
            // On API 23 and above every device without v6 or rnn files is treated as full, with no
            // hardware probe.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                result = 0;
            } else {
                File v4Res = new File(DIR_AITALK5_4_RES);
                File v4So = new File(DIR_AITALK5_4_SO);
                if (v4Res.exists() && v4So.exists()) {
                    result = 1;//aitalk5_v4
                }else {
                    int curCpuFreq = CpuUtils.getCurCpuFreq();
                    int coresNum = CpuUtils.getCoresNum();
                    long freeRam = MeMoryUtils.getLeftRam(context);
                 /*手机总内存*/
                    long totalRam = MeMoryUtils.getTotalRam();
                    // Full needs frequency times cores of at least 1,500,000, more than two cores,
                    // at least 1700 total RAM and more than 50 free. Example: 4 cores at 400000
                    // give 1,600,000 and pass the first test.
                    if (((curCpuFreq * coresNum) >= 1500000) && (coresNum > 2)
                            && ((totalRam) >= RAM_REQUIRE_2G)
                            && freeRam > MIN_RAM_REQUIRE) {// full
                        result = 0;
                    } else if (((curCpuFreq * coresNum) >= 1200000) && (coresNum > 1)
                            && ((totalRam) >= RAM_REQUIRE_1G)
                            && freeRam > MIN_RAM_REQUIRE) {
                        // Mid-range hardware, for example 2 cores at 600000 giving 1,200,000 with
                        // at least 1000 total RAM. Such a device still becomes full (0) when the
                        // absolute screen width is at least 1080, and otherwise becomes 1.
                        if (PhoneInfoUtils.getAbsScreenWidth(context) >= 1080 || Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//full
                            result = 0;
                        } else {
                            result = 1;
                        }
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            result = 0;
                        } else {
                            // Everything below the mid-range bounds gets the simple engine (2).
                            result = 2;// simple
                        }
                    }
                    if (Logging.isDebugLogging()) {
                        Logging.d(TAG, "cpu freq: " + curCpuFreq + " cpu num: " +
                                coresNum + " mem total: " + totalRam + " mem left: " + freeRam + " offline type: " + result);
                    }
                }
            }
        }

        return result;
    }

    /**
     * checkAitalkType
     *
     * @return aitalk type<br>
     * <p/>
     * 4:aitalk5<br>
     * 5:aitalk5(v2), also when no engine file exists<br>
     * 6:aitalk5(v3)<br>
     * 7:aitalk5(v4)<br>
     * 8:aitalk5(v5_rnn)<br>
     * 9:aitalk6<br>
     */
    public static int checkAitalkType() {
        removeFilesToHiddenDir();

        // Default is the rnn type; it is also what API 23 and above gets when neither v6 nor rnn
        // files exist.
        int result = 8;

        File v6Res = new File(DIR_AITALK6_RES);
        File v6So = new File(DIR_AITALK6_SO);

        // Probed from newest to oldest, and the first complete pair wins; a lone library or
        // resource file does not count.
        if (v6Res.exists() && v6So.exists()) {
            if (Logging.isDebugLogging()) {
                Logging.d(TAG, "v6");
            }
            result = 9;//aitalk6
        } else if (isV5RnnExist()) {
            if (Logging.isDebugLogging()) {
                Logging.d(TAG, "v5_rnn");
            }
            result = 8;//aitalk5_rnn
        } else {
            // On API 23 and above the older v4 to v1 pairs are never selected, so those devices
            // always resolve to type 8 or 9.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                result = 8;//aitalk5_rnn
            } else {
                File v4Res = new File(DIR_AITALK5_4_RES);
                File v4So = new File(DIR_AITALK5_4_SO);

                if (v4Res.exists() && v4So.exists()) {
                    if (Logging.isDebugLogging()) {
                        Logging.d(TAG, "v4");
                    }
                    result = 7;//aitalk5_v4
                } else {
                    File v3Res = new File(DIR_AITALK5_3_RES);
                    File v3So = new File(DIR_AITALK5_3_SO);

                    if (v3Res.exists() && v3So.exists()) {
                        if (Logging.isDebugLogging()) {
                            Logging.d(TAG, "v3");
                        }
                        result = 6;//aitalk5_v3
                    } else {
                        File v2Res = new File(DIR_AITALK5_2_RES);
                        File v2So = new File(DIR_AITALK5_2_SO);

                        if (v2Res.exists() && v2So.exists()) {
                            if (Logging.isDebugLogging()) {
                                Logging.d(TAG, "v2");
                            }
                            result = 5;//aitalk5_v2
                        } else {
                            File v1Res = new File(DIR_AITALK_RES);
                            File v1So = new File(DIR_AITALK_SO);

                            if (v1Res.exists() && v1So.exists()) {
                                if (Logging.isDebugLogging()) {
                                    Logging.d(TAG, "v1");
                                }
                                result = 4;//aitalk5_v1
                            } else {
                                if (Logging.isDebugLogging()) {
                                    Logging.d(TAG, "not exist");
                                }
                                // With no pair at all the v2 type is reported, so callers get v2
                                // paths and VER_AITALK_5_2 for a fresh download.
                                result = 5;//aitalk5_v2
                            }
                        }
                    }
                }
            }
        }

        return result;
    }

    /**
     * Maps a type from checkAitalkType to the library path in the current folder. Type 8 resolves
     * through the rnn version lookup, and any unknown type falls back to the v1 library.
     */
    public static String getDirAitalkSo(int aitalkType) {
        removeFilesToHiddenDir();
        return aitalkType == 4?DIR_AITALK_SO:
                aitalkType == 5?DIR_AITALK5_2_SO:
                aitalkType == 6?DIR_AITALK5_3_SO:
                aitalkType == 7?DIR_AITALK5_4_SO:
                aitalkType == 8?getV5RnnSoSrcName():
                aitalkType == 9?DIR_AITALK6_SO:
                DIR_AITALK_SO;
    }

    /**
     * Resource counterpart of getDirAitalkSo with the same mapping; unknown types give the v1
     * resource path.
     */
    public static String getDirAitalkRes(int aitalkType) {
        removeFilesToHiddenDir();
        return aitalkType == 4?DIR_AITALK_RES:
                aitalkType == 5?DIR_AITALK5_2_RES:
                aitalkType == 6?DIR_AITALK5_3_RES:
                aitalkType == 7?DIR_AITALK5_4_RES:
                aitalkType == 8?getV5RnnResName():
                aitalkType == 9?DIR_AITALK6_RES:
                DIR_AITALK_RES;
    }

    /**
     * Returns a path relative to the app files directory rather than an absolute one. Type 8 keeps
     * the matched rnn suffix, so the destination name matches the source name.
     */
    public static String getDirLibAitalkSo(int aitalkType) {
        removeFilesToHiddenDir();
        return aitalkType == 4?DIR_LIBS_AITALK_SO:
                aitalkType == 5?DIR_LIBS_AITALK5_2_SO:
                aitalkType == 6?DIR_LIBS_AITALK5_3_SO:
                aitalkType == 7?DIR_LIBS_AITALK5_4_SO:
                aitalkType == 8?getV5RnnSoDestName():
                aitalkType == 9?DIR_LIBS_AITALK6_SO:
                DIR_LIBS_AITALK_SO;
    }

    public static void collectAitalkErr(int errorCode, String message) {
    }

    /**
     * 判断语音包里是否存在语音
     */
    public static boolean isHasAitalkFileInSpeech() {
        // Looks only at the v4 down to v1 pairs; v6 and rnn files do not make this return true.
        removeFilesToHiddenDir();
        File v4Res = new File(DIR_AITALK5_4_RES);
        File v4So = new File(DIR_AITALK5_4_SO);

        if (v4Res.exists() && v4So.exists()) {
            return true;
        }else{
            File v3Res = new File(DIR_AITALK5_3_RES);
            File v3So = new File(DIR_AITALK5_3_SO);

            if (v3Res.exists() && v3So.exists()) {
                return true;
            }else {
                File resFile = new File(DIR_AITALK5_2_RES);
                File soFile = new File(DIR_AITALK5_2_SO);

                if (resFile.exists() && soFile.exists()) {
                    return true;
                }else {
                    File v1Res = new File(DIR_AITALK_RES);
                    File v1So = new File(DIR_AITALK_SO);
                    return v1Res.exists() && v1So.exists();
                }
            }
        }
    }


    /**
     *  @return -1：非armeabi-v7a/arm64<br>
     *           0: 不支持的机型<br>
     *           1: 支持离线语音
     */
    public static int checkOfflineSpeech(Context context) {
        // 0 for the three models checked by PhoneInfoUtils. Otherwise "armeabi-v7a" or any ABI
        // containing "arm64", such as "arm64-v8a", gives 1, and anything else, such as "x86",
        // gives -1.
        int result =0;

        if (PhoneInfoUtils.isM9(context) || PhoneInfoUtils.isGTS7568()
                || PhoneInfoUtils.isLenovoA5800D()) {
            // do nothing now
        } else {
            if (Logging.isDebugLogging()) {
                Logging.d(TAG, " phone: " + android.os.Build.MODEL);
            }

            String abi = CpuUtils.getCpuAbi();

            if ("armeabi-v7a".equals(abi)) {
                result = 1;
            }else if(abi.contains("arm64")){
                result = 1;
            } else {
                result = -1;
            }
        }

        return result;
    }

    /**
     * 支持离线语音的机型
     */
    public static boolean isSupportOfflineSpeech(Context context) {
        // -1 is not a refusal: the CPU model decides it. A model whose lower-case form contains
        // "(v6" is rejected, while missing CPU info or an empty model is accepted.
        boolean result = false;

        int checkOfflineSpeech = SpeechHelper.checkOfflineSpeech(context);
        if (checkOfflineSpeech != 0){
            if (checkOfflineSpeech == 1) {
                result = true;
            } else {
                // check cpu info
                CpuInfo cpuInfo = CpuUtils.getCpuInfo();
                if (cpuInfo != null) {
                    String cpuModel = cpuInfo.getmCpuModel();
                    if (!TextUtils.isEmpty(cpuModel) && cpuModel.toLowerCase(Locale.getDefault()).contains(SpeechHelper.CPU_ARM_V6)) {
                        // do nothing now
                    } else {
                        result = true;
                    }
                } else {
                    result = true;
                }
            }
        }
        return result;
    }

    /**
     * 获取语音模块目录
     */
    public static String getSpeechDataDir(Context context) {
        // The trailing separator lets callers append file names directly. The empty string for a
        // null context is what removeFilesToHiddenDir and renamePathsToData treat as having no
        // data directory.
        return context!=null?FilePathUtils.getFilesDir(context)+File.separator+"speech"+File.separator:"";
    }

    /**
     * Returns null when the rnn root is missing or is not a directory; otherwise it returns the
     * library files whose names fit the prefix plus DIR_AITALK5_5_RNN_PATTERN.
     */
    private static File[] getV5RnnSo(){
        removeFilesToHiddenDir();
        File root = new File(DIR_AITALK5_5_RNN_ROOT);
        if(!root.exists() || !root.isDirectory()) {
            return null;
        }
        Pattern p = Pattern.compile(DIR_AITALK5_5_RNN_SO_PREFIX + DIR_AITALK5_5_RNN_PATTERN);
        return root.listFiles(new PatternFileFilter(p));
    }

    /**
     * Same as getV5RnnSo but for resource files, using the resource prefix and PatternNameFilter.
     */
    private static File[] getV5RnnRes(){
        removeFilesToHiddenDir();
        File root = new File(DIR_AITALK5_5_RNN_ROOT);
        if(!root.exists() || !root.isDirectory()) {
            return null;
        }
        Pattern p = Pattern.compile(DIR_AITALK5_5_RNN_RES_PREFIX + DIR_AITALK5_5_RNN_PATTERN);
        return root.listFiles(new PatternNameFilter(p));
    }

    /**
     * True only when a library and a resource share the same suffix after their prefixes. Example:
     * "libAitalk5_v5_rnn_v2.so" and "libAitalk5_res_cnsms_v5_rnn_v2.so" both end in "_v2.so",
     * which becomes mRnnVer.
     */
    private static boolean isV5RnnExist(){
        removeFilesToHiddenDir();
        File[] so = getV5RnnSo();
        File[] res = getV5RnnRes();
        if(so == null || so.length <= 0 ||
                res == null || res.length <= 0){
            return false;
        }
        // The shorter list drives the loop. Each match overwrites mRnnVer, so after several
        // matches the last one found is kept.
        if(so.length > res.length){
            for(int i = 0; i < res.length; ++i){
                String ver = res[i].getName().substring(DIR_AITALK5_5_RNN_RES_PREFIX.length());
                for(int j = 0; j< so.length; ++j){
                    if(so[j].getName().endsWith(ver)){
                        mRnnVer = ver;
                        break;
                    }
                }
            }
        }else{
            for(int i = 0; i < so.length; ++i){
                String ver = so[i].getName().substring(DIR_AITALK5_5_RNN_SO_PREFIX.length());
                for(int j = 0; j< res.length; ++j){
                    if(res[j].getName().endsWith(ver)){
                        mRnnVer = ver;
                        break;
                    }
                }
            }
        }
        if(Logging.isDebugLogging()){
            Logging.d(TAG, "rnn ver: " + mRnnVer);
        }
        // mRnnVer is never cleared, so a suffix found by an earlier call keeps this returning
        // true.
        return !TextUtils.isEmpty(mRnnVer);
    }

    /**
     * With no cached suffix it runs isV5RnnExist, which may set one; the else-if then builds the
     * name from it. If no suffix turns up, the fixed unversioned rnn path is returned.
     */
    private static String getV5RnnSoSrcName(){
        removeFilesToHiddenDir();
        if (TextUtils.isEmpty(mRnnVer) && !isV5RnnExist()) {
            return DIR_AITALK5_5_RNN_SO;
        }else if (!TextUtils.isEmpty(mRnnVer)) {
            return DIR_AITALK5_5_RNN_ROOT + DIR_AITALK5_5_RNN_SO_PREFIX + mRnnVer;
        }else{
            return DIR_AITALK5_5_RNN_SO;
        }
    }

    /**
     * Same lookup as getV5RnnSoSrcName but relative to the libs folder, for example
     * "/libs/libAitalk5_v5_rnn_v2.so".
     */
    private static String getV5RnnSoDestName(){
        removeFilesToHiddenDir();
        if(TextUtils.isEmpty(mRnnVer) && !isV5RnnExist()){
            return DIR_LIBS_AITALK5_5_RNN_SO;
        }else if(!TextUtils.isEmpty(mRnnVer)){
            return DIR_LIBS_AITALK5_5_RNN_ROOT + DIR_AITALK5_5_RNN_SO_PREFIX + mRnnVer;
        } else{
            return DIR_LIBS_AITALK5_5_RNN_SO;
        }
    }

    /**
     * Resource counterpart: root plus the resource prefix plus mRnnVer, or the fixed rnn resource
     * path when no suffix is known.
     */
    private static String getV5RnnResName(){
        removeFilesToHiddenDir();
        if(TextUtils.isEmpty(mRnnVer) && !isV5RnnExist()){
            return DIR_AITALK5_5_RNN_RES;
        }else if(!TextUtils.isEmpty(mRnnVer)){
            return DIR_AITALK5_5_RNN_ROOT + DIR_AITALK5_5_RNN_RES_PREFIX + mRnnVer;
        } else{
            return DIR_AITALK5_5_RNN_RES;
        }
    }

    /**
     * Unknown types keep VER_AITALK_5, like type 4.
     */
    public static int getAitalkVer(int aitalkType) {
        int ver = VER_AITALK_5;
        if (aitalkType == 4) {
            ver = VER_AITALK_5;// Aitalk Ver 1003 by default
        } else if (aitalkType == 5) {
            ver = VER_AITALK_5_2;
        } else if (aitalkType == 6) {
            ver = VER_AITALK_5_3;
        } else if (aitalkType == 7) {
            ver = VER_AITALK_5_3;
        } else if (aitalkType == 8) {
            ver = VER_AITALK_5_3;
        } else if (aitalkType == 9) {
            ver = VER_AITALK_6;
        }
        return ver;
    }

    /**
     * Runs only on API 23 and above, when checkAitalkType reports v3 and the device is not rated
     * simple. It turns offline speech off through the callback if it is on. Then it deletes the
     * copied v3 library and the contents of both the visible and the hidden speech folders.
     */
    public static void resolveV3EngineOnAndroid6(Context context, ResolveV3EngineOnAndroid6Callback callback) {
        if (PhoneInfoUtils.isOrAboveM() && checkAitalkType() == 6 && getAitalkChildType(context) != 2) {
                if(callback!=null&&callback.isOfflineSpeechEnable()){
                    callback.setOfflineSpeechEnable(false);
                }
            new File(context.getFilesDir()+getDirLibAitalkSo(6)).delete();
            // 删除旧的v3引擎文件
            FileUtils.deleteChildFile(DIR_SPEECH);
            FileUtils.deleteChildFile(DIR_SPEECH_HIDDEN);
        }
    }

    /**
     * Posts the callable to the handler's thread and blocks the caller for up to
     * MAX_SYNC_CALL_WAIT_TIME. It returns null for a null handler, a timeout, an interrupt or an
     * exception from the callable. On the handler's own thread the task cannot run before the wait
     * ends, so null comes back after 20 seconds.
     */
    public static Object syncExecuteOnHnadlerThread(Handler handler, Callable<Object> callable) {

        if (null != handler) {
            FutureTask<Object> futureTask = new FutureTask<>(callable);
            handler.post(futureTask);
            try {
                return futureTask.get(MAX_SYNC_CALL_WAIT_TIME, TimeUnit.MILLISECONDS);
            } catch (Exception e) {

            }
        }
        return null;
    }

    /**
     * 判断本地是否存在 库
     */
    public static boolean isResExsits(){
        // Uses the same type and path mapping as the engine loader. On API 23 and above with no
        // files, type 8 names the default rnn pair, which does not exist, so the result is false.
        int type = checkAitalkType();
        File resFile = new File(getDirAitalkRes(type));
        File soFile = new File(getDirAitalkSo(type));

        return resFile.exists() && soFile.exists();
    }

    /**
     * Same as isResExsits(); the files lie in the same place whatever the context.
     */
    public static boolean isResExsits(Context context) {
        return isResExsits();
    }

    /**
     * Same as checkAitalkType(); the type does not depend on the context.
     */
    public static int checkAitalkType(Context context) {
        return checkAitalkType();
    }

    /**
     * Takes the application context from the bundle context, or null when there is none. A null
     * context makes getSpeechDataDir return "" and steers relocation to the hidden folder.
     */
    public static Context getSpeechContext(){
        BundleContext bundleContext = FIGI.getBundleContext();
        if(bundleContext!=null){
            return  bundleContext.getApplicationContext();
        }else return null;
    }

    /**
     * Lets resolveV3EngineOnAndroid6 read and switch the offline speech setting without knowing
     * where it is stored; it is only switched off when it currently reads as enabled.
     */
    public interface ResolveV3EngineOnAndroid6Callback {
        boolean isOfflineSpeechEnable();

        void setOfflineSpeechEnable(boolean enable);
    }
}
