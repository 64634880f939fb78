package app;

import com.iflytek.inputmethod.smartengine.engine.listener.EngineListener;

/**
 * JNI bindings of the input decoder's native library (keystroke decoding, dictionaries and
 * handwriting). The library has to be loaded before any call, or the call throws
 * UnsatisfiedLinkError; int results are codes defined by the native side.
 */
public class NativeEngine {

    /**
     * Each method binds by class, name and parameter types to a symbol in the native library.
     * Renaming, moving the class or changing a signature makes the call throw
     * UnsatisfiedLinkError. Overloads of one letter are told apart only by their parameter types.
     */
    public static native int a(String apkPath, String logDir, EngineListener listener);

    /**
     * Buffers come with a separate length. No bounds check is made on the Java side, so callers
     * keep the length within the array.
     */
    public static native int a(String dictPath, boolean readOnly, char[] buffer, int length);

    public static native int a(boolean add, char[] word, int length, int flag);

    public static native int a(char key, int x, int y);

    public static native int a(char key, int x, int y, int slide);

    public static native int a(char[] word, char[] assocWord, int refresh, char[] extraWord, char[] extraAssocWord, int special, int keywordCount);

    public static native int a(char[] first, char[] second);

    public static native int a(char[] first, char[] second, int length);

    public static native int a(char[] buffer, int length);

    public static native int a(char[] buffer, int length, boolean first, boolean second);

    public static native int a(char[] buffer, int length, boolean flag, int mode);

    public static native int a(char[] input, int inputLength, char[] output, int outputLength);

    public static native int a(char[] input, int inputLength, char[] output, int outputLength, int type);

    public static native int a(char[] buffer, int length, int type);

    /**
     * The only method returning an array; its layout is set by the native side.
     */
    public static native int[] a(char[] decodeData, int index, int state, char[] lastWord, char[] keyType, char[] keys);

    public static native int a(int type, String path);

    public static native int a(int inputMode, boolean predict);

    public static native int a(int fileType, byte[] buffer, int length, int index, boolean last);

    public static native int a(int index, char key, int x, int y, boolean slide);

    public static native int a(int mappingType, char[] mapping, int length);

    public static native int a(int start, int count, char[] buffer, int length);

    public static native int a(int[] types, String[] paths, int[] sizes);

    public static native int a(int[] params, int flag);

    public static native int b(char[] buffer, int length, int count, boolean flag);

    public static native int b(String logDir);

    public static native int b(String path, int timeout);

    public static native int b(char[] buffer, int length);

    public static native int b(char[] word, int length, boolean flag, int mode);

    public static native int b(int type, char[] buffer, int length);

    public static native int c();

    public static native int c(String path, int flag);

    public static native int c(char[] buffer, int length);

    public static native int c(int param, int value);

    public static native int d();

    public static native int d(String path, int length);

    public static native int d(char[] buffer, int length);

    public static native int d(int fuzzyRules);

    public static native int e();

    public static native int e(String path, int length);

    public static native int e(int type);

    public static native int f();

    public static native int f(String path, int flag);

    public static native int f(int index);

    public static native int g();

    public static native int g(int keyboardFlag);

    public static native int h();

    public static native int h(int index);

    public static native int i();

    public static native int i(int index);

    /**
     * j() and n() return a String rather than an int code.
     */
    public static native String j();

    public static native int j(int index);

    public static native int k();

    public static native int k(int index);

    public static native int l();

    public static native int m();

    public static native String n();

    public static native int readCandidate(int index, char[] buffer, int length);

    /**
     * flag is a short, so a value narrowed from an int must fit in 16 bits.
     */
    public static native int create(String dictPath, short flag, int dictSize);

    public static native int destroy();

    public static native int setParam(int id, int value);

    public static native int setWritingArea(int left, int top, int width, int height);

    public static native int beginWriting();

    public static native int addPoints(int[] xPoints, int[] yPoints);

    public static native int recognize(int mode);

    public static native int getResult(short[] result);

    public static native int getResultWithContext(short[] result, short[] context, short[] location);

    public static native int reset(int mode);

    public static native int initAdaptation(String userDictPath, int level);

    public static native int stmUpdate(int mode);

    public static native int stmLearnChar(int[] xPoints, int[] yPoints, short label);

    public static native int saveUserDict(String userDictPath);

    public static native int resetAssociation(int mode);

    public static native int getAssociateCount(char[] keys, int length, boolean all, int mode);
}
