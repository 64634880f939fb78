package app;

import android.util.Pair;

import com.iflytek.common.util.io.FileUtils;
import com.iflytek.inputmethod.smart.api.interfaces.SmartDecodeCallback$AssetFileType;

import java.util.ArrayList;

/**
 * Feeds a key mapping file to the engine block by block under the current mapping code. The blocks
 * of a cached mapping are also kept, so a later switch back to it replays them without reading
 * the asset again. A failed block clears mappingLoading and the later blocks are skipped.
 */
class MappingStreamCallback implements FileUtils.ReadBlockCallback {
    private final LocalKeystrokeInput2 input;
    private final boolean cache;
    private final SmartDecodeCallback$AssetFileType type;
    private final ArrayList<Pair<byte[], Long>> blocks = new ArrayList<Pair<byte[], Long>>();

    MappingStreamCallback(LocalKeystrokeInput2 input, boolean cache, SmartDecodeCallback$AssetFileType type) {
        this.input = input;
        this.cache = cache;
        this.type = type;
    }

    @Override
    public void onReadBlock(byte[] data, long length, int index, boolean isLastBlock) {
        // mappingLoading must be set true before reading starts, or no block ever reaches the
        // engine.
        if (!input.mappingLoading) {
            return;
        }
        // Only a zero return from NativeEngine.a counts as success; any other value stops the rest
        // of the stream.
        input.mappingLoading = NativeEngine.a(input.mappingCode, data, (int) length, index, isLastBlock) == 0;
        if (cache && input.mappingLoading) {
            // The data array is kept by reference, so the cache holds only if each block comes in
            // its own array.
            blocks.add(new Pair<byte[], Long>(data, length));
            if (isLastBlock) {
                // The cache entry is stored only after the last block succeeds, so a mapping that
                // fails partway is never cached.
                input.mappingCache.put(type, blocks);
            }
        }
    }
}
