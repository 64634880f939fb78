package app;

/**
 * The operation log helpers (OpLogUtils) under the name the space-speech and notice classes use.
 */
public class CountStatUtils extends OpLogUtils {
}
