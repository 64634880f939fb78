package com.iflytek.inputmethod.blc.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Expression (emoticon pack) catalogue.
 * <p>
 * Messages in the shape protobuf-javanano generates. No .proto ships with the app: the field
 * numbers here are this project's own, chosen in the order the fields are listed.
 */
public final class GetExpProtos {

    /**
     * The outer class only groups the messages; the private constructor keeps it from being
     * instantiated.
     */
    private GetExpProtos() {
    }

    /**
     * One banner group, holding a repeated list of items as field 1.
     */
    public static final class ExpressionBanner extends MessageNano {
        private static volatile ExpressionBanner[] _emptyArray;
        public ExpressionBannerItem[] bannerItem;

        /**
         * This lazily creates one shared zero-length array, used as the default for repeated
         * fields of this type. A zero-length array has no slots to change, so one instance serves
         * every message. The volatile field and the second null check inside the lock let at most
         * one array be published, and other threads see it fully built.
         */
        public static ExpressionBanner[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ExpressionBanner[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Fields start at their defaults through clear(), so a fresh message serialises to zero
         * bytes.
         */
        public ExpressionBanner() {
            clear();
        }

        /**
         * Every field is reset to the value writeTo skips. cachedSize is set to -1 so the next
         * size query recomputes instead of reusing a size taken before the reset. Returns this for
         * chaining.
         */
        public ExpressionBanner clear() {
            this.bannerItem = ExpressionBannerItem.emptyArray();
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Each element is written as its own field-1 entry with its own tag. Null slots are
            // skipped, so a reader gets a shorter array with no nulls in it.
            if (this.bannerItem != null && this.bannerItem.length > 0) {
                for (ExpressionBannerItem element : this.bannerItem) {
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // This must test exactly the same conditions, for the same fields, as writeTo. If the
            // two drift, the length prefix an enclosing message writes for this one will not match
            // the bytes that follow.
            int size = super.computeSerializedSize();
            if (this.bannerItem != null && this.bannerItem.length > 0) {
                for (ExpressionBannerItem element : this.bannerItem) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        @Override
        public ExpressionBanner mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                // readTag returns 0 at the end of input, or at the length limit set for a nested
                // message, and that ends the loop.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 10 is field 1 with wire type 2 (length-delimited): (1 << 3) | 2 = 10.
                    case 10: {
                        // getRepeatedFieldArrayLength counts how many entries in a row carry this
                        // same tag, including the one just read, and then rewinds the input to
                        // where it was. The result is therefore at least 1. For example, three
                        // banner items in a row followed by any other field give 3.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = this.bannerItem == null ? 0 : this.bannerItem.length;
                        // New entries are appended after any already present. Parsing into a
                        // message that already has items grows the array instead of replacing it.
                        // Because at least one entry was counted, index i is always in range when
                        // the final entry is stored.
                        ExpressionBannerItem[] newArray = new ExpressionBannerItem[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.bannerItem, 0, newArray, 0, i);
                        }
                        // This covers every counted entry except the last. Each message is read,
                        // then the next tag is consumed; it is known to be the same tag 10 that
                        // was counted.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new ExpressionBannerItem();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // The last counted entry is read without consuming a tag after it. The tag
                        // that follows belongs to whatever comes next and must be read by the
                        // outer loop's readTag.
                        newArray[i] = new ExpressionBannerItem();
                        input.readMessage(newArray[i]);
                        this.bannerItem = newArray;
                        break;
                    }
                    default: {
                        // Unknown tags are skipped. This class keeps no store for unknown fields,
                        // so they are dropped if the message is written back out.
                        // parseUnknownField returns false on an end-group tag, which ends this
                        // message.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        /**
         * This parses a complete byte array. Malformed input surfaces as
         * InvalidProtocolBufferNanoException.
         */
        public static ExpressionBanner parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ExpressionBanner(), data);
        }

        /**
         * This reads until readTag returns 0 or an end-group tag is met. A stream holding more
         * than one message needs a limit set before this call.
         */
        public static ExpressionBanner parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ExpressionBanner().mergeFrom(input);
        }
    }

    /**
     * One banner entry. All seven fields are strings, numbered 1 to 7 in declaration order.
     */
    public static final class ExpressionBannerItem extends MessageNano {
        private static volatile ExpressionBannerItem[] _emptyArray;
        public String bannerId;
        public String name;
        public String desc;
        public String bannerUrl;
        public String action;
        public String actionType;
        public String actionParam;

        public static ExpressionBannerItem[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ExpressionBannerItem[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ExpressionBannerItem() {
            clear();
        }

        /**
         * All string fields default to "", the value writeTo omits. A parsed item therefore never
         * holds null strings, though fields set by hand can.
         */
        public ExpressionBannerItem clear() {
            this.bannerId = "";
            this.name = "";
            this.desc = "";
            this.bannerUrl = "";
            this.action = "";
            this.actionType = "";
            this.actionParam = "";
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Null and "" are both left off the wire, so a receiver cannot tell an empty string
            // from a missing one. After parsing, either one reads back as "".
            if (this.bannerId != null && !this.bannerId.equals("")) {
                output.writeString(1, this.bannerId);
            }
            if (this.name != null && !this.name.equals("")) {
                output.writeString(2, this.name);
            }
            if (this.desc != null && !this.desc.equals("")) {
                output.writeString(3, this.desc);
            }
            if (this.bannerUrl != null && !this.bannerUrl.equals("")) {
                output.writeString(4, this.bannerUrl);
            }
            if (this.action != null && !this.action.equals("")) {
                output.writeString(5, this.action);
            }
            if (this.actionType != null && !this.actionType.equals("")) {
                output.writeString(6, this.actionType);
            }
            if (this.actionParam != null && !this.actionParam.equals("")) {
                output.writeString(7, this.actionParam);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.bannerId != null && !this.bannerId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.bannerId);
            }
            if (this.name != null && !this.name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.name);
            }
            if (this.desc != null && !this.desc.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.desc);
            }
            if (this.bannerUrl != null && !this.bannerUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.bannerUrl);
            }
            if (this.action != null && !this.action.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.action);
            }
            if (this.actionType != null && !this.actionType.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, this.actionType);
            }
            if (this.actionParam != null && !this.actionParam.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(7, this.actionParam);
            }
            return size;
        }

        @Override
        public ExpressionBannerItem mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        // If the same field appears more than once, each occurrence overwrites the
                        // last, so the final value wins.
                        this.bannerId = input.readString();
                        break;
                    }
                    // 18 = (2 << 3) | 2. Each following string field's tag rises by 8.
                    case 18: {
                        this.name = input.readString();
                        break;
                    }
                    case 26: {
                        this.desc = input.readString();
                        break;
                    }
                    case 34: {
                        this.bannerUrl = input.readString();
                        break;
                    }
                    case 42: {
                        this.action = input.readString();
                        break;
                    }
                    case 50: {
                        this.actionType = input.readString();
                        break;
                    }
                    case 58: {
                        this.actionParam = input.readString();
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

        public static ExpressionBannerItem parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ExpressionBannerItem(), data);
        }

        public static ExpressionBannerItem parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ExpressionBannerItem().mergeFrom(input);
        }
    }

    /**
     * One category, with banners as repeated field 1 and resource items as repeated field 2. Each
     * list is parsed and written independently of the other.
     */
    public static final class ExpressionCategory extends MessageNano {
        private static volatile ExpressionCategory[] _emptyArray;
        public ExpressionBanner[] banner;
        public ExpressionResItem[] res;

        public static ExpressionCategory[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ExpressionCategory[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ExpressionCategory() {
            clear();
        }

        public ExpressionCategory clear() {
            this.banner = ExpressionBanner.emptyArray();
            this.res = ExpressionResItem.emptyArray();
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // All banners are written before any resource item. Input whose two lists were
            // interleaved therefore comes back grouped by field after a round trip; the order
            // within each list is kept.
            if (this.banner != null && this.banner.length > 0) {
                for (ExpressionBanner element : this.banner) {
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            if (this.res != null && this.res.length > 0) {
                for (ExpressionResItem element : this.res) {
                    if (element != null) {
                        output.writeMessage(2, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.banner != null && this.banner.length > 0) {
                for (ExpressionBanner element : this.banner) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            if (this.res != null && this.res.length > 0) {
                for (ExpressionResItem element : this.res) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }
            return size;
        }

        @Override
        public ExpressionCategory mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        // Only an unbroken run of tag 10 is counted here. If banners and resource
                        // items alternate on the wire, each run enters this case again and
                        // appends, with one allocation and copy per run.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = this.banner == null ? 0 : this.banner.length;
                        ExpressionBanner[] newArray = new ExpressionBanner[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.banner, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new ExpressionBanner();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new ExpressionBanner();
                        input.readMessage(newArray[i]);
                        this.banner = newArray;
                        break;
                    }
                    case 18: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        int i = this.res == null ? 0 : this.res.length;
                        ExpressionResItem[] newArray = new ExpressionResItem[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.res, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new ExpressionResItem();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new ExpressionResItem();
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

        public static ExpressionCategory parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ExpressionCategory(), data);
        }

        public static ExpressionCategory parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ExpressionCategory().mergeFrom(input);
        }
    }

    /**
     * The catalogue request: a common header as field 1 and nine string parameters as fields 2 to
     * 10. Values such as size and uptime travel as strings, not numbers.
     */
    public static final class ExpressionRequest extends MessageNano {
        private static volatile ExpressionRequest[] _emptyArray;
        public CommonProtos.CommonRequest base;
        public String catPath;
        public String moreId;
        public String clientId;
        public String size;
        public String ids;
        public String uptime;
        public String resVersion;
        public String applyVersion;
        public String applyScene;

        public static ExpressionRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ExpressionRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ExpressionRequest() {
            clear();
        }

        public ExpressionRequest clear() {
            // base defaults to null, not to an empty CommonRequest, so a cleared request omits
            // field 1 entirely.
            this.base = null;
            this.catPath = "";
            this.moreId = "";
            this.clientId = "";
            this.size = "";
            this.ids = "";
            this.uptime = "";
            this.resVersion = "";
            this.applyVersion = "";
            this.applyScene = "";
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Only the null test applies to base. A non-null but empty CommonRequest is still
            // written, as a tag followed by a zero length.
            if (this.base != null) {
                output.writeMessage(1, this.base);
            }
            if (this.catPath != null && !this.catPath.equals("")) {
                output.writeString(2, this.catPath);
            }
            if (this.moreId != null && !this.moreId.equals("")) {
                output.writeString(3, this.moreId);
            }
            if (this.clientId != null && !this.clientId.equals("")) {
                output.writeString(4, this.clientId);
            }
            if (this.size != null && !this.size.equals("")) {
                output.writeString(5, this.size);
            }
            if (this.ids != null && !this.ids.equals("")) {
                output.writeString(6, this.ids);
            }
            if (this.uptime != null && !this.uptime.equals("")) {
                output.writeString(7, this.uptime);
            }
            if (this.resVersion != null && !this.resVersion.equals("")) {
                output.writeString(8, this.resVersion);
            }
            if (this.applyVersion != null && !this.applyVersion.equals("")) {
                output.writeString(9, this.applyVersion);
            }
            if (this.applyScene != null && !this.applyScene.equals("")) {
                output.writeString(10, this.applyScene);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // The local "size" shadows the field of the same name. The field is reached only
            // through this.size below.
            int size = super.computeSerializedSize();
            if (this.base != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.base);
            }
            if (this.catPath != null && !this.catPath.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.catPath);
            }
            if (this.moreId != null && !this.moreId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.moreId);
            }
            if (this.clientId != null && !this.clientId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.clientId);
            }
            if (this.size != null && !this.size.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.size);
            }
            if (this.ids != null && !this.ids.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, this.ids);
            }
            if (this.uptime != null && !this.uptime.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(7, this.uptime);
            }
            if (this.resVersion != null && !this.resVersion.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(8, this.resVersion);
            }
            if (this.applyVersion != null && !this.applyVersion.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(9, this.applyVersion);
            }
            if (this.applyScene != null && !this.applyScene.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(10, this.applyScene);
            }
            return size;
        }

        @Override
        public ExpressionRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        // A repeated field-1 entry merges into the existing header rather than
                        // replacing it, so its fields combine with those already read.
                        if (this.base == null) {
                            this.base = new CommonProtos.CommonRequest();
                        }
                        input.readMessage(this.base);
                        break;
                    }
                    case 18: {
                        this.catPath = input.readString();
                        break;
                    }
                    case 26: {
                        this.moreId = input.readString();
                        break;
                    }
                    case 34: {
                        this.clientId = input.readString();
                        break;
                    }
                    case 42: {
                        this.size = input.readString();
                        break;
                    }
                    case 50: {
                        this.ids = input.readString();
                        break;
                    }
                    case 58: {
                        this.uptime = input.readString();
                        break;
                    }
                    case 66: {
                        this.resVersion = input.readString();
                        break;
                    }
                    case 74: {
                        this.applyVersion = input.readString();
                        break;
                    }
                    // 82 = (10 << 3) | 2.
                    case 82: {
                        this.applyScene = input.readString();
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

        public static ExpressionRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ExpressionRequest(), data);
        }

        public static ExpressionRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ExpressionRequest().mergeFrom(input);
        }
    }

    /**
     * One resource entry. All 23 fields are strings, numbered 1 to 23 in declaration order. Only
     * the field numbers go on the wire, so Java field names such as authoreUrl can change without
     * affecting the bytes; the numbers cannot.
     */
    public static final class ExpressionResItem extends MessageNano {
        private static volatile ExpressionResItem[] _emptyArray;
        public String resId;
        public String clientId;
        public String name;
        public String desc;
        public String author;
        public String authoreUrl;
        public String imgUrl;
        public String imgUrlType;
        public String preUrl;
        public String linkUrl;
        public String backupLinkUrl;
        public String fileSize;
        public String downCount;
        public String version;
        public String uptime;
        public String source;
        public String appId;
        public String pkgName;
        public String detail;
        public String mixedType;
        public String shareUrl;
        public String shareText;
        public String shareImgUrl;

        public static ExpressionResItem[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ExpressionResItem[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ExpressionResItem() {
            clear();
        }

        public ExpressionResItem clear() {
            this.resId = "";
            this.clientId = "";
            this.name = "";
            this.desc = "";
            this.author = "";
            this.authoreUrl = "";
            this.imgUrl = "";
            this.imgUrlType = "";
            this.preUrl = "";
            this.linkUrl = "";
            this.backupLinkUrl = "";
            this.fileSize = "";
            this.downCount = "";
            this.version = "";
            this.uptime = "";
            this.source = "";
            this.appId = "";
            this.pkgName = "";
            this.detail = "";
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
            if (this.authoreUrl != null && !this.authoreUrl.equals("")) {
                output.writeString(6, this.authoreUrl);
            }
            if (this.imgUrl != null && !this.imgUrl.equals("")) {
                output.writeString(7, this.imgUrl);
            }
            if (this.imgUrlType != null && !this.imgUrlType.equals("")) {
                output.writeString(8, this.imgUrlType);
            }
            if (this.preUrl != null && !this.preUrl.equals("")) {
                output.writeString(9, this.preUrl);
            }
            if (this.linkUrl != null && !this.linkUrl.equals("")) {
                output.writeString(10, this.linkUrl);
            }
            if (this.backupLinkUrl != null && !this.backupLinkUrl.equals("")) {
                output.writeString(11, this.backupLinkUrl);
            }
            if (this.fileSize != null && !this.fileSize.equals("")) {
                output.writeString(12, this.fileSize);
            }
            if (this.downCount != null && !this.downCount.equals("")) {
                output.writeString(13, this.downCount);
            }
            if (this.version != null && !this.version.equals("")) {
                output.writeString(14, this.version);
            }
            if (this.uptime != null && !this.uptime.equals("")) {
                output.writeString(15, this.uptime);
            }
            // From field 16 on, the tag no longer fits in one varint byte. Each of these fields
            // costs one byte more in computeStringSize than fields 1 to 15.
            if (this.source != null && !this.source.equals("")) {
                output.writeString(16, this.source);
            }
            if (this.appId != null && !this.appId.equals("")) {
                output.writeString(17, this.appId);
            }
            if (this.pkgName != null && !this.pkgName.equals("")) {
                output.writeString(18, this.pkgName);
            }
            if (this.detail != null && !this.detail.equals("")) {
                output.writeString(19, this.detail);
            }
            if (this.mixedType != null && !this.mixedType.equals("")) {
                output.writeString(20, this.mixedType);
            }
            if (this.shareUrl != null && !this.shareUrl.equals("")) {
                output.writeString(21, this.shareUrl);
            }
            if (this.shareText != null && !this.shareText.equals("")) {
                output.writeString(22, this.shareText);
            }
            if (this.shareImgUrl != null && !this.shareImgUrl.equals("")) {
                output.writeString(23, this.shareImgUrl);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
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
            if (this.authoreUrl != null && !this.authoreUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, this.authoreUrl);
            }
            if (this.imgUrl != null && !this.imgUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(7, this.imgUrl);
            }
            if (this.imgUrlType != null && !this.imgUrlType.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(8, this.imgUrlType);
            }
            if (this.preUrl != null && !this.preUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(9, this.preUrl);
            }
            if (this.linkUrl != null && !this.linkUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(10, this.linkUrl);
            }
            if (this.backupLinkUrl != null && !this.backupLinkUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(11, this.backupLinkUrl);
            }
            if (this.fileSize != null && !this.fileSize.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(12, this.fileSize);
            }
            if (this.downCount != null && !this.downCount.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(13, this.downCount);
            }
            if (this.version != null && !this.version.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(14, this.version);
            }
            if (this.uptime != null && !this.uptime.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(15, this.uptime);
            }
            if (this.source != null && !this.source.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(16, this.source);
            }
            if (this.appId != null && !this.appId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(17, this.appId);
            }
            if (this.pkgName != null && !this.pkgName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(18, this.pkgName);
            }
            if (this.detail != null && !this.detail.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(19, this.detail);
            }
            if (this.mixedType != null && !this.mixedType.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(20, this.mixedType);
            }
            if (this.shareUrl != null && !this.shareUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(21, this.shareUrl);
            }
            if (this.shareText != null && !this.shareText.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(22, this.shareText);
            }
            if (this.shareImgUrl != null && !this.shareImgUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(23, this.shareImgUrl);
            }
            return size;
        }

        @Override
        public ExpressionResItem mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                        this.authoreUrl = input.readString();
                        break;
                    }
                    case 58: {
                        this.imgUrl = input.readString();
                        break;
                    }
                    case 66: {
                        this.imgUrlType = input.readString();
                        break;
                    }
                    case 74: {
                        this.preUrl = input.readString();
                        break;
                    }
                    case 82: {
                        this.linkUrl = input.readString();
                        break;
                    }
                    case 90: {
                        this.backupLinkUrl = input.readString();
                        break;
                    }
                    case 98: {
                        this.fileSize = input.readString();
                        break;
                    }
                    case 106: {
                        this.downCount = input.readString();
                        break;
                    }
                    case 114: {
                        this.version = input.readString();
                        break;
                    }
                    case 122: {
                        this.uptime = input.readString();
                        break;
                    }
                    // 130 = (16 << 3) | 2, the first tag in this message that is encoded in two
                    // bytes.
                    case 130: {
                        this.source = input.readString();
                        break;
                    }
                    case 138: {
                        this.appId = input.readString();
                        break;
                    }
                    case 146: {
                        this.pkgName = input.readString();
                        break;
                    }
                    case 154: {
                        this.detail = input.readString();
                        break;
                    }
                    case 162: {
                        this.mixedType = input.readString();
                        break;
                    }
                    case 170: {
                        this.shareUrl = input.readString();
                        break;
                    }
                    case 178: {
                        this.shareText = input.readString();
                        break;
                    }
                    case 186: {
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

        public static ExpressionResItem parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ExpressionResItem(), data);
        }

        public static ExpressionResItem parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ExpressionResItem().mergeFrom(input);
        }
    }

    /**
     * The catalogue reply: a common header as field 1, repeated categories as field 2, an int32
     * isEnd as field 3 and a string statUrl as field 4.
     */
    public static final class ExpressionResponse extends MessageNano {
        private static volatile ExpressionResponse[] _emptyArray;
        public CommonProtos.CommonResponse base;
        public ExpressionCategory[] cat;
        public int isEnd;
        public String statUrl;

        public static ExpressionResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ExpressionResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ExpressionResponse() {
            clear();
        }

        public ExpressionResponse clear() {
            this.base = null;
            this.cat = ExpressionCategory.emptyArray();
            // isEnd defaults to 0, and 0 is never written. An explicit 0 from a sender cannot be
            // told apart from an absent field.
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
                for (ExpressionCategory element : this.cat) {
                    if (element != null) {
                        output.writeMessage(2, element);
                    }
                }
            }
            if (this.isEnd != 0) {
                // int32 is varint encoded, and a negative value is sign-extended to 10 bytes. For
                // example, computeInt32Size(3, -1) is 11, counting the one-byte tag.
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
                for (ExpressionCategory element : this.cat) {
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
        public ExpressionResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                        // Each category nests repeated banners, and each banner nests repeated
                        // items. Parsing one response therefore runs this counted-run logic at up
                        // to three levels.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        int i = this.cat == null ? 0 : this.cat.length;
                        ExpressionCategory[] newArray = new ExpressionCategory[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.cat, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new ExpressionCategory();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new ExpressionCategory();
                        input.readMessage(newArray[i]);
                        this.cat = newArray;
                        break;
                    }
                    // 24 = (3 << 3) | 0, wire type 0 (varint). An isEnd sent with any other wire
                    // type yields a different tag and falls to the default branch.
                    case 24: {
                        // The varint is read as a 32-bit value, so a sender's 64-bit value is
                        // truncated to its low 32 bits.
                        this.isEnd = input.readInt32();
                        break;
                    }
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

        public static ExpressionResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ExpressionResponse(), data);
        }

        public static ExpressionResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ExpressionResponse().mergeFrom(input);
        }
    }
}
