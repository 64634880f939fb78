/*
 * Static helpers that manage the offline recognizer through an AsrInput: unpacking its resource
 * archive, checking free memory and resources before use, releasing it, adding lexicon words and
 * creating it. Release, lexicon and create each attach a forwarding listener that passes on only
 * the callbacks that step expects to the caller's OnAitalkSetListener. Release and the resource
 * check can also switch the offline-speech run setting off.
 */
package app;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.common.util.data.ZipUtils;
import com.iflytek.common.util.io.FileUtils;
import com.iflytek.common.util.log.Logging;
import com.iflytek.common.util.system.MeMoryUtils;
import com.iflytek.common.util.system.PhoneInfoUtils;
import com.iflytek.figi.FIGI;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.depend.input.aitalk.constants.AiTalkInstallConstants;
import com.iflytek.inputmethod.depend.input.speechdecode.SpeechHelper;
import com.iflytek.inputmethod.depend.input.speechdecode.interfaces.OnAitalkSetListener;
import com.iflytek.inputmethod.speech.api.interfaces.AsrInput;
import com.iflytek.inputmethod.speech.api.util.SpeechAitalkEntity;

import java.io.File;

/**
 * Aitalk helper utility class.
 */
public class AitalkHelper {

    /**
     * Install aitalk package: extract the zip archive.
     * Returns 0 on success, 255 on failure.
     */
    public static int installAitalkPackage(String fileName) {
        if (TextUtils.isEmpty(fileName))
            return 255;
        // Starts as the failure code and is overwritten only by the unzip outcome.
        int result = 255;
        // Both speech directories are emptied before the target is chosen, so an earlier
        // extraction is gone even if this one fails.
        FileUtils.deleteChildFile(SpeechHelper.DIR_SPEECH);
        FileUtils.deleteChildFile(SpeechHelper.DIR_SPEECH_HIDDEN);
        Context context = SpeechHelper.getSpeechContext();
        String dill = SpeechHelper.getSpeechDataDir(context);
        String dir = SpeechHelper.DIR_SPEECH_HIDDEN;
        // The data directory replaces the hidden speech directory only when a context and data dir
        // exist and the reported free space exceeds 100. For example, 80 keeps the hidden
        // directory, although the data dir has already been emptied.
        if (context != null && !TextUtils.isEmpty(dill)) {
            FileUtils.deleteChildFile(dill);
            int freeSize = PhoneInfoUtils.getAvailableSpace(false);
            if (Logging.isDebugLogging())
                Logging.d("AiTalk", "freeSize: " + freeSize);
            if (freeSize > 100)
                dir = dill;
        }
        // A null return from unZip means failure; any non-null value means success.
        if (ZipUtils.unZip(fileName, dir) == null)
            result = 255;
        else
            result = 0;
        // The archive is removed whatever the unzip outcome was.
        File file = new File(fileName);
        if (file.exists())
            file.delete();
        return result;
    }

    /**
     * Check aitalk enable status.
     */
    public static int checkAitalkEnable(Context context, AsrInput asr, boolean checkSo) {
        if (asr == null)
            return AiTalkInstallConstants.AITALK_ENABLE_ERROR_OTHER;
        if (Logging.isDebugLogging())
            Logging.d("AiTalkInstall", "Memory " + MeMoryUtils.getLeftRam(FIGI.getBundleContext().getApplicationContext()));

        // The memory floor depends on the child type: 0 needs 60, 1 needs 40, 2 needs 30, and any
        // other type needs 50. For example, type 1 with 45 left passes, while type 0 with 45 left
        // fails.
        int type = SpeechHelper.getAitalkChildType(context);
        int minMem = 50;
        switch (type) {
            case 0: minMem = 60; break;
            case 1: minMem = 40; break;
            case 2: minMem = 30; break;
            default: break;
        }
        if (MeMoryUtils.getLeftRam(context) < minMem)
            return AiTalkInstallConstants.AITALK_ENABLE_ERROR_MEMORY_LOW;

        // Only result 800016 is treated as a failure here, and it also disables offline speech;
        // every other code returns OK.
        int ret = SpeechAitalkEntity.checkAitalkRes(context, asr, checkSo);
        if (ret == 800016) {
            RunConfig.setOfflineSpeechEnable(false);
            return AiTalkInstallConstants.AITALK_ENABLE_ERROR_PKG_NOT_FOUND;
        }
        return AiTalkInstallConstants.AITALK_ENABLE_OK;
    }

    /**
     * Release aitalk engine.
     * Returns true if release was initiated.
     */
    public static boolean releaseAitalk(Context context, AsrInput asr, final OnAitalkSetListener listener) {
        boolean result = false;
        // A null asr returns false with no effect. An uninitialized engine only has offline speech
        // disabled and also returns false.
        if (asr != null) {
            if (asr.isAitalkInited()) {
                result = true;
                // The forwarder is attached before the release request, so init and destroy
                // callbacks reach the caller.
                asr.setAitalkInputListener(new AitalkInitForwarder(listener));
                asr.releaseAitalkRecognize();
                try {
                    // The path is the files dir followed directly by the library path. A
                    // SecurityException is swallowed, so the result stays true.
                    File file = new File((new StringBuilder()).append(context.getFilesDir()).append(SpeechAitalkEntity.getDirLibAitalkSo()).toString());
                    file.delete();
                } catch (SecurityException securityexception) {
                }
            } else {
                RunConfig.setOfflineSpeechEnable(false);
            }
        }
        return result;
    }

    /**
     * Check if aitalk resources are ready.
     */
    public static boolean isAitalkResReady() {
        // Both paths come from the same detected engine type, and both files must exist.
        int type = SpeechHelper.checkAitalkType();
        File fileRes = new File(SpeechHelper.getDirAitalkRes(type));
        File fileSo = new File(SpeechHelper.getDirAitalkSo(type));
        return fileRes.exists() && fileSo.exists();
    }

    /**
     * Check if aitalk supports sub-version >= 2.
     */
    public static boolean supportsAitalkSubVersion(AsrInput asr) {
        // asr must be non-null; sub-version 2 or higher counts as supported.
        return asr.getAitalkSubVer() >= 2;
    }

    /**
     * Add lexicon words to aitalk.
     */
    public static void addLexiconWords(AsrInput asr, String words[], final OnAitalkSetListener listener) {
        // The lexicon forwarder passes on only the add-lexicon result, so init or destroy
        // callbacks arriving meanwhile are dropped.
        asr.setAitalkInputListener(new AitalkLexiconForwarder(listener));
        asr.addLexicon(words);
    }

    /**
     * Create aitalk recognize engine.
     */
    public static void createAitalk(AsrInput asr, final OnAitalkSetListener listener) {
        // The create listener passes on init and destroy, and drops lexicon results.
        asr.createAitalkRecognize(new AitalkCreateListener(listener));
    }
}
