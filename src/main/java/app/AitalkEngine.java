/*
 * Declares the speech-recognition engine operations that AitalkMessageHandler and
 * AitalkListenerAdapter drive: setup, grammar and lexicon loading, listener registration, start,
 * stop and teardown. Most operations return an int status, and the handler treats 0 from
 * initEngine as success.
 */
package app;

import android.content.Context;

import com.iflytek.inputmethod.depend.input.aitalk.constants.AitalkConstants;

public interface AitalkEngine {
    int addLexiconEntries(String type, String[] lexicons);

    int addWeightedLexiconEntries(String type, String[] lexicons, String[] weights, int thread, String[] dependGrammars);

    int buildGrammarData(byte[] grammarData);

    void destroy();

    int getState();

    int initEngine(Context context, AitalkConstants.AitalkLangType langType, String subsession, int resType);

    void release();

    void setListener(String str, EngineCallback engineCallback);

    void setParam(int id, int value);

    int setLogLevel(int level);

    int setGrammarData(byte[] grammarData, int size);

    void start();

    int stop();
}
