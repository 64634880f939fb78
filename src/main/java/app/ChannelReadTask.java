package app;

import android.content.Context;
import android.util.Pair;

import com.iflytek.inputmethod.depend.channel.ChannelUtils;

import java.util.concurrent.Callable;

/**
 * Reads the channel from the apk: first from the block at the end of the file, then from the
 * META-INF entry. A successful read is remembered in ChannelUtils so later calls skip the file.
 */
public class ChannelReadTask implements Callable<Pair<Integer, String>> {

    private final Context context;

    public ChannelReadTask(Context context) {
        this.context = context;
    }

    @Override
    public Pair<Integer, String> call() throws Exception {
        Pair<Integer, String> ret = ChannelUtils.readApkFirst(context);
        // The META-INF entry is read only when the first read gives no pair at all. A failed pair
        // from the first read is returned as is.
        if (ret == null) {
            ret = ChannelUtils.readApkSecond(context);
        }
        // readApkSecond must return a pair here, since ret.first is unboxed for the comparison.
        if (ret.first == ChannelUtils.SUCCUESS_CODE) {
            ChannelUtils.mChannel = ret.second;
            ChannelUtils.mIsGetChannelSuccess = true;
        }
        return ret;
    }
}
