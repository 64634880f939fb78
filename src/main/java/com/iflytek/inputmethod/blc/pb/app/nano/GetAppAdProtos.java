package com.iflytek.inputmethod.blc.pb.app.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.iflytek.inputmethod.blc.pb.nano.CommonProtos;

import java.io.IOException;

/**
 * App ads of the app recommend pages.
 * <p>
 * Messages in the shape protobuf-javanano generates. No .proto ships with the app: the field
 * numbers here are this project's own, chosen in the order the fields are listed.
 */
public final class GetAppAdProtos {

    private GetAppAdProtos() {
    }

    /**
     * One ad entry. Each field's listed position is its field number, 1 through 19. Renumbering or
     * reordering the fields makes bytes written by the other side parse into the wrong fields.
     */
    public static final class AppAdObject extends MessageNano {
        private static volatile AppAdObject[] _emptyArray;
        public String id;
        public String title;
        public String desc;
        public String actionparam;
        public String iconurl;
        public String[] icons;
        public String[] screenshots;
        public String version;
        public String pkgsize;
        public String adsource;
        public String totaldowncount;
        public long downcount;
        public int stars;
        public String pkgname;
        public String noticeurl;
        public String clicknoticeurl;
        public String downstarturls;
        public String downsuccurls;
        public String installsuccurls;

        /**
         * Lazily creates one shared zero-length array. The volatile field and the second check
         * under the library lock stop two threads from publishing different instances. A
         * zero-length array has no slots to change, so one instance can serve every caller.
         */
        public static AppAdObject[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new AppAdObject[0];
                    }
                }
            }
            return _emptyArray;
        }

        public AppAdObject() {
            clear();
        }

        /**
         * Resets every field to the value writeTo leaves out, so a cleared message writes nothing.
         * Setting cachedSize to -1 discards any size computed before the reset. No field is null
         * afterwards, but the fields are public, so writeTo still checks for null.
         */
        public AppAdObject clear() {
            this.id = "";
            this.title = "";
            this.desc = "";
            this.actionparam = "";
            this.iconurl = "";
            this.icons = WireFormatNano.EMPTY_STRING_ARRAY;
            this.screenshots = WireFormatNano.EMPTY_STRING_ARRAY;
            this.version = "";
            this.pkgsize = "";
            this.adsource = "";
            this.totaldowncount = "";
            this.downcount = 0L;
            this.stars = 0;
            this.pkgname = "";
            this.noticeurl = "";
            this.clicknoticeurl = "";
            this.downstarturls = "";
            this.downsuccurls = "";
            this.installsuccurls = "";
            this.cachedSize = -1;
            return this;
        }

        /**
         * Writes fields in ascending field-number order. Nulls and default values (empty string,
         * zero) are skipped, so a receiver cannot tell an empty value from an absent one. This
         * must write the same fields under the same conditions that computeSerializedSize counts.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.id != null && !this.id.equals("")) {
                output.writeString(1, this.id);
            }
            if (this.title != null && !this.title.equals("")) {
                output.writeString(2, this.title);
            }
            if (this.desc != null && !this.desc.equals("")) {
                output.writeString(3, this.desc);
            }
            if (this.actionparam != null && !this.actionparam.equals("")) {
                output.writeString(4, this.actionparam);
            }
            if (this.iconurl != null && !this.iconurl.equals("")) {
                output.writeString(5, this.iconurl);
            }
            // Each non-null element becomes its own tag-6 entry. Null elements are dropped, so the
            // reader can get fewer entries than the array holds. Empty strings inside the array
            // are still written.
            if (this.icons != null && this.icons.length > 0) {
                for (String element : this.icons) {
                    if (element != null) {
                        output.writeString(6, element);
                    }
                }
            }
            if (this.screenshots != null && this.screenshots.length > 0) {
                for (String element : this.screenshots) {
                    if (element != null) {
                        output.writeString(7, element);
                    }
                }
            }
            if (this.version != null && !this.version.equals("")) {
                output.writeString(8, this.version);
            }
            if (this.pkgsize != null && !this.pkgsize.equals("")) {
                output.writeString(9, this.pkgsize);
            }
            if (this.adsource != null && !this.adsource.equals("")) {
                output.writeString(10, this.adsource);
            }
            if (this.totaldowncount != null && !this.totaldowncount.equals("")) {
                output.writeString(11, this.totaldowncount);
            }
            // The value is written as a varint: 300 takes 2 bytes, and any negative value takes
            // 10.
            if (this.downcount != 0) {
                output.writeInt64(12, this.downcount);
            }
            // A negative stars value is sign-extended to 64 bits and also takes 10 bytes.
            if (this.stars != 0) {
                output.writeInt32(13, this.stars);
            }
            if (this.pkgname != null && !this.pkgname.equals("")) {
                output.writeString(14, this.pkgname);
            }
            if (this.noticeurl != null && !this.noticeurl.equals("")) {
                output.writeString(15, this.noticeurl);
            }
            if (this.clicknoticeurl != null && !this.clicknoticeurl.equals("")) {
                output.writeString(16, this.clicknoticeurl);
            }
            if (this.downstarturls != null && !this.downstarturls.equals("")) {
                output.writeString(17, this.downstarturls);
            }
            if (this.downsuccurls != null && !this.downsuccurls.equals("")) {
                output.writeString(18, this.downsuccurls);
            }
            if (this.installsuccurls != null && !this.installsuccurls.equals("")) {
                output.writeString(19, this.installsuccurls);
            }
            super.writeTo(output);
        }

        /**
         * Must count exactly what writeTo emits. When this message is written nested, its size
         * prefix comes from this result. A mismatch leaves the enclosing message unreadable.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.id != null && !this.id.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.id);
            }
            if (this.title != null && !this.title.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.title);
            }
            if (this.desc != null && !this.desc.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.desc);
            }
            if (this.actionparam != null && !this.actionparam.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.actionparam);
            }
            if (this.iconurl != null && !this.iconurl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.iconurl);
            }
            if (this.icons != null && this.icons.length > 0) {
                for (String element : this.icons) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeStringSize(6, element);
                    }
                }
            }
            if (this.screenshots != null && this.screenshots.length > 0) {
                for (String element : this.screenshots) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeStringSize(7, element);
                    }
                }
            }
            if (this.version != null && !this.version.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(8, this.version);
            }
            if (this.pkgsize != null && !this.pkgsize.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(9, this.pkgsize);
            }
            if (this.adsource != null && !this.adsource.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(10, this.adsource);
            }
            if (this.totaldowncount != null && !this.totaldowncount.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(11, this.totaldowncount);
            }
            if (this.downcount != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(12, this.downcount);
            }
            if (this.stars != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(13, this.stars);
            }
            if (this.pkgname != null && !this.pkgname.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(14, this.pkgname);
            }
            if (this.noticeurl != null && !this.noticeurl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(15, this.noticeurl);
            }
            if (this.clicknoticeurl != null && !this.clicknoticeurl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(16, this.clicknoticeurl);
            }
            if (this.downstarturls != null && !this.downstarturls.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(17, this.downstarturls);
            }
            if (this.downsuccurls != null && !this.downsuccurls.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(18, this.downsuccurls);
            }
            if (this.installsuccurls != null && !this.installsuccurls.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(19, this.installsuccurls);
            }
            return size;
        }

        /**
         * Reads tags until tag 0, which marks the end of the input or of the current limit. A
         * singular field keeps the last value seen. Repeated fields are appended to what is
         * already held, so merging into a filled object adds entries rather than replacing them. A
         * tag is (field number << 3) | wire type. For example, 10 is field 1 with type 2
         * (length-delimited), 96 is field 12 with type 0 (varint), and 130 is field 16 with type
         * 2.
         */
        @Override
        public AppAdObject mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        this.id = input.readString();
                        break;
                    }
                    case 18: {
                        this.title = input.readString();
                        break;
                    }
                    case 26: {
                        this.desc = input.readString();
                        break;
                    }
                    case 34: {
                        this.actionparam = input.readString();
                        break;
                    }
                    case 42: {
                        this.iconurl = input.readString();
                        break;
                    }
                    // getRepeatedFieldArrayLength counts this entry plus the run of tag-50 entries
                    // right after it, then rewinds, so arrayLength is at least 1. The loop reads
                    // each value and consumes the tag that follows it. The last value is read
                    // without consuming the next tag, which the while loop then reads. Example:
                    // with 2 icons held and 3 arriving, the array has 5 slots; indices 2 and 3 are
                    // filled in the loop and index 4 after it. Entries split by other fields form
                    // separate runs, and each run is appended.
                    case 50: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 50);
                        int i = this.icons == null ? 0 : this.icons.length;
                        String[] newArray = new String[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.icons, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readString();
                            input.readTag();
                        }
                        newArray[i] = input.readString();
                        this.icons = newArray;
                        break;
                    }
                    // Same run counting and appending as icons, for tag 58.
                    case 58: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 58);
                        int i = this.screenshots == null ? 0 : this.screenshots.length;
                        String[] newArray = new String[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.screenshots, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readString();
                            input.readTag();
                        }
                        newArray[i] = input.readString();
                        this.screenshots = newArray;
                        break;
                    }
                    case 66: {
                        this.version = input.readString();
                        break;
                    }
                    case 74: {
                        this.pkgsize = input.readString();
                        break;
                    }
                    case 82: {
                        this.adsource = input.readString();
                        break;
                    }
                    case 90: {
                        this.totaldowncount = input.readString();
                        break;
                    }
                    case 96: {
                        this.downcount = input.readInt64();
                        break;
                    }
                    case 104: {
                        this.stars = input.readInt32();
                        break;
                    }
                    case 114: {
                        this.pkgname = input.readString();
                        break;
                    }
                    case 122: {
                        this.noticeurl = input.readString();
                        break;
                    }
                    case 130: {
                        this.clicknoticeurl = input.readString();
                        break;
                    }
                    case 138: {
                        this.downstarturls = input.readString();
                        break;
                    }
                    case 146: {
                        this.downsuccurls = input.readString();
                        break;
                    }
                    case 154: {
                        this.installsuccurls = input.readString();
                        break;
                    }
                    // parseUnknownField skips fields this class does not know, so extra fields
                    // from a newer sender are ignored. It returns false on an end-group tag, which
                    // ends this message.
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
         * Throws InvalidProtocolBufferNanoException when data is not a well-formed message.
         */
        public static AppAdObject parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new AppAdObject(), data);
        }

        /**
         * Reads until the input ends or reaches its current limit. A caller reading this as a
         * nested message must push the limit first.
         */
        public static AppAdObject parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new AppAdObject().mergeFrom(input);
        }
    }

    /**
     * Request for a page of ads. startnum and count are left off the wire when zero, so a zero
     * value and an unset value look the same to the receiver. A null base is not sent at all.
     */
    public static final class AppAdRequest extends MessageNano {
        private static volatile AppAdRequest[] _emptyArray;
        public CommonProtos.CommonRequest base;
        public String adslot;
        public String apilevel;
        public int startnum;
        public int count;

        public static AppAdRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new AppAdRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public AppAdRequest() {
            clear();
        }

        public AppAdRequest clear() {
            this.base = null;
            this.adslot = "";
            this.apilevel = "";
            this.startnum = 0;
            this.count = 0;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.base != null) {
                output.writeMessage(1, this.base);
            }
            if (this.adslot != null && !this.adslot.equals("")) {
                output.writeString(2, this.adslot);
            }
            if (this.apilevel != null && !this.apilevel.equals("")) {
                output.writeString(3, this.apilevel);
            }
            if (this.startnum != 0) {
                output.writeInt32(4, this.startnum);
            }
            if (this.count != 0) {
                output.writeInt32(5, this.count);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.base != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.base);
            }
            if (this.adslot != null && !this.adslot.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.adslot);
            }
            if (this.apilevel != null && !this.apilevel.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.apilevel);
            }
            if (this.startnum != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.startnum);
            }
            if (this.count != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, this.count);
            }
            return size;
        }

        @Override
        public AppAdRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Merges into an existing base instead of replacing it. Fields already set on
                    // it survive unless the input sets them again.
                    case 10: {
                        if (this.base == null) {
                            this.base = new CommonProtos.CommonRequest();
                        }
                        input.readMessage(this.base);
                        break;
                    }
                    case 18: {
                        this.adslot = input.readString();
                        break;
                    }
                    case 26: {
                        this.apilevel = input.readString();
                        break;
                    }
                    case 32: {
                        this.startnum = input.readInt32();
                        break;
                    }
                    case 40: {
                        this.count = input.readInt32();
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

        public static AppAdRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new AppAdRequest(), data);
        }

        public static AppAdRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new AppAdRequest().mergeFrom(input);
        }
    }

    /**
     * Response holding ad entries in field 2 and an optional yyb block in field 3. With no
     * entries, appAds is the shared empty array, not null.
     */
    public static final class AppAdResponseInfo extends MessageNano {
        private static volatile AppAdResponseInfo[] _emptyArray;
        public CommonProtos.CommonResponse base;
        public AppAdObject[] appAds;
        public YybInfo yyb;

        public static AppAdResponseInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new AppAdResponseInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public AppAdResponseInfo() {
            clear();
        }

        public AppAdResponseInfo clear() {
            this.base = null;
            this.appAds = AppAdObject.emptyArray();
            this.yyb = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.base != null) {
                output.writeMessage(1, this.base);
            }
            if (this.appAds != null && this.appAds.length > 0) {
                for (AppAdObject element : this.appAds) {
                    if (element != null) {
                        output.writeMessage(2, element);
                    }
                }
            }
            if (this.yyb != null) {
                output.writeMessage(3, this.yyb);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.base != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.base);
            }
            if (this.appAds != null && this.appAds.length > 0) {
                for (AppAdObject element : this.appAds) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }
            if (this.yyb != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(3, this.yyb);
            }
            return size;
        }

        @Override
        public AppAdResponseInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                    // Same run counting as the string lists, but each entry is a nested message. A
                    // fresh AppAdObject is created per entry and read within that entry's own
                    // length prefix.
                    case 18: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        int i = this.appAds == null ? 0 : this.appAds.length;
                        AppAdObject[] newArray = new AppAdObject[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.appAds, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new AppAdObject();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new AppAdObject();
                        input.readMessage(newArray[i]);
                        this.appAds = newArray;
                        break;
                    }
                    case 26: {
                        if (this.yyb == null) {
                            this.yyb = new YybInfo();
                        }
                        input.readMessage(this.yyb);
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

        public static AppAdResponseInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new AppAdResponseInfo(), data);
        }

        public static AppAdResponseInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new AppAdResponseInfo().mergeFrom(input);
        }
    }

    /**
     * pageContext is written unpacked, one tag-8 entry per value. It is read in both unpacked (tag
     * 8) and packed (tag 10) form, since a repeated int32 may arrive either way.
     */
    public static final class YybInfo extends MessageNano {
        private static volatile YybInfo[] _emptyArray;
        public int[] pageContext;

        public static YybInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new YybInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public YybInfo() {
            clear();
        }

        public YybInfo clear() {
            this.pageContext = WireFormatNano.EMPTY_INT_ARRAY;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Int arrays hold no nulls, so no element check is needed. Each negative value costs
            // 10 bytes.
            if (this.pageContext != null && this.pageContext.length > 0) {
                for (int element : this.pageContext) {
                    output.writeInt32(1, element);
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.pageContext != null && this.pageContext.length > 0) {
                for (int element : this.pageContext) {
                    size += CodedOutputByteBufferNano.computeInt32Size(1, element);
                }
            }
            return size;
        }

        @Override
        public YybInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 8);
                        int i = this.pageContext == null ? 0 : this.pageContext.length;
                        int[] newArray = new int[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.pageContext, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readInt32();
                            input.readTag();
                        }
                        newArray[i] = input.readInt32();
                        this.pageContext = newArray;
                        break;
                    }
                    // Packed form is one length prefix followed by back-to-back varints with no
                    // tags between them. The values are counted first inside a pushed limit, then
                    // read into an array of exact size. Example: a 3-byte payload holding 1, 2, 3
                    // gives arrayLength 3.
                    case 10: {
                        int length = input.readRawVarint32();
                        int limit = input.pushLimit(length);
                        int arrayLength = 0;
                        int startPos = input.getPosition();
                        while (input.getBytesUntilLimit() > 0) {
                            input.readInt32();
                            arrayLength++;
                        }
                        // Counting consumed the bytes, so the position goes back to the first
                        // value before the real read.
                        input.rewindToPosition(startPos);
                        int i = this.pageContext == null ? 0 : this.pageContext.length;
                        int[] newArray = new int[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.pageContext, 0, newArray, 0, i);
                        }
                        // No tags sit between packed values, so every value is read in the loop
                        // and nothing is left for after it.
                        for (; i < newArray.length; i++) {
                            newArray[i] = input.readInt32();
                        }
                        this.pageContext = newArray;
                        // Restores the outer limit. Without this, the rest of the enclosing
                        // message would look like end of input.
                        input.popLimit(limit);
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

        public static YybInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new YybInfo(), data);
        }

        public static YybInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new YybInfo().mergeFrom(input);
        }
    }
}
