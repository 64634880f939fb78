/*
 * Describes one available update and converts it two ways. serialize builds a string of fourteen
 * fields, each followed by "#sep#", with "?" standing for a null text field, and parse reads it
 * back. The Parcel form first carries the BasicInfo fields and then the same fourteen fields. The
 * Parcel constructor must read in exactly the order writeToParcel writes.
 */
package app;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.blc.entity.BasicInfo;
import com.iflytek.inputmethod.depend.datacollect.entity.MonitorLog;

public class UpdateInfo extends BasicInfo implements Parcelable {

    /**
     * Android's Parcelable mechanism looks up this static CREATOR to rebuild instances from a
     * Parcel.
     */
    public static final Parcelable.Creator<UpdateInfo> CREATOR = new UpdateInfoCreator();

    public UpdateType updateType;

    public String versionName;

    public String downloadUrl;

    public String md5;

    public String filePath;

    public int versionCode;

    public int minVersionCode;

    public String releaseNote;

    public float sizeMb;

    public int downloadStatus;

    public long timestamp;

    public String channel;

    public String packageName;

    public String description;

    public UpdateInfo() {

    }

    public String serialize() {
        StringBuilder builder = new StringBuilder();
        // updateType must be set; its enum name is what parse hands back to UpdateType.valueOf.
        builder.append(updateType.toString()).append("#sep#");
        if (versionName == null) {
            // A text field that is exactly "?" is also read back as null by parse.
            builder.append("?").append("#sep#");
        } else {
            builder.append(versionName).append("#sep#");
        }
        if (downloadUrl == null) {
            builder.append("?").append("#sep#");
        } else {
            builder.append(downloadUrl).append("#sep#");
        }
        if (md5 == null) {
            builder.append("?").append("#sep#");
        } else {
            builder.append(md5).append("#sep#");
        }
        if (filePath == null) {
            builder.append("?").append("#sep#");
        } else {
            builder.append(filePath).append("#sep#");
        }
        // Numeric fields are always written, so a default 0 round-trips as 0 rather than null.
        builder.append(versionCode).append("#sep#");
        builder.append(minVersionCode).append("#sep#");
        if (releaseNote == null) {
            builder.append("?").append("#sep#");
        } else {
            builder.append(releaseNote).append("#sep#");
        }
        builder.append(sizeMb).append("#sep#");
        builder.append(downloadStatus).append("#sep#");
        builder.append(timestamp).append("#sep#");
        if (channel == null) {
            builder.append("?").append("#sep#");
        } else {
            builder.append(channel).append("#sep#");
        }
        if (packageName == null) {
            builder.append("?").append("#sep#");
        } else {
            builder.append(packageName).append("#sep#");
        }
        if (description == null) {
            builder.append("?").append("#sep#");
        } else {
            builder.append(description).append("#sep#");
        }
        // Every field ends with the separator, so the result ends with "#sep#", and splitting it
        // with limit -1 gives 15 parts, the last one empty.
        return builder.toString();
    }

    public static UpdateInfo parse(String text) {
        // Null or empty text returns null.
        if (!TextUtils.isEmpty(text)) {
            // A negative limit keeps trailing empty fields, so at least 14 parts remain even when
            // the last values are empty strings.
            String[] sp = text.split("#sep#", -1);
            // Fewer than 14 parts returns null; parts beyond index 13 are ignored.
            if (sp != null && sp.length >= 14) {
                try {
                    UpdateInfo info = new UpdateInfo();
                    // An unknown type name makes valueOf throw, and bad numbers in fields 5, 6, 8,
                    // 9 or 10 make the parse calls throw; both cases end in null.
                    info.updateType = UpdateType.valueOf(sp[0]);
                    info.versionName = "?".equals(sp[1]) ? null : sp[1];
                    info.downloadUrl = "?".equals(sp[2]) ? null : sp[2];
                    info.md5 = "?".equals(sp[3]) ? null : sp[3];
                    info.filePath = "?".equals(sp[4]) ? null : sp[4];
                    info.versionCode = Integer.parseInt(sp[5]);
                    info.minVersionCode = Integer.parseInt(sp[6]);
                    info.releaseNote = "?".equals(sp[7]) ? null : sp[7];
                    info.sizeMb = Float.parseFloat(sp[8]);
                    info.downloadStatus = Integer.parseInt(sp[9]);
                    info.timestamp = Long.parseLong(sp[10]);
                    info.channel = "?".equals(sp[11]) ? null : sp[11];
                    info.packageName = "?".equals(sp[12]) ? null : sp[12];
                    info.description = "?".equals(sp[13]) ? null : sp[13];
                    return info;
                } catch (Exception e) {
                    if (Logging.isDebugLogging()) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return null;
    }

    public UpdateInfo(Parcel in) {

        mType = in.readInt();
        mRequestId = in.readLong();
        // The flag travels as an int, written as 1 for true and 0 for false.
        mSuccessful = in.readInt() == 1;
        mDesc = in.readString();
        // MonitorLog's class loader is used to rebuild the nested parcelable.
        mNetworkMonitorInfo = in.readParcelable(MonitorLog.class
                .getClassLoader());

        // Read as the enum name written by writeToParcel.
        updateType = UpdateType.valueOf(in.readString());
        versionName = in.readString();
        downloadUrl = in.readString();
        md5 = in.readString();
        filePath = in.readString();
        versionCode = in.readInt();
        minVersionCode = in.readInt();
        releaseNote = in.readString();
        sizeMb = in.readFloat();
        downloadStatus = in.readInt();
        timestamp = in.readLong();
        channel = in.readString();
        packageName = in.readString();
        description = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mType);
        dest.writeLong(mRequestId);
        dest.writeInt(mSuccessful ? 1 : 0);
        dest.writeString(mDesc);
        dest.writeParcelable(mNetworkMonitorInfo, flags);

        // Base fields go first, then this class's fields in the order the Parcel constructor reads
        // them; moving either side alone shifts every later read.
        dest.writeString(updateType.toString());
        dest.writeString(versionName);
        dest.writeString(downloadUrl);
        dest.writeString(md5);
        dest.writeString(filePath);
        dest.writeInt(versionCode);
        dest.writeInt(minVersionCode);

        dest.writeString(releaseNote);
        dest.writeFloat(sizeMb);
        dest.writeInt(downloadStatus);
        dest.writeLong(timestamp);
        dest.writeString(channel);
        dest.writeString(packageName);
        dest.writeString(description);
    }
}
