package app;

import android.text.TextUtils;

import com.iflytek.common.util.io.FileUtils;

/**
 * Feeds an inner class dictionary from the assets to the engine block by block under its file
 * type. After the last block the dictionary is read back from its copy in the files directory
 * (destPath) into innerDictInfo; a failed block, or no copy, leaves innerDictInfo null.
 */
class ClassDictStreamCallback implements FileUtils.ReadBlockCallback {
    private final LocalKeystrokeInput2 input;
    private final boolean readOnly;
    private final int fileType;
    private final String destPath;
    private boolean failed;

    ClassDictStreamCallback(LocalKeystrokeInput2 input, boolean readOnly, int fileType, String destPath) {
        this.input = input;
        this.readOnly = readOnly;
        this.fileType = fileType;
        this.destPath = destPath;
        // Cleared before streaming starts, so a failed or unfinished stream never leaves an older
        // dictionary in place.
        input.innerDictInfo = null;
    }

    @Override
    public void onReadBlock(byte[] data, long length, int index, boolean isLastBlock) {
        // After one failed block the remaining blocks are skipped, so innerDictInfo stays null.
        if (failed) {
            return;
        }
        // Any nonzero engine result counts as a failure.
        failed = NativeEngine.a(fileType, data, (int) length, index, isLastBlock) != 0;
        // The copy is read back only once the last block has passed.
        if (!failed && isLastBlock && !TextUtils.isEmpty(destPath)) {
            input.innerDictInfo = input.loadClassDict(destPath, false, readOnly);
        }
    }
}
