package app;

/**
 * The keystroke engine did not finish loading; the message carries the steps it completed.
 */
class InitStatusException extends RuntimeException {

    InitStatusException(LocalKeystrokeInput2 input) {
        // initState is printed in hex, e.g. the value 26 as 0x1a.
        super("keystroke engine init failed, initState=0x" + Integer.toHexString(input.initState)
                + ", loadResult=" + input.loadResult);
    }
}
