/*
 * Acts as the offline recognizer's callback listener and turns each engine event into a message
 * for the owning AsrInputImpl's main or speech handler. On bind it checks that the engine's native
 * libraries exist, and if crash collection is on it reports a snapshot of every engine file when
 * one is missing. It then loads each library with retries and starts engine init. A bind failure
 * is routed through onInitFinish with code -2. Results, errors and lifecycle events become
 * numbered handler messages, and with VAD timeout on, final results can be held back behind
 * message 151.
 */
package com.iflytek.inputmethod.speechengine.impl;

import app.AsrInputImpl;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.depend.datacollect.crash.CrashHelper;
import com.iflytek.inputmethod.depend.input.aitalk.entities.AitalkResult;
import com.iflytek.inputmethod.depend.input.aitalk.interfaces.IAitalkListener;
import com.iflytek.inputmethod.depend.input.aitalk.interfaces.IAitalkListener$Stub;
import com.iflytek.inputmethod.speech.api.util.SpeechAitalkEntity;

import java.io.File;
import java.util.List;

    /**
     * Keeps the owning AsrInputImpl in this$0, and each callback reads the engine, handlers and
     * flags through static accessors at call time, so it sees the owner's current state.
     */
    public class AsrInputImpl$6 extends IAitalkListener$Stub
    {
        final AsrInputImpl this$0;

        public AsrInputImpl$6(AsrInputImpl asrInputImpl)
        {
            this$0 = asrInputImpl;
        }

        @Override
        public void onBind()
        {
            if (Logging.isDebugLogging())
                Logging.d("IME_AsrInputImpl", "onBind mAitalkRecognizer " + AsrInputImpl.getAitalkEngine(this$0) + ", mAsrCallback = " + AsrInputImpl.getAitalkEngine(this$0));
            // The callback may be null here; an empty path list is used then, and the null check
            // below reports the init failure.
            String[] libraryPaths = AsrInputImpl.getAitalkEngine(this$0) != null ? AsrInputImpl.getAitalkEngine(this$0).getLibraryPaths() : new String[0];
            if (CrashHelper.isCrashCollectOpen())
            {
                // Stops scanning at the first missing path; with no library paths the flag stays
                // true and nothing is reported.
                boolean allExist = true;
                for (String path : libraryPaths)
                {
                    if (!new File(path).exists())
                    {
                        allExist = false;
                        break;
                    }
                }
                // Report the state of all engine files when a library is missing
                if (!allExist)
                {
                    // Each file entry is written as prefix, path, exists flag and size, with size
                    // 0 for a missing file, all joined by commas into one string.
                    StringBuilder builder = new StringBuilder();
                    builder.append("type:").append(SpeechAitalkEntity.getAitalkType());
                    builder.append(",ver:").append(SpeechAitalkEntity.getAitalkVer());
                    String[] resPaths = SpeechAitalkEntity.getDirAitalkRes(AsrInputImpl.getContext(this$0));
                    int resCount = resPaths.length;
                    for (int resIndex = 0; resIndex < resCount; resIndex++)
                    {
                        String resPath = resPaths[resIndex];
                        File resFile = new File(resPath);
                        boolean resExists = resFile.exists();
                        builder.append(",res:").append(resPath).append(',').append(resExists).append(',').append(resExists ? resFile.length() : 0L);
                    }
                    String[] soPaths = SpeechAitalkEntity.getDirAitalkSo(AsrInputImpl.getContext(this$0));
                    int soCount = soPaths.length;
                    for (int soIndex = 0; soIndex < soCount; soIndex++)
                    {
                        String soPath = soPaths[soIndex];
                        File soFile = new File(soPath);
                        boolean soExists = soFile.exists();
                        builder.append(",so:").append(soPath).append(',').append(soExists).append(',').append(soExists ? soFile.length() : 0L);
                    }
                    // Library paths reuse the so: prefix, so they read like the engine's so
                    // directory entries.
                    int libraryCount = libraryPaths.length;
                    for (int libraryIndex = 0; libraryIndex < libraryCount; libraryIndex++)
                    {
                        String libraryPath = libraryPaths[libraryIndex];
                        File libraryFile = new File(libraryPath);
                        boolean libraryExists = libraryFile.exists();
                        builder.append(",so:").append(libraryPath).append(',').append(libraryExists).append(',').append(libraryExists ? libraryFile.length() : 0L);
                    }
                    // The whole file snapshot travels as the exception's message text.
                    CrashHelper.throwCatchException(new RuntimeException(builder.toString()));
                }
            }
            if ((AsrInputImpl.getAitalkEngine(this$0) != null) && (AsrInputImpl.getAitalkEngine(this$0) != null))
            {
                // Turns false on the first library that fails every attempt, and later libraries
                // are then not tried; an empty path list leaves it true, so init runs straight
                // away.
                boolean allLoaded = true;
                int libraryCount = libraryPaths.length;
                for (int libraryIndex = 0; libraryIndex < libraryCount; libraryIndex++)
                {
                    String libraryPath = libraryPaths[libraryIndex];
                    // Each library gets up to three load attempts
                    int attempts = 0;
                    boolean loaded = false;
                    // Success ends the loop early: failing twice and then succeeding uses three
                    // calls, while three failures stop the whole load.
                    while (!loaded && (attempts < 3))
                    {
                        attempts++;
                        loaded = AsrInputImpl.getAitalkEngine(this$0).loadLibrary(libraryPath);
                    }
                    if (!loaded)
                    {
                        allLoaded = false;
                        break;
                    }
                }
                if (allLoaded)
                {
                    // Init arguments all come from the engine's own getters; returning here skips
                    // the -2 report below.
                    AsrInputImpl.getAitalkEngine(this$0).init(AsrInputImpl.getAitalkEngine(this$0).getInitMode(), AsrInputImpl.getAitalkEngine(this$0).getInitResource(), AsrInputImpl.getAitalkEngine(this$0).getInitOptions());
                    return;
                }
            }
            // Reached when the engine is null or any library failed to load, so the main handler
            // still gets message 8, here with code -2.
            onInitFinish(-2);
        }

        @Override
        public void onUnBind()
        {
            if (Logging.isDebugLogging())
                Logging.d("IME_AsrInputImpl", "onUnBind");
            // Message 13 is posted only while an engine exists; onDestroyFinish sends the same
            // message after releasing the engine.
            if (AsrInputImpl.getAitalkEngine(this$0) != null)
                AsrInputImpl.getMainHandler(this$0).sendEmptyMessage(13);
        }

        @Override
        public void onInitFinish(int code)
        {
            if (Logging.isDebugLogging())
                Logging.d("IME_AsrInputImpl", "onInitFinish code = " + code);
            // Only code 0 applies parameter 110 and the recognize config and sends message 126,
            // but every code, including -2 from onBind, reaches the main handler as message 8 with
            // the code in arg1.
            if ((code == 0) && (AsrInputImpl.getAitalkEngine(this$0) != null))
            {
                if (AsrInputImpl.getAitalkEngine(this$0) != null)
                {
                    AsrInputImpl.getAitalkEngine(this$0).setParameter(110, AsrInputImpl.getAitalkEngine(this$0).getRecognizeOption());
                    AsrInputImpl.getAitalkEngine(this$0).setConfig(AsrInputImpl.getAitalkEngine(this$0).getRecognizeConfig());
                }
                if (AsrInputImpl.getSpeechHandler(this$0) != null)
                    AsrInputImpl.getSpeechHandler(this$0).sendEmptyMessage(126);
            }
            AsrInputImpl.getMainHandler(this$0).sendMessage(AsrInputImpl.getMainHandler(this$0).obtainMessage(8, code, 0));
        }

        @Override
        public void onDestroyFinish()
        {
            if (Logging.isDebugLogging())
                Logging.d("IME_AsrInputImpl", "onDestroyFinish");
            if (AsrInputImpl.getAitalkEngine(this$0) != null)
            {
                AsrInputImpl.getAitalkEngine(this$0).release();
                AsrInputImpl.getMainHandler(this$0).sendEmptyMessage(13);
            }
        }

        /**
         * Build completion is ignored; both values are dropped.
         */
        @Override
        public void onBuildFinish(int code, int result)
        {
        }

        @Override
        public void onAddLexiconFinish(int code, int result)
        {
            // Only result is forwarded, as arg1 of message 14; code is not passed on.
            AsrInputImpl.getMainHandler(this$0).sendMessage(AsrInputImpl.getMainHandler(this$0).obtainMessage(14, result, 0));
        }

        @Override
        public void onBeginOfSpeech()
        {
            if (Logging.isDebugLogging())
                Logging.i("IME_AsrInputImpl", "onBeginOfSpeech aitalk mAsrType = " + AsrInputImpl.getMscType(this$0));
            if (AsrInputImpl.getSpeechHandler(this$0) != null)
                AsrInputImpl.getSpeechHandler(this$0).sendMessage(AsrInputImpl.getSpeechHandler(this$0).obtainMessage(127));
            if (AsrInputImpl.getSpeechLog(this$0) != null)
                AsrInputImpl.getSpeechLog(this$0).setStartTime(System.currentTimeMillis());
        }

        @Override
        public void onResults(List<AitalkResult> results, int status)
        {
            // The first result while the flag is unset requests the edge toast once; this callback
            // never clears the flag.
            if (!AsrInputImpl.isAitalkStarted(this$0))
            {
                AsrInputImpl.onEdgeToastRequested(this$0);
                AsrInputImpl.setAitalkStarted(this$0, true);
            }
            if (Logging.isDebugLogging())
                Logging.d("IME_AsrInputImpl", "AitalkResult " + status);
            // Without a speech handler the result is dropped, although the toast flag above has
            // already been set.
            if (AsrInputImpl.getSpeechHandler(this$0) == null)
                return;
            // Pending message 125 is cancelled for each result that reaches the handler, as
            // onError also does.
            AsrInputImpl.getSpeechHandler(this$0).removeMessages(125);
            // Only final results (status 2) can be held back here; other statuses go straight out
            // as message 135 with 2 in arg1 and the status in arg2.
            if (AsrInputImpl.isVadTimeoutEnabled(this$0))
            {
                if (status == 2)
                {
                    // The final result is held back while message 151 is pending
                    if (AsrInputImpl.getSpeechHandler(this$0).hasMessages(151))
                    {
                        AsrInputImpl.setPendingMessage(this$0, AsrInputImpl.getSpeechHandler(this$0).obtainMessage(135, 2, 2, results));
                        return;
                    }
                    // With result state 3, the final result is stored and message 151 is restarted
                    // with the silence timeout, so the stored result waits at least that long.
                    if (AsrInputImpl.getResultState(this$0) == 3)
                    {
                        AsrInputImpl.setPendingMessage(this$0, AsrInputImpl.getSpeechHandler(this$0).obtainMessage(135, 2, 2, results));
                        AsrInputImpl.getSpeechHandler(this$0).removeMessages(151);
                        AsrInputImpl.getSpeechHandler(this$0).sendMessageDelayed(AsrInputImpl.getSpeechHandler(this$0).obtainMessage(151), AsrInputImpl.getSilenceTimeout(this$0));
                        return;
                    }
                    AsrInputImpl.getSpeechHandler(this$0).sendMessage(AsrInputImpl.getSpeechHandler(this$0).obtainMessage(135, 2, status, results));
                    return;
                }
                AsrInputImpl.getSpeechHandler(this$0).sendMessage(AsrInputImpl.getSpeechHandler(this$0).obtainMessage(135, 2, status, results));
                return;
            }
            // Without VAD timeout, any nonzero result state reposts the result one second later;
            // the delayed message goes to the handler directly and does not pass through this
            // check again.
            if (AsrInputImpl.getResultState(this$0) != 0)
            {
                if (Logging.isDebugLogging())
                    Logging.d("weakcheck", "on aitalk result, retry dealyed, is end:" + (status == 2));
                AsrInputImpl.getSpeechHandler(this$0).sendMessageDelayed(AsrInputImpl.getSpeechHandler(this$0).obtainMessage(135, 2, status, results), 1000L);
                return;
            }
            AsrInputImpl.getSpeechHandler(this$0).sendMessage(AsrInputImpl.getSpeechHandler(this$0).obtainMessage(135, 2, status, results));
        }

        @Override
        public void onError(int errorCode)
        {
            // The error code travels in arg2 of message 136, with 2 in arg1 as in result messages.
            if (AsrInputImpl.getSpeechHandler(this$0) != null)
            {
                AsrInputImpl.getSpeechHandler(this$0).removeMessages(125);
                AsrInputImpl.getSpeechHandler(this$0).sendMessage(AsrInputImpl.getSpeechHandler(this$0).obtainMessage(136, 2, errorCode));
            }
        }

        @Override
        public String onGetMark()
        {
            // Null when there is no speech timer; otherwise the mark, computed with the
            // application context, is returned as a string.
            return AsrInputImpl.getSpeechTimer(this$0) != null ? String.valueOf(AsrInputImpl.getSpeechTimer(this$0).getMark(AsrInputImpl.getContext(this$0).getApplicationContext())) : null;
        }
    }
