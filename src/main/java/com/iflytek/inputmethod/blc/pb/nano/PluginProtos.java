package com.iflytek.inputmethod.blc.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Plug-in catalogue.
 * <p>
 * Messages in the shape protobuf-javanano generates. No .proto ships with the app: the field
 * numbers here are this project's own, chosen in the order the fields are listed.
 */
public final class PluginProtos {

    private PluginProtos() {
    }

    /**
     * A group of plug-in entries, held as repeated field 1. Parsing appends to the array, and
     * serializing writes one entry per non-null element.
     */
    public static final class PluginCategory extends MessageNano {
        private static volatile PluginCategory[] _emptyArray;
        public PluginResItem[] res;

        public static PluginCategory[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PluginCategory[0];
                    }
                }
            }
            return _emptyArray;
        }

        public PluginCategory() {
            clear();
        }

        public PluginCategory clear() {
            // Starts from the shared empty array rather than null. writeTo and mergeFrom still
            // accept a null array, because callers can assign the public field directly.
            this.res = PluginResItem.emptyArray();
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Null elements are silently skipped, so an array containing nulls comes back shorter
            // after a round trip.
            if (this.res != null && this.res.length > 0) {
                for (PluginResItem element : this.res) {
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.res != null && this.res.length > 0) {
                for (PluginResItem element : this.res) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        @Override
        public PluginCategory mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        // Counts how many consecutive tag-10 entries start here, then rewinds the
                        // input. The result is at least 1. For example, 2 existing items and a run
                        // of 3 gives a new array of length 5. Non-adjacent runs come through this
                        // case again and append again.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = this.res == null ? 0 : this.res.length;
                        PluginResItem[] newArray = new PluginResItem[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.res, 0, newArray, 0, i);
                        }
                        // Each pass reads one message and then consumes the following tag, which
                        // the count guarantees is another 10. The loop stops one short, so the tag
                        // after the last message is left for the outer readTag.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new PluginResItem();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new PluginResItem();
                        input.readMessage(newArray[i]);
                        this.res = newArray;
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static PluginCategory parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new PluginCategory(), data);
        }

        public static PluginCategory parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new PluginCategory().mergeFrom(input);
        }
    }

    /**
     * Request for the plug-in catalogue. base is field 1, followed by three string fields numbered
     * 2 to 4.
     */
    public static final class PluginRequest extends MessageNano {
        private static volatile PluginRequest[] _emptyArray;
        public CommonProtos.CommonRequest base;
        public String clientId;
        public String moreId;
        public String size;

        public static PluginRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PluginRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public PluginRequest() {
            clear();
        }

        public PluginRequest clear() {
            // null means base is absent. Unlike the strings, a non-null base is always written,
            // even when empty. An empty base still costs 2 bytes: its tag and a zero length.
            this.base = null;
            this.clientId = "";
            this.moreId = "";
            this.size = "";
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.base != null) {
                output.writeMessage(1, this.base);
            }
            if (this.clientId != null && !this.clientId.equals("")) {
                output.writeString(2, this.clientId);
            }
            if (this.moreId != null && !this.moreId.equals("")) {
                output.writeString(3, this.moreId);
            }
            if (this.size != null && !this.size.equals("")) {
                output.writeString(4, this.size);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // The local int size is separate from the String field this.size. The "this." prefix
            // on the field is what keeps them apart.
            int size = super.computeSerializedSize();
            if (this.base != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.base);
            }
            if (this.clientId != null && !this.clientId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.clientId);
            }
            if (this.moreId != null && !this.moreId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.moreId);
            }
            if (this.size != null && !this.size.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.size);
            }
            return size;
        }

        @Override
        public PluginRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        // An existing base is reused, so a second field-1 entry merges into the
                        // first rather than replacing it.
                        if (this.base == null) {
                            this.base = new CommonProtos.CommonRequest();
                        }
                        input.readMessage(this.base);
                        break;
                    }
                    case 18: {
                        this.clientId = input.readString();
                        break;
                    }
                    case 26: {
                        this.moreId = input.readString();
                        break;
                    }
                    case 34: {
                        this.size = input.readString();
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static PluginRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new PluginRequest(), data);
        }

        public static PluginRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new PluginRequest().mergeFrom(input);
        }
    }

    /**
     * One plug-in entry with 26 string fields, numbered in declaration order. Fields 16 to 26 have
     * tags of 128 or more, which take two bytes on the wire.
     */
    public static final class PluginResItem extends MessageNano {
        private static volatile PluginResItem[] _emptyArray;
        public String resId;
        public String clientId;
        public String name;
        public String desc;
        public String author;
        public String imgUrl;
        public String preUrl;
        public String linkUrl;
        public String backupLinkUrl;
        public String fileSize;
        public String fileCheck;
        public String downCount;
        public String version;
        public String showVersion;
        public String uptime;
        public String updesc;
        public String detail;
        public String pkgName;
        public String androidLV;
        public String autoInstall;
        public String isLock;
        public String unLockType;
        public String mixedType;
        public String shareUrl;
        public String shareText;
        public String shareImgUrl;

        public static PluginResItem[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PluginResItem[0];
                    }
                }
            }
            return _emptyArray;
        }

        public PluginResItem() {
            clear();
        }

        /**
         * Every field defaults to "". Because "" is never written, an empty value and a missing
         * value cannot be told apart after parsing.
         */
        public PluginResItem clear() {
            this.resId = "";
            this.clientId = "";
            this.name = "";
            this.desc = "";
            this.author = "";
            this.imgUrl = "";
            this.preUrl = "";
            this.linkUrl = "";
            this.backupLinkUrl = "";
            this.fileSize = "";
            this.fileCheck = "";
            this.downCount = "";
            this.version = "";
            this.showVersion = "";
            this.uptime = "";
            this.updesc = "";
            this.detail = "";
            this.pkgName = "";
            this.androidLV = "";
            this.autoInstall = "";
            this.isLock = "";
            this.unLockType = "";
            this.mixedType = "";
            this.shareUrl = "";
            this.shareText = "";
            this.shareImgUrl = "";
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.resId != null && !this.resId.equals("")) {
                output.writeString(1, this.resId);
            }
            if (this.clientId != null && !this.clientId.equals("")) {
                output.writeString(2, this.clientId);
            }
            if (this.name != null && !this.name.equals("")) {
                output.writeString(3, this.name);
            }
            if (this.desc != null && !this.desc.equals("")) {
                output.writeString(4, this.desc);
            }
            if (this.author != null && !this.author.equals("")) {
                output.writeString(5, this.author);
            }
            if (this.imgUrl != null && !this.imgUrl.equals("")) {
                output.writeString(6, this.imgUrl);
            }
            if (this.preUrl != null && !this.preUrl.equals("")) {
                output.writeString(7, this.preUrl);
            }
            if (this.linkUrl != null && !this.linkUrl.equals("")) {
                output.writeString(8, this.linkUrl);
            }
            if (this.backupLinkUrl != null && !this.backupLinkUrl.equals("")) {
                output.writeString(9, this.backupLinkUrl);
            }
            if (this.fileSize != null && !this.fileSize.equals("")) {
                output.writeString(10, this.fileSize);
            }
            if (this.fileCheck != null && !this.fileCheck.equals("")) {
                output.writeString(11, this.fileCheck);
            }
            if (this.downCount != null && !this.downCount.equals("")) {
                output.writeString(12, this.downCount);
            }
            if (this.version != null && !this.version.equals("")) {
                output.writeString(13, this.version);
            }
            if (this.showVersion != null && !this.showVersion.equals("")) {
                output.writeString(14, this.showVersion);
            }
            if (this.uptime != null && !this.uptime.equals("")) {
                output.writeString(15, this.uptime);
            }
            if (this.updesc != null && !this.updesc.equals("")) {
                output.writeString(16, this.updesc);
            }
            if (this.detail != null && !this.detail.equals("")) {
                output.writeString(17, this.detail);
            }
            if (this.pkgName != null && !this.pkgName.equals("")) {
                output.writeString(18, this.pkgName);
            }
            if (this.androidLV != null && !this.androidLV.equals("")) {
                output.writeString(19, this.androidLV);
            }
            if (this.autoInstall != null && !this.autoInstall.equals("")) {
                output.writeString(20, this.autoInstall);
            }
            if (this.isLock != null && !this.isLock.equals("")) {
                output.writeString(21, this.isLock);
            }
            if (this.unLockType != null && !this.unLockType.equals("")) {
                output.writeString(22, this.unLockType);
            }
            if (this.mixedType != null && !this.mixedType.equals("")) {
                output.writeString(23, this.mixedType);
            }
            if (this.shareUrl != null && !this.shareUrl.equals("")) {
                output.writeString(24, this.shareUrl);
            }
            if (this.shareText != null && !this.shareText.equals("")) {
                output.writeString(25, this.shareText);
            }
            if (this.shareImgUrl != null && !this.shareImgUrl.equals("")) {
                output.writeString(26, this.shareImgUrl);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // For fields 16 and above, the tag alone costs 2 bytes. For example, updesc = "abc"
            // adds 2 + 1 + 3 = 6, against 5 for the same value in field 1.
            if (this.resId != null && !this.resId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.resId);
            }
            if (this.clientId != null && !this.clientId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.clientId);
            }
            if (this.name != null && !this.name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.name);
            }
            if (this.desc != null && !this.desc.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.desc);
            }
            if (this.author != null && !this.author.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.author);
            }
            if (this.imgUrl != null && !this.imgUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, this.imgUrl);
            }
            if (this.preUrl != null && !this.preUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(7, this.preUrl);
            }
            if (this.linkUrl != null && !this.linkUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(8, this.linkUrl);
            }
            if (this.backupLinkUrl != null && !this.backupLinkUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(9, this.backupLinkUrl);
            }
            if (this.fileSize != null && !this.fileSize.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(10, this.fileSize);
            }
            if (this.fileCheck != null && !this.fileCheck.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(11, this.fileCheck);
            }
            if (this.downCount != null && !this.downCount.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(12, this.downCount);
            }
            if (this.version != null && !this.version.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(13, this.version);
            }
            if (this.showVersion != null && !this.showVersion.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(14, this.showVersion);
            }
            if (this.uptime != null && !this.uptime.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(15, this.uptime);
            }
            if (this.updesc != null && !this.updesc.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(16, this.updesc);
            }
            if (this.detail != null && !this.detail.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(17, this.detail);
            }
            if (this.pkgName != null && !this.pkgName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(18, this.pkgName);
            }
            if (this.androidLV != null && !this.androidLV.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(19, this.androidLV);
            }
            if (this.autoInstall != null && !this.autoInstall.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(20, this.autoInstall);
            }
            if (this.isLock != null && !this.isLock.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(21, this.isLock);
            }
            if (this.unLockType != null && !this.unLockType.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(22, this.unLockType);
            }
            if (this.mixedType != null && !this.mixedType.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(23, this.mixedType);
            }
            if (this.shareUrl != null && !this.shareUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(24, this.shareUrl);
            }
            if (this.shareText != null && !this.shareText.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(25, this.shareText);
            }
            if (this.shareImgUrl != null && !this.shareImgUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(26, this.shareImgUrl);
            }
            return size;
        }

        @Override
        public PluginResItem mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        this.resId = input.readString();
                        break;
                    }
                    case 18: {
                        this.clientId = input.readString();
                        break;
                    }
                    case 26: {
                        this.name = input.readString();
                        break;
                    }
                    case 34: {
                        this.desc = input.readString();
                        break;
                    }
                    case 42: {
                        this.author = input.readString();
                        break;
                    }
                    case 50: {
                        this.imgUrl = input.readString();
                        break;
                    }
                    case 58: {
                        this.preUrl = input.readString();
                        break;
                    }
                    case 66: {
                        this.linkUrl = input.readString();
                        break;
                    }
                    case 74: {
                        this.backupLinkUrl = input.readString();
                        break;
                    }
                    case 82: {
                        this.fileSize = input.readString();
                        break;
                    }
                    case 90: {
                        this.fileCheck = input.readString();
                        break;
                    }
                    case 98: {
                        this.downCount = input.readString();
                        break;
                    }
                    case 106: {
                        this.version = input.readString();
                        break;
                    }
                    case 114: {
                        this.showVersion = input.readString();
                        break;
                    }
                    case 122: {
                        this.uptime = input.readString();
                        break;
                    }
                    // 130 is 16 * 8 + 2, the first tag here that needs two varint bytes. readTag
                    // returns the decoded number, so the case still matches a single int.
                    case 130: {
                        this.updesc = input.readString();
                        break;
                    }
                    case 138: {
                        this.detail = input.readString();
                        break;
                    }
                    case 146: {
                        this.pkgName = input.readString();
                        break;
                    }
                    case 154: {
                        this.androidLV = input.readString();
                        break;
                    }
                    case 162: {
                        this.autoInstall = input.readString();
                        break;
                    }
                    case 170: {
                        this.isLock = input.readString();
                        break;
                    }
                    case 178: {
                        this.unLockType = input.readString();
                        break;
                    }
                    case 186: {
                        this.mixedType = input.readString();
                        break;
                    }
                    case 194: {
                        this.shareUrl = input.readString();
                        break;
                    }
                    case 202: {
                        this.shareText = input.readString();
                        break;
                    }
                    case 210: {
                        this.shareImgUrl = input.readString();
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static PluginResItem parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new PluginResItem(), data);
        }

        public static PluginResItem parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new PluginResItem().mergeFrom(input);
        }
    }

    /**
     * Catalogue reply: base, repeated categories, the isEnd flag and statUrl, numbered 1 to 4.
     */
    public static final class PluginResponse extends MessageNano {
        private static volatile PluginResponse[] _emptyArray;
        public CommonProtos.CommonResponse base;
        public PluginCategory[] cat;
        public int isEnd;
        public String statUrl;

        public static PluginResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PluginResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public PluginResponse() {
            clear();
        }

        public PluginResponse clear() {
            this.base = null;
            // The shared empty array stands for "no categories". Parsed categories are appended to
            // it in mergeFrom.
            this.cat = PluginCategory.emptyArray();
            // 0 is the default and is never written, so an explicit 0 and an absent field read
            // back the same.
            this.isEnd = 0;
            this.statUrl = "";
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.base != null) {
                output.writeMessage(1, this.base);
            }
            if (this.cat != null && this.cat.length > 0) {
                for (PluginCategory element : this.cat) {
                    if (element != null) {
                        output.writeMessage(2, element);
                    }
                }
            }
            // A negative value is encoded as a 10-byte varint, because int32 is sign-extended to
            // 64 bits on the wire.
            if (this.isEnd != 0) {
                output.writeInt32(3, this.isEnd);
            }
            if (this.statUrl != null && !this.statUrl.equals("")) {
                output.writeString(4, this.statUrl);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.base != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.base);
            }
            if (this.cat != null && this.cat.length > 0) {
                for (PluginCategory element : this.cat) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }
            if (this.isEnd != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.isEnd);
            }
            if (this.statUrl != null && !this.statUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.statUrl);
            }
            return size;
        }

        @Override
        public PluginResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        if (this.base == null) {
                            this.base = new CommonProtos.CommonResponse();
                        }
                        input.readMessage(this.base);
                        break;
                    }
                    case 18: {
                        // Same append scheme as PluginCategory.res. A run of consecutive tag-18
                        // entries is read in one pass, with the final tag left for the outer loop.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        int i = this.cat == null ? 0 : this.cat.length;
                        PluginCategory[] newArray = new PluginCategory[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.cat, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new PluginCategory();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new PluginCategory();
                        input.readMessage(newArray[i]);
                        this.cat = newArray;
                        break;
                    }
                    // 24 is field 3 with wire type 0 (varint). If field 3 arrives with any other
                    // wire type, it falls to default and is skipped.
                    case 24: {
                        this.isEnd = input.readInt32();
                        break;
                    }
                    // 34 is field 4, length-delimited. A later occurrence overwrites an earlier
                    // one.
                    case 34: {
                        this.statUrl = input.readString();
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static PluginResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new PluginResponse(), data);
        }

        public static PluginResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new PluginResponse().mergeFrom(input);
        }
    }
}
