/*
 * Finds an OEM channel id in a small key=value text file, trying a system path first, then a copy
 * on external storage, then the value saved in AssistSettings under "oem_channel_info". Whichever
 * source supplies the id, the code brings the other two into line with it. The constructor hands a
 * ChannelLoadTask to AsyncExecutor, and that task writes channelId and then sets initialized.
 */
package app;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.common.util.io.FileUtils;
import com.iflytek.common.util.system.SdCardUtils;
import com.iflytek.inputmethod.depend.config.settings.AssistSettings;
import com.iflytek.sdk.thread.AsyncExecutor;

import java.io.File;

public class ChannelIdHelper {
    private static final String channelFilePath =
            File.separator + "iFlyIME" + File.separator + "FlyIME_channel.txt";

    static String logTag = "ChannelIdPersisitentHelper";

    public ChannelIdHelper(Context context) {
        AsyncExecutor.execute(new ChannelLoadTask(this));
    }

    boolean initialized = false;

    public boolean isInitialized() {
        return initialized;
    }

    volatile String channelId;

    public String getChannelId() {
        return channelId;
    }

    final String loadChannelId() {
        String oemChannelName = "/system/etc/FlyIME_channel.txt";
        String channelInfo = readChannelFromFile(oemChannelName);
        String lastOemChannel = AssistSettings.getString("oem_channel_info");
        // A system file wins: it is copied over the external file, and the settings value is
        // rewritten only when it differs.
        if (!TextUtils.isEmpty(channelInfo)) {
            FileUtils.copyFile(oemChannelName,
                    SdCardUtils.getExternalStorageDirectory() + channelFilePath, false);
            if (!channelInfo.equals(lastOemChannel)) {
                AssistSettings.setString("oem_channel_info", channelInfo);
            }
        } else {
            channelInfo = readChannelFromFile(SdCardUtils.getExternalStorageDirectory() + channelFilePath);
            if (TextUtils.isEmpty(channelInfo)) {
                // With both files empty, the saved value is used and written back as "DF = 123".
                // Read again, that splits at "=" into "DF " and " 123", and the trim below gives
                // "123".
                if (!TextUtils.isEmpty(lastOemChannel)) {
                    channelInfo = lastOemChannel;
                    FileUtils.writeStringToFile("DF = " + lastOemChannel,
                            SdCardUtils.getExternalStorageDirectory() + channelFilePath, false);
                } else {
                    channelInfo = "";
                }
            } else if (!channelInfo.equals(lastOemChannel)) {
                AssistSettings.setString("oem_channel_info", channelInfo);
            }
        }
        // Trimming removes the spaces left around "=".
        return channelInfo.trim();
    }

    private String readChannelFromFile(String filePath) {
        String channelId = "";
        String contentInfo = FileUtils.readStringFromFile(filePath);
        if (!TextUtils.isEmpty(contentInfo)) {
            // Only the text before the first ";" counts, and only the piece between the first and
            // second "=": "DF=5;X=6" gives "5". A missing or empty file, or text with no "=",
            // gives "".
            String values[] = contentInfo.split(";");
            if (values.length > 0) {
                values = values[0].split("=");
                if (values.length >= 2) {
                    channelId = values[1];
                }
            }
        }
        return channelId;
    }
}
