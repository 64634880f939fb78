/*
 * Package name that RecognizerBridge passes to ReLinker when loading native libraries.
 */
package app;

public class AitalkLibInfo
{
    public static String packageName = "com.iflytek.inputmethod.aitalk";
}
