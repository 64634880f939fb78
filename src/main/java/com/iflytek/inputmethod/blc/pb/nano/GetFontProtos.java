package com.iflytek.inputmethod.blc.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Font catalogue.
 * <p>
 * Messages in the shape protobuf-javanano generates. No .proto ships with the app: the field
 * numbers here are this project's own, chosen in the order the fields are listed.
 */
public final class GetFontProtos {

    /**
     * Holder for the nested message classes only; never instantiated.
     */
    private GetFontProtos() {
    }

    /**
     * One repeated field of banner items, field 1. A FontCategory holds a repeated list of these
     * under field 4.
     */
    public static final class FontBanner extends MessageNano {
        private static volatile FontBanner[] _emptyArray;
        public FontBannerItem[] bannerItem;

        /**
         * Lazily built, shared zero-length array. The volatile field and the second null check
         * under the shared lock keep a second thread from creating another one. A zero-length
         * array has no elements to change, so one instance serves every caller, and clear uses it
         * so an empty message allocates nothing.
         */
        public static FontBanner[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new FontBanner[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * clear fills in the defaults, so no field of a new message starts null.
         */
        public FontBanner() {
            clear();
        }

        public FontBanner clear() {
            this.bannerItem = FontBannerItem.emptyArray();
            // -1 marks the cached size as not yet computed. clear resets it because the content it
            // measured is gone.
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Null entries are skipped, so they leave no trace on the wire and the array read back
            // is shorter. A null or empty array writes nothing.
            if (this.bannerItem != null && this.bannerItem.length > 0) {
                for (FontBannerItem element : this.bannerItem) {
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            super.writeTo(output);
        }

        /**
         * Must test exactly the same conditions as writeTo. writeMessage writes each nested
         * message's length prefix from the size cached here. A mismatch gives a prefix that does
         * not match the bytes that follow.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.bannerItem != null && this.bannerItem.length > 0) {
                for (FontBannerItem element : this.bannerItem) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        @Override
        public FontBanner mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // readTag returns 0 at the end of input, which ends the message.
                    case 0:
                        return this;
                    // A tag is the field number times 8 plus the wire type. Field 1 with wire type
                    // 2 (length-delimited) gives 1 * 8 + 2 = 10. The number here must agree with
                    // the one passed to writeMessage.
                    case 10: {
                        // getRepeatedFieldArrayLength counts the back-to-back tag-10 entries that
                        // start here, this one included, and leaves the read position at this
                        // entry. So arrayLength is always at least 1, and the final newArray[i]
                        // below always exists.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        // New entries go after any already held. A repeated field sent in several
                        // separate runs, or merged over a filled message, keeps every element in
                        // arrival order.
                        int i = this.bannerItem == null ? 0 : this.bannerItem.length;
                        FontBannerItem[] newArray = new FontBannerItem[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.bannerItem, 0, newArray, 0, i);
                        }
                        // Every element except the last is followed by reading the next tag, which
                        // is the tag 10 already counted. Example: 2 items are held and 3 arrive,
                        // so the array has 5 slots. Indices 2 and 3 are read here, each followed
                        // by one readTag.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new FontBannerItem();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // The last element is read outside the loop so the tag after it is not
                        // consumed. The outer readTag then sees whatever follows the run.
                        newArray[i] = new FontBannerItem();
                        input.readMessage(newArray[i]);
                        this.bannerItem = newArray;
                        break;
                    }
                    // Tags not listed are skipped and dropped, so fields this class does not know
                    // are lost if the message is written back. parseUnknownField returns false on
                    // an end-group tag, which ends this message without error.
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        /**
         * Reads the whole array into a new message and reports malformed data as
         * InvalidProtocolBufferNanoException. The stream form below throws a plain IOException.
         */
        public static FontBanner parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new FontBanner(), data);
        }

        /**
         * Reads until the stream's input ends or an end-group tag appears, and merges into a fresh
         * message.
         */
        public static FontBanner parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new FontBanner().mergeFrom(input);
        }
    }

    /**
     * Seven string fields, numbered 1 to 7 in declaration order.
     */
    public static final class FontBannerItem extends MessageNano {
        private static volatile FontBannerItem[] _emptyArray;
        public String bannerId;
        public String name;
        public String desc;
        public String bannerUrl;
        public String action;
        public String actionType;
        public String actionParam;

        public static FontBannerItem[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new FontBannerItem[0];
                    }
                }
            }
            return _emptyArray;
        }

        public FontBannerItem() {
            clear();
        }

        /**
         * Strings default to "" rather than null. writeTo treats "" and null alike as absent, so a
         * parsed message has "" for every field not sent.
         */
        public FontBannerItem clear() {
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
            // Only non-empty strings are written, in field-number order 1 to 7. After a round trip
            // an explicit "" and an unset field look the same, and null comes back as "".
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
        public FontBannerItem mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tags 10 to 58 are fields 1 to 7, each with wire type 2: field n gives n * 8
                    // + 2. A field sent twice keeps the last value.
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

        public static FontBannerItem parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new FontBannerItem(), data);
        }

        public static FontBannerItem parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new FontBannerItem().mergeFrom(input);
        }
    }

    /**
     * Text fields 1 to 3, then two repeated message fields: banners as field 4 and resources as
     * field 5.
     */
    public static final class FontCategory extends MessageNano {
        private static volatile FontCategory[] _emptyArray;
        public String catId;
        public String name;
        public String desc;
        public FontBanner[] banner;
        public FontResItem[] res;

        public static FontCategory[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new FontCategory[0];
                    }
                }
            }
            return _emptyArray;
        }

        public FontCategory() {
            clear();
        }

        public FontCategory clear() {
            this.catId = "";
            this.name = "";
            this.desc = "";
            this.banner = FontBanner.emptyArray();
            this.res = FontResItem.emptyArray();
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
            if (this.desc != null && !this.desc.equals("")) {
                output.writeString(3, this.desc);
            }
            // Banner entries (field 4) are written before resource entries (field 5), following
            // field-number order. mergeFrom accepts them in either order or interleaved.
            if (this.banner != null && this.banner.length > 0) {
                for (FontBanner element : this.banner) {
                    if (element != null) {
                        output.writeMessage(4, element);
                    }
                }
            }
            if (this.res != null && this.res.length > 0) {
                for (FontResItem element : this.res) {
                    if (element != null) {
                        output.writeMessage(5, element);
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
            if (this.desc != null && !this.desc.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.desc);
            }
            if (this.banner != null && this.banner.length > 0) {
                for (FontBanner element : this.banner) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(4, element);
                    }
                }
            }
            if (this.res != null && this.res.length > 0) {
                for (FontResItem element : this.res) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(5, element);
                    }
                }
            }
            return size;
        }

        @Override
        public FontCategory mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                        this.desc = input.readString();
                        break;
                    }
                    // Field 4 with wire type 2: 4 * 8 + 2 = 34. The count and append scheme is the
                    // same as for banner items: the run includes this entry, and the last element
                    // is read without taking the following tag.
                    case 34: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
                        int i = this.banner == null ? 0 : this.banner.length;
                        FontBanner[] newArray = new FontBanner[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.banner, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new FontBanner();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new FontBanner();
                        input.readMessage(newArray[i]);
                        this.banner = newArray;
                        break;
                    }
                    // Field 5 with wire type 2: 5 * 8 + 2 = 42. Resources append in arrival order
                    // like banners do.
                    case 42: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 42);
                        int i = this.res == null ? 0 : this.res.length;
                        FontResItem[] newArray = new FontResItem[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.res, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new FontResItem();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new FontResItem();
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

        public static FontCategory parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new FontCategory(), data);
        }

        public static FontCategory parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new FontCategory().mergeFrom(input);
        }
    }

    /**
     * base is a single optional message, field 1. The three strings are fields 2 to 4 in
     * declaration order.
     */
    public static final class FontRequest extends MessageNano {
        private static volatile FontRequest[] _emptyArray;
        public CommonProtos.CommonRequest base;
        public String catPath;
        public String moreId;
        public String clientId;

        public static FontRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new FontRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public FontRequest() {
            clear();
        }

        public FontRequest clear() {
            // base stays null until set or parsed, and a null base is left out of the output. The
            // other fields default to "" instead.
            this.base = null;
            this.catPath = "";
            this.moreId = "";
            this.clientId = "";
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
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
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // A present base counts its own nested size plus tag and length prefix, matching
            // writeMessage.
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
            return size;
        }

        @Override
        public FontRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        // A repeated base entry is merged into the one already present instead of
                        // replacing it. Later scalar values overwrite, as readMessage merges into
                        // the given object.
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
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static FontRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new FontRequest(), data);
        }

        public static FontRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new FontRequest().mergeFrom(input);
        }
    }

    /**
     * All 14 fields are strings, fileSize, downCount, version and price included. No number
     * parsing happens here, and an empty value is never written.
     */
    public static final class FontResItem extends MessageNano {
        private static volatile FontResItem[] _emptyArray;
        public String resId;
        public String clientId;
        public String name;
        public String desc;
        public String imgUrl;
        public String preUrl;
        public String linkUrl;
        public String fileSize;
        public String fileCheck;
        public String downCount;
        public String version;
        public String source;
        public String price;
        public String mixedType;

        public static FontResItem[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new FontResItem[0];
                    }
                }
            }
            return _emptyArray;
        }

        public FontResItem() {
            clear();
        }

        /**
         * Every field resets to "", so no string is null after construction or clear.
         */
        public FontResItem clear() {
            this.resId = "";
            this.clientId = "";
            this.name = "";
            this.desc = "";
            this.imgUrl = "";
            this.preUrl = "";
            this.linkUrl = "";
            this.fileSize = "";
            this.fileCheck = "";
            this.downCount = "";
            this.version = "";
            this.source = "";
            this.price = "";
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
            if (this.linkUrl != null && !this.linkUrl.equals("")) {
                output.writeString(7, this.linkUrl);
            }
            if (this.fileSize != null && !this.fileSize.equals("")) {
                output.writeString(8, this.fileSize);
            }
            if (this.fileCheck != null && !this.fileCheck.equals("")) {
                output.writeString(9, this.fileCheck);
            }
            if (this.downCount != null && !this.downCount.equals("")) {
                output.writeString(10, this.downCount);
            }
            if (this.version != null && !this.version.equals("")) {
                output.writeString(11, this.version);
            }
            if (this.source != null && !this.source.equals("")) {
                output.writeString(12, this.source);
            }
            if (this.price != null && !this.price.equals("")) {
                output.writeString(13, this.price);
            }
            if (this.mixedType != null && !this.mixedType.equals("")) {
                output.writeString(14, this.mixedType);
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
            if (this.linkUrl != null && !this.linkUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(7, this.linkUrl);
            }
            if (this.fileSize != null && !this.fileSize.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(8, this.fileSize);
            }
            if (this.fileCheck != null && !this.fileCheck.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(9, this.fileCheck);
            }
            if (this.downCount != null && !this.downCount.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(10, this.downCount);
            }
            if (this.version != null && !this.version.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(11, this.version);
            }
            if (this.source != null && !this.source.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(12, this.source);
            }
            if (this.price != null && !this.price.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(13, this.price);
            }
            if (this.mixedType != null && !this.mixedType.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(14, this.mixedType);
            }
            return size;
        }

        @Override
        public FontResItem mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                        this.linkUrl = input.readString();
                        break;
                    }
                    case 66: {
                        this.fileSize = input.readString();
                        break;
                    }
                    case 74: {
                        this.fileCheck = input.readString();
                        break;
                    }
                    case 82: {
                        this.downCount = input.readString();
                        break;
                    }
                    case 90: {
                        this.version = input.readString();
                        break;
                    }
                    case 98: {
                        this.source = input.readString();
                        break;
                    }
                    case 106: {
                        this.price = input.readString();
                        break;
                    }
                    // Field 14 gives 14 * 8 + 2 = 114. Tags stay one byte up to field 15 with this
                    // wire type (122); field 16 would give 130 and take two bytes.
                    case 114: {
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

        public static FontResItem parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new FontResItem(), data);
        }

        public static FontResItem parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new FontResItem().mergeFrom(input);
        }
    }

    /**
     * base (field 1), repeated categories (field 2), isEnd as int32 (field 3) and moreid (field
     * 4).
     */
    public static final class FontResponse extends MessageNano {
        private static volatile FontResponse[] _emptyArray;
        public CommonProtos.CommonResponse base;
        public FontCategory[] cat;
        public int isEnd;
        public String moreid;

        public static FontResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new FontResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public FontResponse() {
            clear();
        }

        public FontResponse clear() {
            // base starts null, but cat starts as the shared empty array. So after parsing, cat is
            // non-null even when no category arrives.
            this.base = null;
            this.cat = FontCategory.emptyArray();
            this.isEnd = 0;
            this.moreid = "";
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.base != null) {
                output.writeMessage(1, this.base);
            }
            if (this.cat != null && this.cat.length > 0) {
                for (FontCategory element : this.cat) {
                    if (element != null) {
                        output.writeMessage(2, element);
                    }
                }
            }
            // 0 is the default and is not written, so a reader cannot tell 0 from absent. A
            // negative value is sign-extended and takes 10 bytes after the tag, as
            // computeInt32Size counts.
            if (this.isEnd != 0) {
                output.writeInt32(3, this.isEnd);
            }
            if (this.moreid != null && !this.moreid.equals("")) {
                output.writeString(4, this.moreid);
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
                for (FontCategory element : this.cat) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }
            if (this.isEnd != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.isEnd);
            }
            if (this.moreid != null && !this.moreid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.moreid);
            }
            return size;
        }

        @Override
        public FontResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                    // Field 2 with wire type 2: 2 * 8 + 2 = 18. Categories are appended to any
                    // already held.
                    case 18: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        int i = this.cat == null ? 0 : this.cat.length;
                        FontCategory[] newArray = new FontCategory[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.cat, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new FontCategory();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new FontCategory();
                        input.readMessage(newArray[i]);
                        this.cat = newArray;
                        break;
                    }
                    // Tag 24 is field 3 with wire type 0 (varint): 3 * 8 + 0. The same field sent
                    // with any other wire type falls to default and is skipped.
                    case 24: {
                        this.isEnd = input.readInt32();
                        break;
                    }
                    case 34: {
                        this.moreid = input.readString();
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

        public static FontResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new FontResponse(), data);
        }

        public static FontResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new FontResponse().mergeFrom(input);
        }
    }
}
