package app;

/**
 * Loads the phrase files of a directory into the decoder (LocalKeystrokeInput2 asks for the
 * downloaded custom phrases, for example the ad phrases under cphrase/).
 */
public interface CustomPhraseLoader {

    /** Loads every phrase file under dir; force reloads files already loaded. */
    void loadFromDir(String dir, boolean force);
}
