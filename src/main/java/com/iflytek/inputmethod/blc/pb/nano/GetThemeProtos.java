package com.iflytek.inputmethod.blc.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Skins of a category.
 * <p>
 * Messages in the shape protobuf-javanano generates. No .proto ships with the app: the field
 * numbers here are this project's own, chosen in the order the fields are listed.
 */
public final class GetThemeProtos {

    /**
     * Holder for the message types below; the private constructor keeps it from being
     * instantiated.
     */
    private GetThemeProtos() {
    }

    /**
     * Request for the skins of one category. Fields are numbered 1 to 5 in declared order, and
     * every field is length-delimited, so tag = field * 8 + 2 (for example, catPath is field 3,
     * giving tag 26).
     */
    public static final class ThemeRequest extends MessageNano {
        /**
         * One zero-length array is shared by every caller and is created on first use.
         */
        private static volatile ThemeRequest[] _emptyArray;
        public CommonProtos.CommonRequest base;
        public String moreId;
        public String catPath;
        public String clientId;
        public String size;

        /**
         * Double-checked locking: the field is volatile so a thread that sees it non-null also
         * sees the finished array. Every call after the first returns the same instance, which has
         * no slots to modify.
         */
        public static ThemeRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ThemeRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ThemeRequest() {
            // Starts every field at its default, so strings are "" rather than null.
            clear();
        }

        /**
         * Resets every field to its default and returns this for chaining; base goes back to null,
         * not to an empty message.
         */
        public ThemeRequest clear() {
            this.base = null;
            this.moreId = "";
            this.catPath = "";
            this.clientId = "";
            this.size = "";
            // -1 means no size is cached, so the next getSerializedSize call recomputes it instead
            // of reusing a stale value.
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.base != null) {
                // Written as a length-delimited nested message; its length prefix comes from the
                // size cached while sizing this message.
                output.writeMessage(1, this.base);
            }
            if (this.moreId != null && !this.moreId.equals("")) {
                output.writeString(2, this.moreId);
            }
            if (this.catPath != null && !this.catPath.equals("")) {
                output.writeString(3, this.catPath);
            }
            if (this.clientId != null && !this.clientId.equals("")) {
                output.writeString(4, this.clientId);
            }
            if (this.size != null && !this.size.equals("")) {
                output.writeString(5, this.size);
            }
            // Runs after the known fields, so anything the base class adds follows them.
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.base != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.base);
            }
            if (this.moreId != null && !this.moreId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.moreId);
            }
            if (this.catPath != null && !this.catPath.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.catPath);
            }
            if (this.clientId != null && !this.clientId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.clientId);
            }
            // Here this.size is the String field; the bare size is the running byte count it
            // shadows.
            if (this.size != null && !this.size.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.size);
            }
            return size;
        }

        @Override
        public ThemeRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 10 is field 1 with wire type 2: 1 * 8 + 2.
                    case 10: {
                        // Reuses an existing base, so a second occurrence of field 1 merges into
                        // the first instead of replacing it.
                        if (this.base == null) {
                            this.base = new CommonProtos.CommonRequest();
                        }
                        input.readMessage(this.base);
                        break;
                    }
                    case 18: {
                        this.moreId = input.readString();
                        break;
                    }
                    case 26: {
                        this.catPath = input.readString();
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
                    default: {
                        // Unknown tags are skipped and not kept, so re-serializing this message
                        // drops them.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        /**
         * Parses a complete byte array into a fresh message. Malformed or truncated bytes throw
         * InvalidProtocolBufferNanoException.
         */
        public static ThemeRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ThemeRequest(), data);
        }

        /**
         * Reads until end of input or an end-group tag and leaves the input positioned after the
         * last field read.
         */
        public static ThemeRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ThemeRequest().mergeFrom(input);
        }
    }

    /**
     * Response listing the category's skins, banners and susicon entries. Fields 3 and 4 are int32
     * varints (wire type 0), so isEnd has tag 3 * 8 = 24 and total has tag 32. Fields 6 to 8 are
     * repeated messages.
     */
    public static final class ThemeResponse extends MessageNano {
        private static volatile ThemeResponse[] _emptyArray;
        public CommonProtos.CommonResponse base;
        public String statUrl;
        public int isEnd;
        public int total;
        public String detailDesc;
        /**
         * clear() leaves these arrays empty rather than null, but writeTo and mergeFrom both also
         * accept null and treat it as empty.
         */
        public ThemeCategory[] cat;
        public ThemeBannerItem[] banner;
        public SusIconItem[] susicon;

        public static ThemeResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ThemeResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ThemeResponse() {
            clear();
        }

        public ThemeResponse clear() {
            this.base = null;
            this.statUrl = "";
            this.isEnd = 0;
            this.total = 0;
            this.detailDesc = "";
            this.cat = ThemeCategory.emptyArray();
            this.banner = ThemeBannerItem.emptyArray();
            this.susicon = SusIconItem.emptyArray();
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.base != null) {
                output.writeMessage(1, this.base);
            }
            if (this.statUrl != null && !this.statUrl.equals("")) {
                output.writeString(2, this.statUrl);
            }
            // Zero is not written, so 0 and absent cannot be told apart after a round trip.
            if (this.isEnd != 0) {
                // A negative int32 is sign-extended and takes 10 varint bytes, plus 1 tag byte.
                output.writeInt32(3, this.isEnd);
            }
            if (this.total != 0) {
                output.writeInt32(4, this.total);
            }
            if (this.detailDesc != null && !this.detailDesc.equals("")) {
                output.writeString(5, this.detailDesc);
            }
            // Each non-null element is written as its own field-6 entry. Null elements are
            // dropped, so a reader gets a shorter array with no holes.
            if (this.cat != null && this.cat.length > 0) {
                for (ThemeCategory element : this.cat) {
                    if (element != null) {
                        output.writeMessage(6, element);
                    }
                }
            }
            if (this.banner != null && this.banner.length > 0) {
                for (ThemeBannerItem element : this.banner) {
                    if (element != null) {
                        output.writeMessage(7, element);
                    }
                }
            }
            if (this.susicon != null && this.susicon.length > 0) {
                for (SusIconItem element : this.susicon) {
                    if (element != null) {
                        output.writeMessage(8, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.base != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.base);
            }
            if (this.statUrl != null && !this.statUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.statUrl);
            }
            if (this.isEnd != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.isEnd);
            }
            if (this.total != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.total);
            }
            if (this.detailDesc != null && !this.detailDesc.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.detailDesc);
            }
            if (this.cat != null && this.cat.length > 0) {
                for (ThemeCategory element : this.cat) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(6, element);
                    }
                }
            }
            if (this.banner != null && this.banner.length > 0) {
                for (ThemeBannerItem element : this.banner) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(7, element);
                    }
                }
            }
            if (this.susicon != null && this.susicon.length > 0) {
                for (SusIconItem element : this.susicon) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(8, element);
                    }
                }
            }
            return size;
        }

        @Override
        public ThemeResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                        this.statUrl = input.readString();
                        break;
                    }
                    case 24: {
                        this.isEnd = input.readInt32();
                        break;
                    }
                    case 32: {
                        this.total = input.readInt32();
                        break;
                    }
                    case 42: {
                        this.detailDesc = input.readString();
                        break;
                    }
                    case 50: {
                        // Counts how many consecutive entries with tag 50 start at the current
                        // position, then rewinds. The count includes the tag just read, so it is
                        // at least 1.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 50);
                        // New entries are appended after any already present. For example, 2
                        // existing categories followed by 3 consecutive entries gives length 5,
                        // with the new ones at indexes 2 to 4.
                        int i = this.cat == null ? 0 : this.cat.length;
                        ThemeCategory[] newArray = new ThemeCategory[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.cat, 0, newArray, 0, i);
                        }
                        // Every element but the last is read and then followed by its next tag,
                        // which is already known to be 50 because it was counted.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new ThemeCategory();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // The last element is read outside the loop so the tag after it is left
                        // for the outer readTag, which may hold a different field. Because
                        // arrayLength is at least 1, index i is within the array.
                        newArray[i] = new ThemeCategory();
                        input.readMessage(newArray[i]);
                        this.cat = newArray;
                        break;
                    }
                    case 58: {
                        // Same append scheme as field 6, for banner entries with tag 58 (field 7).
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 58);
                        int i = this.banner == null ? 0 : this.banner.length;
                        ThemeBannerItem[] newArray = new ThemeBannerItem[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.banner, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new ThemeBannerItem();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new ThemeBannerItem();
                        input.readMessage(newArray[i]);
                        this.banner = newArray;
                        break;
                    }
                    case 66: {
                        // Same append scheme as field 6, for susicon entries with tag 66 (field
                        // 8).
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 66);
                        int i = this.susicon == null ? 0 : this.susicon.length;
                        SusIconItem[] newArray = new SusIconItem[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.susicon, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new SusIconItem();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new SusIconItem();
                        input.readMessage(newArray[i]);
                        this.susicon = newArray;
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

        public static ThemeResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ThemeResponse(), data);
        }

        public static ThemeResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ThemeResponse().mergeFrom(input);
        }
    }

    /**
     * One category: catId and name strings plus its res items, repeated as field 3 with tag 26.
     */
    public static final class ThemeCategory extends MessageNano {
        private static volatile ThemeCategory[] _emptyArray;
        public String catId;
        public String name;
        public ThemeResItem[] res;

        public static ThemeCategory[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ThemeCategory[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ThemeCategory() {
            clear();
        }

        public ThemeCategory clear() {
            this.catId = "";
            this.name = "";
            this.res = ThemeResItem.emptyArray();
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.catId != null && !this.catId.equals("")) {
                output.writeString(1, this.catId);
            }
            if (this.name != null && !this.name.equals("")) {
                output.writeString(2, this.name);
            }
            if (this.res != null && this.res.length > 0) {
                for (ThemeResItem element : this.res) {
                    if (element != null) {
                        output.writeMessage(3, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.catId != null && !this.catId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.catId);
            }
            if (this.name != null && !this.name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.name);
            }
            if (this.res != null && this.res.length > 0) {
                for (ThemeResItem element : this.res) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(3, element);
                    }
                }
            }
            return size;
        }

        @Override
        public ThemeCategory mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        this.catId = input.readString();
                        break;
                    }
                    case 18: {
                        this.name = input.readString();
                        break;
                    }
                    case 26: {
                        // Appends to existing res entries the same way ThemeResponse appends to
                        // cat.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                        int i = this.res == null ? 0 : this.res.length;
                        ThemeResItem[] newArray = new ThemeResItem[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.res, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new ThemeResItem();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new ThemeResItem();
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

        public static ThemeCategory parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ThemeCategory(), data);
        }

        public static ThemeCategory parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ThemeCategory().mergeFrom(input);
        }
    }

    /**
     * One skin entry with 22 fields. Values such as fileSize, downCount and uptime are held as
     * strings and sent length-delimited. From field 16 on, the tag no longer fits in one varint
     * byte: 16 * 8 + 2 = 130, which is at least 128, so it takes 2 bytes.
     */
    public static final class ThemeResItem extends MessageNano {
        private static volatile ThemeResItem[] _emptyArray;
        public String resId;
        public String clientId;
        public String name;
        public String desc;
        public String imgUrl;
        public String preUrl;
        public String videoUrl;
        public String linkUrl;
        public String backupLinkUrl;
        public String fileSize;
        public String version;
        public String author;
        public String authorUrl;
        public String downCount;
        public String uptime;
        public String shareUrl;
        public String shareImgUrl;
        public String shareText;
        public String[] marks;
        public boolean topQuality;
        public int score;
        public String mixedType;

        public static ThemeResItem[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ThemeResItem[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ThemeResItem() {
            clear();
        }

        public ThemeResItem clear() {
            this.resId = "";
            this.clientId = "";
            this.name = "";
            this.desc = "";
            this.imgUrl = "";
            this.preUrl = "";
            this.videoUrl = "";
            this.linkUrl = "";
            this.backupLinkUrl = "";
            this.fileSize = "";
            this.version = "";
            this.author = "";
            this.authorUrl = "";
            this.downCount = "";
            this.uptime = "";
            this.shareUrl = "";
            this.shareImgUrl = "";
            this.shareText = "";
            // Shares the library's empty string array instead of allocating a new one per message.
            this.marks = WireFormatNano.EMPTY_STRING_ARRAY;
            this.topQuality = false;
            this.score = 0;
            this.mixedType = "";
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
            if (this.imgUrl != null && !this.imgUrl.equals("")) {
                output.writeString(5, this.imgUrl);
            }
            if (this.preUrl != null && !this.preUrl.equals("")) {
                output.writeString(6, this.preUrl);
            }
            if (this.videoUrl != null && !this.videoUrl.equals("")) {
                output.writeString(7, this.videoUrl);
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
            if (this.version != null && !this.version.equals("")) {
                output.writeString(11, this.version);
            }
            if (this.author != null && !this.author.equals("")) {
                output.writeString(12, this.author);
            }
            if (this.authorUrl != null && !this.authorUrl.equals("")) {
                output.writeString(13, this.authorUrl);
            }
            if (this.downCount != null && !this.downCount.equals("")) {
                output.writeString(14, this.downCount);
            }
            if (this.uptime != null && !this.uptime.equals("")) {
                output.writeString(15, this.uptime);
            }
            if (this.shareUrl != null && !this.shareUrl.equals("")) {
                output.writeString(16, this.shareUrl);
            }
            if (this.shareImgUrl != null && !this.shareImgUrl.equals("")) {
                output.writeString(17, this.shareImgUrl);
            }
            if (this.shareText != null && !this.shareText.equals("")) {
                output.writeString(18, this.shareText);
            }
            // Repeated strings are written unpacked, one field-19 entry per non-null element, and
            // null elements are dropped.
            if (this.marks != null && this.marks.length > 0) {
                for (String element : this.marks) {
                    if (element != null) {
                        output.writeString(19, element);
                    }
                }
            }
            // Only true is written, so false and absent read back the same.
            if (this.topQuality) {
                output.writeBool(20, this.topQuality);
            }
            if (this.score != 0) {
                output.writeInt32(21, this.score);
            }
            if (this.mixedType != null && !this.mixedType.equals("")) {
                output.writeString(22, this.mixedType);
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
            if (this.imgUrl != null && !this.imgUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.imgUrl);
            }
            if (this.preUrl != null && !this.preUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, this.preUrl);
            }
            if (this.videoUrl != null && !this.videoUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(7, this.videoUrl);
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
            if (this.version != null && !this.version.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(11, this.version);
            }
            if (this.author != null && !this.author.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(12, this.author);
            }
            if (this.authorUrl != null && !this.authorUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(13, this.authorUrl);
            }
            if (this.downCount != null && !this.downCount.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(14, this.downCount);
            }
            if (this.uptime != null && !this.uptime.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(15, this.uptime);
            }
            if (this.shareUrl != null && !this.shareUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(16, this.shareUrl);
            }
            if (this.shareImgUrl != null && !this.shareImgUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(17, this.shareImgUrl);
            }
            if (this.shareText != null && !this.shareText.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(18, this.shareText);
            }
            if (this.marks != null && this.marks.length > 0) {
                for (String element : this.marks) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeStringSize(19, element);
                    }
                }
            }
            if (this.topQuality) {
                // Tag 160 needs 2 varint bytes and the bool takes 1, so this adds 3.
                size += CodedOutputByteBufferNano.computeBoolSize(20, this.topQuality);
            }
            if (this.score != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(21, this.score);
            }
            if (this.mixedType != null && !this.mixedType.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(22, this.mixedType);
            }
            return size;
        }

        @Override
        public ThemeResItem mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                        this.imgUrl = input.readString();
                        break;
                    }
                    case 50: {
                        this.preUrl = input.readString();
                        break;
                    }
                    case 58: {
                        this.videoUrl = input.readString();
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
                        this.version = input.readString();
                        break;
                    }
                    case 98: {
                        this.author = input.readString();
                        break;
                    }
                    case 106: {
                        this.authorUrl = input.readString();
                        break;
                    }
                    case 114: {
                        this.downCount = input.readString();
                        break;
                    }
                    case 122: {
                        this.uptime = input.readString();
                        break;
                    }
                    // 130 = 16 * 8 + 2, the first tag in this message that is 2 bytes long.
                    case 130: {
                        this.shareUrl = input.readString();
                        break;
                    }
                    case 138: {
                        this.shareImgUrl = input.readString();
                        break;
                    }
                    case 146: {
                        this.shareText = input.readString();
                        break;
                    }
                    case 154: {
                        // Tag 154 = 19 * 8 + 2. Entries are appended to the existing marks, as
                        // repeated messages are, but each element is read directly as a string.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 154);
                        int i = this.marks == null ? 0 : this.marks.length;
                        String[] newArray = new String[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.marks, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readString();
                            input.readTag();
                        }
                        newArray[i] = input.readString();
                        this.marks = newArray;
                        break;
                    }
                    case 160: {
                        // Tag 160 = 20 * 8 + 0, a varint bool.
                        this.topQuality = input.readBool();
                        break;
                    }
                    case 168: {
                        this.score = input.readInt32();
                        break;
                    }
                    case 178: {
                        // Tag 178 = 22 * 8 + 2.
                        this.mixedType = input.readString();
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

        public static ThemeResItem parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ThemeResItem(), data);
        }

        public static ThemeResItem parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ThemeResItem().mergeFrom(input);
        }
    }

    /**
     * One banner. action (field 5, tag 40) and sortNo (field 8, tag 64) are int32 varints; the
     * rest are strings. Zero ints and "" strings are not written.
     */
    public static final class ThemeBannerItem extends MessageNano {
        private static volatile ThemeBannerItem[] _emptyArray;
        public String bannerId;
        public String name;
        public String desc;
        public String bannerUrl;
        public int action;
        public String actionParam;
        public String type;
        public int sortNo;

        public static ThemeBannerItem[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ThemeBannerItem[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ThemeBannerItem() {
            clear();
        }

        public ThemeBannerItem clear() {
            this.bannerId = "";
            this.name = "";
            this.desc = "";
            this.bannerUrl = "";
            this.action = 0;
            this.actionParam = "";
            this.type = "";
            this.sortNo = 0;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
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
            if (this.action != 0) {
                output.writeInt32(5, this.action);
            }
            if (this.actionParam != null && !this.actionParam.equals("")) {
                output.writeString(6, this.actionParam);
            }
            if (this.type != null && !this.type.equals("")) {
                output.writeString(7, this.type);
            }
            if (this.sortNo != 0) {
                output.writeInt32(8, this.sortNo);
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
            if (this.action != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, this.action);
            }
            if (this.actionParam != null && !this.actionParam.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, this.actionParam);
            }
            if (this.type != null && !this.type.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(7, this.type);
            }
            if (this.sortNo != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(8, this.sortNo);
            }
            return size;
        }

        @Override
        public ThemeBannerItem mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        this.bannerId = input.readString();
                        break;
                    }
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
                    case 40: {
                        this.action = input.readInt32();
                        break;
                    }
                    case 50: {
                        this.actionParam = input.readString();
                        break;
                    }
                    case 58: {
                        this.type = input.readString();
                        break;
                    }
                    case 64: {
                        this.sortNo = input.readInt32();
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

        public static ThemeBannerItem parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ThemeBannerItem(), data);
        }

        public static ThemeBannerItem parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ThemeBannerItem().mergeFrom(input);
        }
    }

    /**
     * One susicon entry. action is an int32 varint at field 6, tag 6 * 8 = 48; the rest are
     * strings. Zero and "" are not written.
     */
    public static final class SusIconItem extends MessageNano {
        private static volatile SusIconItem[] _emptyArray;
        public String resId;
        public String catId;
        public String text;
        public String title;
        public String imgUrl;
        public int action;
        public String actionParam;

        public static SusIconItem[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SusIconItem[0];
                    }
                }
            }
            return _emptyArray;
        }

        public SusIconItem() {
            clear();
        }

        public SusIconItem clear() {
            this.resId = "";
            this.catId = "";
            this.text = "";
            this.title = "";
            this.imgUrl = "";
            this.action = 0;
            this.actionParam = "";
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.resId != null && !this.resId.equals("")) {
                output.writeString(1, this.resId);
            }
            if (this.catId != null && !this.catId.equals("")) {
                output.writeString(2, this.catId);
            }
            if (this.text != null && !this.text.equals("")) {
                output.writeString(3, this.text);
            }
            if (this.title != null && !this.title.equals("")) {
                output.writeString(4, this.title);
            }
            if (this.imgUrl != null && !this.imgUrl.equals("")) {
                output.writeString(5, this.imgUrl);
            }
            if (this.action != 0) {
                output.writeInt32(6, this.action);
            }
            if (this.actionParam != null && !this.actionParam.equals("")) {
                output.writeString(7, this.actionParam);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.resId != null && !this.resId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.resId);
            }
            if (this.catId != null && !this.catId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.catId);
            }
            if (this.text != null && !this.text.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.text);
            }
            if (this.title != null && !this.title.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.title);
            }
            if (this.imgUrl != null && !this.imgUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.imgUrl);
            }
            if (this.action != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(6, this.action);
            }
            if (this.actionParam != null && !this.actionParam.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(7, this.actionParam);
            }
            return size;
        }

        @Override
        public SusIconItem mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                        this.catId = input.readString();
                        break;
                    }
                    case 26: {
                        this.text = input.readString();
                        break;
                    }
                    case 34: {
                        this.title = input.readString();
                        break;
                    }
                    case 42: {
                        this.imgUrl = input.readString();
                        break;
                    }
                    case 48: {
                        this.action = input.readInt32();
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

        public static SusIconItem parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SusIconItem(), data);
        }

        public static SusIconItem parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new SusIconItem().mergeFrom(input);
        }
    }
}
