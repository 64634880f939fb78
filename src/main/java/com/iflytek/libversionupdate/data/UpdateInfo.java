/*
 * Holds one update's download and display state and moves it through two encodings. serialize()
 * and parse() form a flat-text round trip: fifteen values joined by a separator, with null strings
 * stored as a placeholder. The Parcel constructor and writeToParcel form an Android Parcel round
 * trip that also carries four inherited fields. In each pair, the write order and the read order
 * must match position for position.
 */
package com.iflytek.libversionupdate.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import app.UpdateInfoCreator;
import app.UpdateLevel;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.blc.entity.BasicInfo;

/**
 * [Function]
 *
 * 升级信息的封装
 */
public class UpdateInfo extends BasicInfo implements Parcelable
{

    /**
     * 字段分隔符
     */
    private static final String STR_SEP = "#sep#";

    /**
     * 空值占位符
     */
    private static final String STR_INVALID = "?";

    /**
     * 升级级别
     */
    public UpdateLevel type;

    /**
     * 版本名称
     */
    public String versionName;

    /**
     * 下载地址
     */
    public String downloadUrl;

    /**
     * md5
     */
    public String md5;

    /**
     * 下载后的保存路径
     */
    public String savePath;

    /**
     * 下载重试的次数
     */
    public int retryCount;

    /**
     * 优先级
     */
    public int priority;

    /**
     * 扩展信息
     */
    public String extraInfo;

    /**
     * 进度
     */
    public float progress;

    /**
     * 下载状态
     */
    public int status;

    /**
     * 文件尺寸
     */
    public long fileSize;

    /**
     * 渠道
     */
    public String channel;

    /**
     * 扩展地址
     */
    public String extraUrl;

    /**
     * 升级信息描述
     */
    public String description;

    /**
     * 备注信息
     */
    public String remark;

    /**
     * 升级助手地址、版本，下载控制，展示id，第三方助手，下次检查时间
     */
    public String mAssistantUrl;
    public float mAssistantVersion;
    public int mDownloadCtrl;
    public int mShowId;
    public int mThirdAssistant;
    public String mNextUpdateTime;

    /**
     * Leaves type null; it must be assigned before serialize() or writeToParcel, which both call
     * type.toString().
     */
    public UpdateInfo()
    {
    }

    /**
     * [Function]
     * <p/>
     * 将成员变量序列化成字符串， 并将其返回
     *
     * @return 成员变量按照定义序列化的结果
     */
    public String serialize()
    {
        // Position-based format: parse() reads values by index, so this append order (type first,
        // remark at index 14) is part of the format.
        StringBuilder sb = new StringBuilder();

        // type is stored by its string form and restored through UpdateLevel.valueOf in parse().
        sb.append(type.toString()).append(STR_SEP);
        if (versionName == null)
        {
            // A null string becomes the "?" placeholder, and parse() maps "?" back to null. A
            // field whose real value is "?" therefore also reads back as null.
            sb.append(STR_INVALID).append(STR_SEP);
        }
        else
        {
            sb.append(versionName).append(STR_SEP);
        }

        if (downloadUrl == null)
        {
            sb.append(STR_INVALID).append(STR_SEP);
        }
        else
        {
            sb.append(downloadUrl).append(STR_SEP);
        }

        if (md5 == null)
        {
            sb.append(STR_INVALID).append(STR_SEP);
        }
        else
        {
            sb.append(md5).append(STR_SEP);
        }

        if (savePath == null)
        {
            sb.append(STR_INVALID).append(STR_SEP);
        }
        else
        {
            sb.append(savePath).append(STR_SEP);
        }

        // Numeric fields are appended as decimal text and never use the placeholder; parse() reads
        // them back with Integer.parseInt.
        sb.append(retryCount).append(STR_SEP);
        sb.append(priority).append(STR_SEP);

        if (extraInfo == null)
        {
            sb.append(STR_INVALID).append(STR_SEP);
        }
        else
        {
            sb.append(extraInfo).append(STR_SEP);
        }

        // A float appends in Float.toString form, for example 0.5f gives "0.5", which
        // Float.parseFloat reads back exactly. fileSize is a long and is read back with
        // Long.parseLong.
        sb.append(progress).append(STR_SEP);
        sb.append(status).append(STR_SEP);
        sb.append(fileSize).append(STR_SEP);

        if (channel == null)
        {
            sb.append(STR_INVALID).append(STR_SEP);
        }
        else
        {
            sb.append(channel).append(STR_SEP);
        }

        if (extraUrl == null)
        {
            sb.append(STR_INVALID).append(STR_SEP);
        }
        else
        {
            sb.append(extraUrl).append(STR_SEP);
        }

        if (description == null)
        {
            sb.append(STR_INVALID).append(STR_SEP);
        }
        else
        {
            sb.append(description).append(STR_SEP);
        }

        if (remark == null)
        {
            sb.append(STR_INVALID).append(STR_SEP);
        }
        else
        {
            sb.append(remark).append(STR_SEP);
        }

        // Every value, the last included, is followed by the separator. Fifteen values thus split
        // back into sixteen pieces, the final one empty.
        return sb.toString();
    }

    /**
     * [Function]
     * <p/>
     * 将字符串解析成UpdateInfo， 并将其返回
     *
     * @param serialized 指定的字符串
     *
     * @return 解析之后的UpdateInfo对象， 如果参数不合法，返回null
     */
    public static UpdateInfo parse(String serialized)
    {
        // A null or empty input skips parsing and falls through to return null.
        if (!TextUtils.isEmpty(serialized))
        {
            // split takes a regex, but "#sep#" has no metacharacters, so it matches literally.
            // A negative limit keeps trailing empty fields, so empty last values still count.
            String[] strArray = serialized.split(STR_SEP, -1);
            if (strArray != null && strArray.length >= 14)
            {
                try
                {
                    UpdateInfo info = new UpdateInfo();
                    // valueOf throws on an unrecognised name, and that exception lands in the
                    // catch below, so parse() returns null.
                    info.type = UpdateLevel.valueOf(strArray[0]);
                    info.versionName = STR_INVALID.equals(strArray[1]) ? null : strArray[1];
                    info.downloadUrl = STR_INVALID.equals(strArray[2]) ? null : strArray[2];
                    info.md5 = STR_INVALID.equals(strArray[3]) ? null : strArray[3];
                    info.savePath = STR_INVALID.equals(strArray[4]) ? null : strArray[4];
                    // A non-numeric piece makes parseInt throw NumberFormatException, which is
                    // also caught and turned into a null result.
                    info.retryCount = Integer.parseInt(strArray[5]);
                    info.priority = Integer.parseInt(strArray[6]);
                    info.extraInfo = STR_INVALID.equals(strArray[7]) ? null : strArray[7];
                    info.progress = Float.parseFloat(strArray[8]);
                    info.status = Integer.parseInt(strArray[9]);
                    info.fileSize = Long.parseLong(strArray[10]);
                    info.channel = STR_INVALID.equals(strArray[11]) ? null : strArray[11];
                    info.extraUrl = STR_INVALID.equals(strArray[12]) ? null : strArray[12];
                    info.description = STR_INVALID.equals(strArray[13]) ? null : strArray[13];
                    info.remark = STR_INVALID.equals(strArray[14]) ? null : strArray[14];
                    return info;
                }
                catch (Exception e)
                {
                    // The stack trace prints only when debug logging is on; in either case the
                    // method goes on to return null.
                    if (Logging.isDebugLogging())
                    {
                        e.printStackTrace();
                    }
                }
            }
        }
        return null;
    }

    /**
     * Reads in exactly the order writeToParcel writes: first the four inherited fields, then this
     * class's fifteen. Any change to one method must be mirrored in the other.
     */
    public UpdateInfo(Parcel source)
    {
        mType = source.readInt();
        mRequestId = source.readLong();
        // The boolean travels as an int, 1 for true and 0 for false.
        mSuccessful = source.readInt() == 1 ? true : false;
        mDesc = source.readString();

        type = UpdateLevel.valueOf(source.readString());
        versionName = source.readString();
        downloadUrl = source.readString();
        md5 = source.readString();
        savePath = source.readString();
        retryCount = source.readInt();
        priority = source.readInt();
        extraInfo = source.readString();
        progress = source.readFloat();
        status = source.readInt();
        fileSize = source.readLong();
        channel = source.readString();
        extraUrl = source.readString();
        description = source.readString();
        remark = source.readString();
    }

    /**
     * 0 declares that no special contents, such as file descriptors, are in the parcel.
     */
    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * mSuccessful is written as 1 or 0 to match the read in the Parcel constructor. type must be
     * non-null because toString() is called on it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeInt(mType);
        dest.writeLong(mRequestId);
        dest.writeInt(mSuccessful ? 1 : 0);
        dest.writeString(mDesc);

        dest.writeString(type.toString());
        dest.writeString(versionName);
        dest.writeString(downloadUrl);
        dest.writeString(md5);
        dest.writeString(savePath);
        dest.writeInt(retryCount);
        dest.writeInt(priority);
        dest.writeString(extraInfo);
        dest.writeFloat(progress);
        dest.writeInt(status);
        dest.writeLong(fileSize);
        dest.writeString(channel);
        dest.writeString(extraUrl);
        dest.writeString(description);
        dest.writeString(remark);
    }

    /**
     * Android finds this static field by the name CREATOR when it rebuilds an UpdateInfo from a
     * Parcel.
     */
    public static final Parcelable.Creator<UpdateInfo> CREATOR = new UpdateInfoCreator();

}
