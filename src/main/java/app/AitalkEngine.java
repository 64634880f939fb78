package app;

import android.content.Context;

import com.iflytek.inputmethod.depend.input.aitalk.constants.AitalkConstants;

/**
 * Engine operations called by the recognizer. The int returns are status codes, and the handler
 * treats 0 from initEngine as success.
 */
public interface AitalkEngine {
    int addLexiconEntries(String str, String[] strArr);

    int addWeightedLexiconEntries(String str, String[] strArr, String[] strArr2, int i, String[] strArr3);

    int buildGrammarData(byte[] bArr);

    void destroy();

    int getState();

    int initEngine(Context context, AitalkConstants.AitalkLangType aitalkLangType, String str, int i);

    void release();

    void setListener(String str, EngineCallback engineCallback);

    void setParam(int i, int i2);

    int setLogLevel(int i);

    int setGrammarData(byte[] bArr, int i);

    void start();

    int stop();
}
