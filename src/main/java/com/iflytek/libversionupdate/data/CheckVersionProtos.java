/*
 * Defines three nano-protobuf message classes for a version check: a request holding a common
 * request block and an int flag, a response holding a common response block and a nested update
 * record, and that record with seventeen string fields. Every class follows one pattern. clear()
 * resets defaults and marks the cached size unknown. writeTo and computeSerializedSize skip
 * default values under identical conditions, so they must be edited together. mergeFrom reads tags
 * in a loop until the input ends, merging nested messages into any instance already present. The
 * static parseFrom methods run mergeFrom on a new instance.
 */
package com.iflytek.libversionupdate.data;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.WireFormatNano;

import com.google.protobuf.nano.MessageNano;
import com.iflytek.inputmethod.blc.pb.nano.CommonProtos;

/**
 * Serves only as a namespace for the nested message classes; the nested UpdateInfo here is a
 * separate type from the Parcelable UpdateInfo class in the same package.
 */
public interface CheckVersionProtos
{
    /**
     * protobuf for VersionRequest
     */
    public final static class VersionRequest extends MessageNano
    {

        /**
         * volatile makes the double-checked locking in emptyArray() publish the array fully built
         * to other threads.
         */
        private static volatile VersionRequest[] _emptyArray;

        /**
         * Returns one shared zero-length array, created on first call and reused afterwards, for
         * callers that need an empty array of this type.
         */
        public static VersionRequest[] emptyArray()
        {
            // Lazily initializes the empty array
            if (_emptyArray == null)
            {
                synchronized (InternalNano.LAZY_INIT_LOCK)
                {
                    // Checked again under the lock because another thread may have created the
                    // array between the first check and taking the lock.
                    if (_emptyArray == null)
                    {
                        _emptyArray = new VersionRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        /** 通用请求参数 */
        public CommonProtos.CommonRequest base = null;
        /**
         * 自动标志，int32
         */
        public int isAuto = 0;

        /**
         * Delegates to clear() so field defaults are set in one place only.
         */
        public VersionRequest()
        {
            clear();
        }

        /**
         * Setting cachedSize to -1 makes the next size query recompute instead of reusing a stale
         * value. Returns this so a reset can be chained.
         */
        public VersionRequest clear()
        {
            base = null;
            isAuto = 0;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes a field only when it differs from its default: base only when non-null, isAuto
         * only when nonzero. A request with isAuto 0 therefore carries no field 2, and a reader
         * gets 0 anyway. super.writeTo runs last.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException
        {
            if (this.base != null)
            {
                output.writeMessage(1, this.base);
            }
            if (this.isAuto != 0)
            {
                output.writeInt32(2, this.isAuto);
            }
            super.writeTo(output);
        }

        /**
         * Must test exactly the same conditions as writeTo. If it counted a field that writeTo
         * skips, or the reverse, the computed length would not match the bytes written.
         */
        @Override
        protected int computeSerializedSize()
        {
            int size = super.computeSerializedSize();
            if (this.base != null)
            {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.base);
            }
            if (this.isAuto != 0)
            {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.isAuto);
            }
            return size;
        }

        /**
         * Each tag is the field number shifted left three bits plus the wire type. 10 is field 1
         * (1*8+2, length-delimited message) and 16 is field 2 (2*8+0, varint).
         */
        @Override
        public VersionRequest mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException
        {
            while (true)
            {
                int tag = input.readTag();
                switch (tag)
                {
                    // readTag yields 0 at the end of the input, which ends the loop normally.
                    case 0:
                        return this;
                    case 10:
                    {
                        // Reuses an existing base instance, so a field 1 that appears twice merges
                        // into one message rather than replacing it.
                        if (this.base == null)
                        {
                            this.base = new CommonProtos.CommonRequest();
                        }
                        input.readMessage(this.base);
                        break;
                    }
                    case 16:
                    {
                        // A repeated field 2 overwrites the earlier value, so the last one read
                        // wins.
                        this.isAuto = input.readInt32();
                        break;
                    }
                    default:
                    {
                        // Unknown tags are skipped so newer senders stay readable. A false result
                        // from parseUnknownField, such as on an end-group tag, stops parsing and
                        // returns what has been read so far.
                        if (WireFormatNano.parseUnknownField(input, tag))
                        {
                            break;
                        }
                        else
                        {
                            return this;
                        }
                    }
                }
            }
        }

        /**
         * Parses one complete byte array into a fresh instance and throws IOException on malformed
         * input.
         */
        public static VersionRequest parseFrom(byte[] data) throws java.io.IOException
        {
            return MessageNano.mergeFrom(new VersionRequest(), data);
        }

        /**
         * Reads from the stream's current position until its end or an end-group tag.
         */
        public static VersionRequest parseFrom(CodedInputByteBufferNano input) throws java.io.IOException
        {
            return new VersionRequest().mergeFrom(input);
        }
    }

    /**
     * protobuf for VersionResponse
     */
    public final static class VersionResponse extends MessageNano
    {

        /**
         * volatile for the same double-checked locking as in the request class.
         */
        private static volatile VersionResponse[] _emptyArray;

        /**
         * Lazily created shared empty array, built at most once under the shared nano lock.
         */
        public static VersionResponse[] emptyArray()
        {
            // Lazily initializes the empty array
            if (_emptyArray == null)
            {
                synchronized (InternalNano.LAZY_INIT_LOCK)
                {
                    if (_emptyArray == null)
                    {
                        _emptyArray = new VersionResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * 通用响应信息
         */
        public CommonProtos.CommonResponse base = null;
        /** 版本升级信息 */
        public UpdateInfo updateInfo = null;

        public VersionResponse()
        {
            clear();
        }

        /**
         * Drops both nested messages and invalidates the cached size, so a reused response starts
         * empty.
         */
        public VersionResponse clear()
        {
            base = null;
            updateInfo = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Both fields are messages and are written only when non-null; an absent updateInfo simply
         * produces no field 2 on the wire.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException
        {
            if (this.base != null)
            {
                output.writeMessage(1, this.base);
            }
            if (this.updateInfo != null)
            {
                output.writeMessage(2, this.updateInfo);
            }
            super.writeTo(output);
        }

        /**
         * Mirrors the null checks in writeTo exactly, so the reported size equals the bytes
         * written.
         */
        @Override
        protected int computeSerializedSize()
        {
            int size = super.computeSerializedSize();
            if (this.base != null)
            {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.base);
            }
            if (this.updateInfo != null)
            {
                size += CodedOutputByteBufferNano.computeMessageSize(2, this.updateInfo);
            }
            return size;
        }

        /**
         * Tag 10 is field 1 and tag 18 is field 2 (2*8+2); both are length-delimited nested
         * messages.
         */
        @Override
        public VersionResponse mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException
        {
            while (true)
            {
                int tag = input.readTag();
                switch (tag)
                {
                    case 0:
                        return this;
                    case 10:
                    {
                        // Creating base only when absent lets repeated occurrences merge into one
                        // CommonResponse.
                        if (this.base == null)
                        {
                            this.base = new CommonProtos.CommonResponse();
                        }
                        input.readMessage(this.base);
                        break;
                    }
                    case 18:
                    {
                        // The nested UpdateInfo is created lazily, so after parsing, null means
                        // field 2 never appeared in the input.
                        if (this.updateInfo == null)
                        {
                            this.updateInfo = new UpdateInfo();
                        }
                        input.readMessage(this.updateInfo);
                        break;
                    }
                    default:
                    {
                        // Unrecognised fields are consumed and ignored; a false result ends
                        // parsing early with the fields read so far.
                        if (WireFormatNano.parseUnknownField(input, tag))
                        {
                            break;
                        }
                        else
                        {
                            return this;
                        }
                    }
                }
            }
        }

        /**
         * Builds a fresh response from a whole byte array; IOException signals malformed data.
         */
        public static VersionResponse parseFrom(byte[] data) throws java.io.IOException
        {
            return MessageNano.mergeFrom(new VersionResponse(), data);
        }

        /**
         * Parses from a stream that is already positioned at this message's bytes.
         */
        public static VersionResponse parseFrom(CodedInputByteBufferNano input) throws java.io.IOException
        {
            return new VersionResponse().mergeFrom(input);
        }
    }

    /**
     * 版本升级信息
     */
    public final static class UpdateInfo extends MessageNano
    {

        /**
         * volatile backs the double-checked initialisation in emptyArray().
         */
        private static volatile UpdateInfo[] _emptyArray;

        /**
         * Same lazy shared empty array as the other message classes.
         */
        public static UpdateInfo[] emptyArray()
        {
            // Lazily initializes the empty array
            if (_emptyArray == null)
            {
                synchronized (InternalNano.LAZY_INIT_LOCK)
                {
                    if (_emptyArray == null)
                    {
                        _emptyArray = new UpdateInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * 升级标志
         */
        public String needUpdate = "";
        /**
         * 升级描述信息
         */
        public String updateInfo = "";
        /**
         * 更新详情
         */
        public String updateDetail = "";
        /**
         * 新版本号
         */
        public String updateVersion = "";
        /**
         * 升级包下载地址
         */
        public String downloadUrl = "";
        /**
         * 第三方助手标志
         */
        public String thirdAssistant = "";
        /**
         * 第三方助手下载地址
         */
        public String assistantUrl = "";
        /**
         * 第三方助手版本号
         */
        public String assistantVersion = "";
        /**
         * 升级弹窗展现标志
         */
        public String showId = "";
        /**
         * 版本文件大小
         */
        public String fileSize = "";
        /**
         * 文件校验值
         */
        public String fileCheck = "";
        /**
         * 下载控制标志
         */
        public String downloadCtrl = "";
        /**
         * 升级提示描述
         */
        public String noticeDesc = "";
        /**
         * 时间窗口
         */
        public String bdTimeWin = "";
        /**
         * 升级查询时间
         */
        public String updateDf = "";
        /**
         * 备用下载地址
         */
        public String backupDownloadUrl = "";
        /**
         * 下次检查时间
         */
        public String nextUpdateTime = "";

        public UpdateInfo()
        {
            clear();
        }

        /**
         * Resets all seventeen strings to "" so that each one counts as absent for writeTo, and
         * invalidates the cached size.
         */
        public UpdateInfo clear()
        {
            needUpdate = "";
            updateInfo = "";
            updateDetail = "";
            updateVersion = "";
            downloadUrl = "";
            thirdAssistant = "";
            assistantUrl = "";
            assistantVersion = "";
            showId = "";
            fileSize = "";
            fileCheck = "";
            downloadCtrl = "";
            noticeDesc = "";
            bdTimeWin = "";
            updateDf = "";
            backupDownloadUrl = "";
            nextUpdateTime = "";
            cachedSize = -1;
            return this;
        }

        /**
         * Empty strings are treated as absent and left off the wire. The fields must not be null,
         * because equals("") is called on each one. Fields are written in field-number order, 1 to
         * 17.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException
        {
            if (!this.needUpdate.equals(""))
            {
                output.writeString(1, this.needUpdate);
            }
            if (!this.updateInfo.equals(""))
            {
                output.writeString(2, this.updateInfo);
            }
            if (!this.updateDetail.equals(""))
            {
                output.writeString(3, this.updateDetail);
            }
            if (!this.updateVersion.equals(""))
            {
                output.writeString(4, this.updateVersion);
            }
            if (!this.downloadUrl.equals(""))
            {
                output.writeString(5, this.downloadUrl);
            }
            if (!this.thirdAssistant.equals(""))
            {
                output.writeString(6, this.thirdAssistant);
            }
            if (!this.assistantUrl.equals(""))
            {
                output.writeString(7, this.assistantUrl);
            }
            if (!this.assistantVersion.equals(""))
            {
                output.writeString(8, this.assistantVersion);
            }
            if (!this.showId.equals(""))
            {
                output.writeString(9, this.showId);
            }
            if (!this.fileSize.equals(""))
            {
                output.writeString(10, this.fileSize);
            }
            if (!this.fileCheck.equals(""))
            {
                output.writeString(11, this.fileCheck);
            }
            if (!this.downloadCtrl.equals(""))
            {
                output.writeString(12, this.downloadCtrl);
            }
            if (!this.noticeDesc.equals(""))
            {
                output.writeString(13, this.noticeDesc);
            }
            if (!this.bdTimeWin.equals(""))
            {
                output.writeString(14, this.bdTimeWin);
            }
            if (!this.updateDf.equals(""))
            {
                output.writeString(15, this.updateDf);
            }
            if (!this.backupDownloadUrl.equals(""))
            {
                output.writeString(16, this.backupDownloadUrl);
            }
            if (!this.nextUpdateTime.equals(""))
            {
                output.writeString(17, this.nextUpdateTime);
            }
            super.writeTo(output);
        }

        /**
         * Uses the same seventeen emptiness checks as writeTo so the size agrees with the output.
         * computeStringSize counts tag, length prefix and UTF-8 bytes.
         */
        @Override
        protected int computeSerializedSize()
        {
            int size = super.computeSerializedSize();
            if (!this.needUpdate.equals(""))
            {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.needUpdate);
            }
            if (!this.updateInfo.equals(""))
            {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.updateInfo);
            }
            if (!this.updateDetail.equals(""))
            {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.updateDetail);
            }
            if (!this.updateVersion.equals(""))
            {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.updateVersion);
            }
            if (!this.downloadUrl.equals(""))
            {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.downloadUrl);
            }
            if (!this.thirdAssistant.equals(""))
            {
                size += CodedOutputByteBufferNano.computeStringSize(6, this.thirdAssistant);
            }
            if (!this.assistantUrl.equals(""))
            {
                size += CodedOutputByteBufferNano.computeStringSize(7, this.assistantUrl);
            }
            if (!this.assistantVersion.equals(""))
            {
                size += CodedOutputByteBufferNano.computeStringSize(8, this.assistantVersion);
            }
            if (!this.showId.equals(""))
            {
                size += CodedOutputByteBufferNano.computeStringSize(9, this.showId);
            }
            if (!this.fileSize.equals(""))
            {
                size += CodedOutputByteBufferNano.computeStringSize(10, this.fileSize);
            }
            if (!this.fileCheck.equals(""))
            {
                size += CodedOutputByteBufferNano.computeStringSize(11, this.fileCheck);
            }
            if (!this.downloadCtrl.equals(""))
            {
                size += CodedOutputByteBufferNano.computeStringSize(12, this.downloadCtrl);
            }
            if (!this.noticeDesc.equals(""))
            {
                size += CodedOutputByteBufferNano.computeStringSize(13, this.noticeDesc);
            }
            if (!this.bdTimeWin.equals(""))
            {
                size += CodedOutputByteBufferNano.computeStringSize(14, this.bdTimeWin);
            }
            if (!this.updateDf.equals(""))
            {
                size += CodedOutputByteBufferNano.computeStringSize(15, this.updateDf);
            }
            if (!this.backupDownloadUrl.equals(""))
            {
                size += CodedOutputByteBufferNano.computeStringSize(16, this.backupDownloadUrl);
            }
            if (!this.nextUpdateTime.equals(""))
            {
                size += CodedOutputByteBufferNano.computeStringSize(17, this.nextUpdateTime);
            }
            return size;
        }

        /**
         * Every field is a length-delimited string, so each tag is field*8+2. For example
         * nextUpdateTime is field 17: 17*8+2 = 138.
         */
        @Override
        public UpdateInfo mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException
        {
            while (true)
            {
                int tag = input.readTag();
                switch (tag)
                {
                    case 0:
                        return this;
                    case 10:
                    {
                        // A later occurrence of the same tag replaces the earlier string.
                        this.needUpdate = input.readString();
                        break;
                    }
                    case 18:
                    {
                        this.updateInfo = input.readString();
                        break;
                    }
                    case 26:
                    {
                        this.updateDetail = input.readString();
                        break;
                    }
                    case 34:
                    {
                        this.updateVersion = input.readString();
                        break;
                    }
                    case 42:
                    {
                        this.downloadUrl = input.readString();
                        break;
                    }
                    case 50:
                    {
                        this.thirdAssistant = input.readString();
                        break;
                    }
                    case 58:
                    {
                        this.assistantUrl = input.readString();
                        break;
                    }
                    case 66:
                    {
                        this.assistantVersion = input.readString();
                        break;
                    }
                    case 74:
                    {
                        this.showId = input.readString();
                        break;
                    }
                    case 82:
                    {
                        this.fileSize = input.readString();
                        break;
                    }
                    case 90:
                    {
                        this.fileCheck = input.readString();
                        break;
                    }
                    case 98:
                    {
                        this.downloadCtrl = input.readString();
                        break;
                    }
                    case 106:
                    {
                        this.noticeDesc = input.readString();
                        break;
                    }
                    case 114:
                    {
                        this.bdTimeWin = input.readString();
                        break;
                    }
                    case 122:
                    {
                        this.updateDf = input.readString();
                        break;
                    }
                    case 130:
                    {
                        // Tags 130 and 138 take two bytes each on the wire, but readTag returns
                        // the decoded value, so the cases compare against the plain numbers.
                        this.backupDownloadUrl = input.readString();
                        break;
                    }
                    case 138:
                    {
                        this.nextUpdateTime = input.readString();
                        break;
                    }
                    default:
                    {
                        // Skips any field not listed above; a false result ends parsing early.
                        if (WireFormatNano.parseUnknownField(input, tag))
                        {
                            break;
                        }
                        else
                        {
                            return this;
                        }
                    }
                }
            }
        }

        /**
         * Parses a complete byte array into a new UpdateInfo; fields missing from the input stay
         * "".
         */
        public static UpdateInfo parseFrom(byte[] data) throws java.io.IOException
        {
            return MessageNano.mergeFrom(new UpdateInfo(), data);
        }

        /**
         * Builds a new UpdateInfo from a stream positioned at its bytes.
         */
        public static UpdateInfo parseFrom(CodedInputByteBufferNano input) throws java.io.IOException
        {
            return new UpdateInfo().mergeFrom(input);
        }
    }
}
