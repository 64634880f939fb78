package app;

import com.iflytek.common.util.io.FileUtils;

/**
 * Feeds a custom phrase file to the engine block by block under its file type; a failed block
 * clears customPhraseLoaded and the later blocks are skipped.
 */
class CustomPhraseStreamCallback implements FileUtils.ReadBlockCallback {
    private final LocalKeystrokeInput2 input;
    private final int fileType;

    CustomPhraseStreamCallback(LocalKeystrokeInput2 input, int fileType) {
        this.input = input;
        this.fileType = fileType;
    }

    @Override
    public void onReadBlock(byte[] data, long length, int index, boolean isLastBlock) {
        // Once a block fails the flag stays false and later blocks are skipped. The caller must
        // set it true before the first block.
        if (input.customPhraseLoaded) {
            // Only 0 from the engine counts as success.
            input.customPhraseLoaded = NativeEngine.a(fileType, data, (int) length, index, isLastBlock) == 0;
        }
    }
}
