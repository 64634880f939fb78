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
 * Recommended apps of a category: banners, latest, recommended and sub categories.
 * <p>
 * Messages in the shape protobuf-javanano generates. No .proto ships with the app: the field
 * numbers here are this project's own, chosen in the order the fields are listed.
 */
public final class GetAppRecommendProtos {

    /**
     * Holder for the message classes only; it is never instantiated.
     */
    private GetAppRecommendProtos() {
    }

    public static final class AdItem extends MessageNano {
        private static volatile AdItem[] _emptyArray;
        public String adslot;
        public int startpos;
        public int endpos;

        /**
         * This is a shared zero-length array, created once on first use. The second null check
         * under the lock stops two threads from each creating one, and volatile makes the array
         * stored under the lock visible to threads that skip the lock. Sharing it is harmless,
         * since an empty array holds nothing that could change.
         */
        public static AdItem[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new AdItem[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Starts from the defaults set by clear(), so cachedSize begins at -1.
         */
        public AdItem() {
            clear();
        }

        /**
         * Resets every field to its default: empty strings and zeros. It returns this so that
         * calls can be chained.
         */
        public AdItem clear() {
            this.adslot = "";
            this.startpos = 0;
            this.endpos = 0;
            // -1 marks the cached size as unknown, so the next size lookup recomputes it instead
            // of reusing a size from before clear.
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Empty strings and zeros are never written. On the receiving side, an empty adslot or
            // a zero position cannot be told apart from an absent one.
            if (this.adslot != null && !this.adslot.equals("")) {
                output.writeString(1, this.adslot);
            }
            if (this.startpos != 0) {
                // A negative int32 is written as a ten-byte varint. A startpos of -1 therefore
                // costs 11 bytes with its tag, against 2 bytes for a startpos of 5.
                output.writeInt32(2, this.startpos);
            }
            if (this.endpos != 0) {
                output.writeInt32(3, this.endpos);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.adslot != null && !this.adslot.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.adslot);
            }
            if (this.startpos != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.startpos);
            }
            if (this.endpos != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.endpos);
            }
            return size;
        }

        @Override
        public AdItem mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                // A tag is the field number shifted left by three, ORed with the wire type. 10 is
                // field 1 length-delimited (1<<3|2), 16 is field 2 varint (2<<3|0), and 24 is
                // field 3 varint (3<<3|0).
                int tag = input.readTag();
                switch (tag) {
                    // readTag returns 0 at the end of the input, or at the end of the enclosing
                    // message's length limit, and that ends the merge.
                    case 0:
                        return this;
                    case 10: {
                        this.adslot = input.readString();
                        break;
                    }
                    case 16: {
                        this.startpos = input.readInt32();
                        break;
                    }
                    case 24: {
                        this.endpos = input.readInt32();
                        break;
                    }
                    // Unknown tags are skipped and not kept, so they are never written back out. A
                    // field sent with a different wire type also lands here, for example field 2
                    // as a string (tag 18), and leaves startpos unchanged. parseUnknownField
                    // returns false on an end-group tag, which also ends this message.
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
         * Parses a whole buffer and reports malformed data as InvalidProtocolBufferNanoException.
         */
        public static AdItem parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new AdItem(), data);
        }

        /**
         * Reads until readTag returns 0 or an end-group tag is met. Any input after that point
         * stays unread.
         */
        public static AdItem parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new AdItem().mergeFrom(input);
        }
    }

    /**
     * All five fields are optional on the wire, so a BannerItem with every field at its default
     * serializes to zero bytes.
     */
    public static final class BannerItem extends MessageNano {
        private static volatile BannerItem[] _emptyArray;
        public String id;
        public String name;
        public String imgUrl;
        public int action;
        public String actionParam;

        public static BannerItem[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new BannerItem[0];
                    }
                }
            }
            return _emptyArray;
        }

        public BannerItem() {
            clear();
        }

        public BannerItem clear() {
            this.id = "";
            this.name = "";
            this.imgUrl = "";
            this.action = 0;
            this.actionParam = "";
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.id != null && !this.id.equals("")) {
                output.writeString(1, this.id);
            }
            if (this.name != null && !this.name.equals("")) {
                output.writeString(2, this.name);
            }
            if (this.imgUrl != null && !this.imgUrl.equals("")) {
                output.writeString(3, this.imgUrl);
            }
            // An action of 0 is not written, so 0 is the value a reader sees whenever the field is
            // missing.
            if (this.action != 0) {
                output.writeInt32(4, this.action);
            }
            if (this.actionParam != null && !this.actionParam.equals("")) {
                output.writeString(5, this.actionParam);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.id != null && !this.id.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.id);
            }
            if (this.name != null && !this.name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.name);
            }
            if (this.imgUrl != null && !this.imgUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.imgUrl);
            }
            if (this.action != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.action);
            }
            if (this.actionParam != null && !this.actionParam.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.actionParam);
            }
            return size;
        }

        @Override
        public BannerItem mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                        this.name = input.readString();
                        break;
                    }
                    case 26: {
                        this.imgUrl = input.readString();
                        break;
                    }
                    // Tag 32 is field 4 as a varint (4<<3|0). Tags 10, 18, 26 and 42 are the
                    // length-delimited fields 1, 2, 3 and 5.
                    case 32: {
                        this.action = input.readInt32();
                        break;
                    }
                    case 42: {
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

        public static BannerItem parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new BannerItem(), data);
        }

        public static BannerItem parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new BannerItem().mergeFrom(input);
        }
    }

    /**
     * Wraps a repeated BannerItem, so that GetRdInfoResponse can carry a list of banner lists.
     */
    public static final class Banners extends MessageNano {
        private static volatile Banners[] _emptyArray;
        public BannerItem[] bannerItems;

        public static Banners[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Banners[0];
                    }
                }
            }
            return _emptyArray;
        }

        public Banners() {
            clear();
        }

        public Banners clear() {
            // Starts from the shared empty array rather than null, so loops over bannerItems need
            // no null check after construction.
            this.bannerItems = BannerItem.emptyArray();
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Null entries are skipped here and in computeSerializedSize alike. A null slot simply
            // drops out of the output, and the array read back is shorter.
            if (this.bannerItems != null && this.bannerItems.length > 0) {
                for (BannerItem element : this.bannerItems) {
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
            if (this.bannerItems != null && this.bannerItems.length > 0) {
                for (BannerItem element : this.bannerItems) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        @Override
        public Banners mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        // Counts the tag-10 entries that follow back to back, including the one
                        // whose tag was just read, so the result is at least 1. Example: three
                        // banner items in a row give 3, and with two items already held the new
                        // array has length 5.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        // New entries are appended after the existing ones, not swapped in, so
                        // merging into a filled message keeps the old items. A null array counts
                        // as empty.
                        int i = this.bannerItems == null ? 0 : this.bannerItems.length;
                        BannerItem[] newArray = new BannerItem[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.bannerItems, 0, newArray, 0, i);
                        }
                        // Consecutive copies of tag 10 are read in one pass. Each iteration reads
                        // one message and then consumes the next tag, which
                        // getRepeatedFieldArrayLength already counted as another element. The last
                        // element is read after the loop without consuming a tag, so the outer
                        // readTag sees whatever field follows.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new BannerItem();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new BannerItem();
                        input.readMessage(newArray[i]);
                        this.bannerItems = newArray;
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

        public static Banners parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Banners(), data);
        }

        public static Banners parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new Banners().mergeFrom(input);
        }
    }

    /**
     * The wire order is id, name, all rcmdItems, then all adItems.
     */
    public static final class Category extends MessageNano {
        private static volatile Category[] _emptyArray;
        public String id;
        public String name;
        public RecommendItem[] rcmdItems;
        public AdItem[] adItems;

        public static Category[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Category[0];
                    }
                }
            }
            return _emptyArray;
        }

        public Category() {
            clear();
        }

        public Category clear() {
            this.id = "";
            this.name = "";
            // Both lists start as shared empty arrays. Assign a new array instead of writing into
            // these, since they have length zero and are shared by every instance.
            this.rcmdItems = RecommendItem.emptyArray();
            this.adItems = AdItem.emptyArray();
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.id != null && !this.id.equals("")) {
                output.writeString(1, this.id);
            }
            if (this.name != null && !this.name.equals("")) {
                output.writeString(2, this.name);
            }
            if (this.rcmdItems != null && this.rcmdItems.length > 0) {
                for (RecommendItem element : this.rcmdItems) {
                    if (element != null) {
                        output.writeMessage(3, element);
                    }
                }
            }
            if (this.adItems != null && this.adItems.length > 0) {
                for (AdItem element : this.adItems) {
                    if (element != null) {
                        output.writeMessage(4, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.id != null && !this.id.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.id);
            }
            if (this.name != null && !this.name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.name);
            }
            if (this.rcmdItems != null && this.rcmdItems.length > 0) {
                for (RecommendItem element : this.rcmdItems) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(3, element);
                    }
                }
            }
            if (this.adItems != null && this.adItems.length > 0) {
                for (AdItem element : this.adItems) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(4, element);
                    }
                }
            }
            return size;
        }

        @Override
        public Category mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                        this.name = input.readString();
                        break;
                    }
                    case 26: {
                        // If a run of tag-26 entries is interrupted by tag 34, each run is
                        // appended separately. The order within rcmdItems is still the order of
                        // the input.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                        int i = this.rcmdItems == null ? 0 : this.rcmdItems.length;
                        RecommendItem[] newArray = new RecommendItem[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.rcmdItems, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new RecommendItem();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new RecommendItem();
                        input.readMessage(newArray[i]);
                        this.rcmdItems = newArray;
                        break;
                    }
                    case 34: {
                        // Same append-by-copy step as for rcmdItems. Example: two adItems held
                        // plus a run of one gives a new array of three, with the new item at index
                        // 2.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
                        int i = this.adItems == null ? 0 : this.adItems.length;
                        AdItem[] newArray = new AdItem[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.adItems, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new AdItem();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new AdItem();
                        input.readMessage(newArray[i]);
                        this.adItems = newArray;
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

        public static Category parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Category(), data);
        }

        public static Category parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new Category().mergeFrom(input);
        }
    }

    /**
     * Every field may be absent. An empty string is not written at all, so the receiver sees it
     * the same way as a missing field.
     */
    public static final class GetRdInfoRequest extends MessageNano {
        private static volatile GetRdInfoRequest[] _emptyArray;
        public CommonProtos.CommonRequest base;
        public String type;
        public String moreid;
        public String clientid;

        public static GetRdInfoRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetRdInfoRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetRdInfoRequest() {
            clear();
        }

        public GetRdInfoRequest clear() {
            // base starts null, and a null base is not written. The string fields differ here:
            // their default is the empty string.
            this.base = null;
            this.type = "";
            this.moreid = "";
            this.clientid = "";
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.base != null) {
                output.writeMessage(1, this.base);
            }
            if (this.type != null && !this.type.equals("")) {
                output.writeString(2, this.type);
            }
            if (this.moreid != null && !this.moreid.equals("")) {
                output.writeString(3, this.moreid);
            }
            if (this.clientid != null && !this.clientid.equals("")) {
                output.writeString(4, this.clientid);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.base != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.base);
            }
            if (this.type != null && !this.type.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.type);
            }
            if (this.moreid != null && !this.moreid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.moreid);
            }
            if (this.clientid != null && !this.clientid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.clientid);
            }
            return size;
        }

        /**
         * Tags 18, 26 and 34 are the string fields 2, 3 and 4. Tag 10 is the nested base message.
         */
        @Override
        public GetRdInfoRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        // A second field 1 in the input merges into the existing base instead of
                        // replacing it, as protobuf does for singular message fields.
                        if (this.base == null) {
                            this.base = new CommonProtos.CommonRequest();
                        }
                        input.readMessage(this.base);
                        break;
                    }
                    case 18: {
                        this.type = input.readString();
                        break;
                    }
                    case 26: {
                        this.moreid = input.readString();
                        break;
                    }
                    case 34: {
                        this.clientid = input.readString();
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

        public static GetRdInfoRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetRdInfoRequest(), data);
        }

        public static GetRdInfoRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GetRdInfoRequest().mergeFrom(input);
        }
    }

    /**
     * The response holds a base, banner groups, two single categories, sub categories, an end flag
     * and staturl.
     */
    public static final class GetRdInfoResponse extends MessageNano {
        private static volatile GetRdInfoResponse[] _emptyArray;
        public CommonProtos.CommonResponse base;
        /**
         * Each Banners element is itself a list, so one response can hold several banner groups.
         */
        public Banners[] banners;
        public Category latestCtg;
        public Category rcmdsCtg;
        public Category[] subCtgs;
        /**
         * isEnd is written only when it is nonzero, so a reply without field 6 reads as 0.
         */
        public int isEnd;
        public String staturl;

        public static GetRdInfoResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetRdInfoResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetRdInfoResponse() {
            clear();
        }

        /**
         * Nested single messages reset to null and repeated ones to shared empty arrays. Code
         * reading a parsed response must null-check base, latestCtg and rcmdsCtg.
         */
        public GetRdInfoResponse clear() {
            this.base = null;
            this.banners = Banners.emptyArray();
            this.latestCtg = null;
            this.rcmdsCtg = null;
            this.subCtgs = Category.emptyArray();
            this.isEnd = 0;
            this.staturl = "";
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.base != null) {
                output.writeMessage(1, this.base);
            }
            if (this.banners != null && this.banners.length > 0) {
                for (Banners element : this.banners) {
                    if (element != null) {
                        output.writeMessage(2, element);
                    }
                }
            }
            // latestCtg and rcmdsCtg are single nested messages: null means absent. A second
            // occurrence in the input merges into the first instead of replacing it.
            if (this.latestCtg != null) {
                output.writeMessage(3, this.latestCtg);
            }
            if (this.rcmdsCtg != null) {
                output.writeMessage(4, this.rcmdsCtg);
            }
            if (this.subCtgs != null && this.subCtgs.length > 0) {
                for (Category element : this.subCtgs) {
                    if (element != null) {
                        output.writeMessage(5, element);
                    }
                }
            }
            if (this.isEnd != 0) {
                output.writeInt32(6, this.isEnd);
            }
            if (this.staturl != null && !this.staturl.equals("")) {
                output.writeString(7, this.staturl);
            }
            super.writeTo(output);
        }

        /**
         * Repeated and nested messages each add their own tag, length prefix and body. Null
         * elements add nothing, matching writeTo.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.base != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.base);
            }
            if (this.banners != null && this.banners.length > 0) {
                for (Banners element : this.banners) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }
            if (this.latestCtg != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(3, this.latestCtg);
            }
            if (this.rcmdsCtg != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(4, this.rcmdsCtg);
            }
            if (this.subCtgs != null && this.subCtgs.length > 0) {
                for (Category element : this.subCtgs) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(5, element);
                    }
                }
            }
            if (this.isEnd != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(6, this.isEnd);
            }
            if (this.staturl != null && !this.staturl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(7, this.staturl);
            }
            return size;
        }

        /**
         * Tags 10, 26 and 34 merge into single nested messages. Tags 18 and 42 append to arrays.
         */
        @Override
        public GetRdInfoResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                        // Same run-reading scheme as the other repeated fields. Each run of tag 18
                        // grows banners by one copy into a new array.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        int i = this.banners == null ? 0 : this.banners.length;
                        Banners[] newArray = new Banners[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.banners, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new Banners();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new Banners();
                        input.readMessage(newArray[i]);
                        this.banners = newArray;
                        break;
                    }
                    case 26: {
                        if (this.latestCtg == null) {
                            this.latestCtg = new Category();
                        }
                        input.readMessage(this.latestCtg);
                        break;
                    }
                    case 34: {
                        if (this.rcmdsCtg == null) {
                            this.rcmdsCtg = new Category();
                        }
                        input.readMessage(this.rcmdsCtg);
                        break;
                    }
                    case 42: {
                        // Example: subCtgs holding 2 categories followed by a run of 3 gives an
                        // array of 5, with the old entries at indices 0 and 1.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 42);
                        int i = this.subCtgs == null ? 0 : this.subCtgs.length;
                        Category[] newArray = new Category[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.subCtgs, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new Category();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new Category();
                        input.readMessage(newArray[i]);
                        this.subCtgs = newArray;
                        break;
                    }
                    // Tag 48 is field 6 as a varint (6<<3|0), and tag 58 is field 7
                    // length-delimited (7<<3|2).
                    case 48: {
                        this.isEnd = input.readInt32();
                        break;
                    }
                    case 58: {
                        this.staturl = input.readString();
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

        public static GetRdInfoResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetRdInfoResponse(), data);
        }

        public static GetRdInfoResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GetRdInfoResponse().mergeFrom(input);
        }
    }

    /**
     * Twenty string fields, numbered 1 to 20 in declaration order. Values that read as numbers,
     * such as pkgsize, downcount, stars and sortno, still travel as strings. Callers parse them
     * themselves, and an empty string means absent.
     */
    public static final class RecommendItem extends MessageNano {
        private static volatile RecommendItem[] _emptyArray;
        public String clientid;
        public String typeid;
        public String title;
        public String desc;
        public String linkurl;
        public String logourl;
        public String imgurl;
        public String version;
        public String pkgsize;
        public String downcount;
        public String stars;
        public String subctg;
        public String detaildesc;
        public String sortno;
        public String filename;
        public String source;
        public String filecheck;
        public String backupLinkUrl;
        public String detailrecmdcid;
        public String pkgname;

        public static RecommendItem[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new RecommendItem[0];
                    }
                }
            }
            return _emptyArray;
        }

        public RecommendItem() {
            clear();
        }

        /**
         * All twenty strings reset to empty, which is also the value a reader sees for any field
         * missing from the input.
         */
        public RecommendItem clear() {
            this.clientid = "";
            this.typeid = "";
            this.title = "";
            this.desc = "";
            this.linkurl = "";
            this.logourl = "";
            this.imgurl = "";
            this.version = "";
            this.pkgsize = "";
            this.downcount = "";
            this.stars = "";
            this.subctg = "";
            this.detaildesc = "";
            this.sortno = "";
            this.filename = "";
            this.source = "";
            this.filecheck = "";
            this.backupLinkUrl = "";
            this.detailrecmdcid = "";
            this.pkgname = "";
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Fields are written in field-number order. computeSerializedSize follows the same
            // order with the same tests and must be changed together with this method.
            if (this.clientid != null && !this.clientid.equals("")) {
                output.writeString(1, this.clientid);
            }
            if (this.typeid != null && !this.typeid.equals("")) {
                output.writeString(2, this.typeid);
            }
            if (this.title != null && !this.title.equals("")) {
                output.writeString(3, this.title);
            }
            if (this.desc != null && !this.desc.equals("")) {
                output.writeString(4, this.desc);
            }
            if (this.linkurl != null && !this.linkurl.equals("")) {
                output.writeString(5, this.linkurl);
            }
            if (this.logourl != null && !this.logourl.equals("")) {
                output.writeString(6, this.logourl);
            }
            if (this.imgurl != null && !this.imgurl.equals("")) {
                output.writeString(7, this.imgurl);
            }
            if (this.version != null && !this.version.equals("")) {
                output.writeString(8, this.version);
            }
            if (this.pkgsize != null && !this.pkgsize.equals("")) {
                output.writeString(9, this.pkgsize);
            }
            if (this.downcount != null && !this.downcount.equals("")) {
                output.writeString(10, this.downcount);
            }
            if (this.stars != null && !this.stars.equals("")) {
                output.writeString(11, this.stars);
            }
            if (this.subctg != null && !this.subctg.equals("")) {
                output.writeString(12, this.subctg);
            }
            if (this.detaildesc != null && !this.detaildesc.equals("")) {
                output.writeString(13, this.detaildesc);
            }
            if (this.sortno != null && !this.sortno.equals("")) {
                output.writeString(14, this.sortno);
            }
            if (this.filename != null && !this.filename.equals("")) {
                output.writeString(15, this.filename);
            }
            if (this.source != null && !this.source.equals("")) {
                output.writeString(16, this.source);
            }
            if (this.filecheck != null && !this.filecheck.equals("")) {
                output.writeString(17, this.filecheck);
            }
            if (this.backupLinkUrl != null && !this.backupLinkUrl.equals("")) {
                output.writeString(18, this.backupLinkUrl);
            }
            if (this.detailrecmdcid != null && !this.detailrecmdcid.equals("")) {
                output.writeString(19, this.detailrecmdcid);
            }
            if (this.pkgname != null && !this.pkgname.equals("")) {
                output.writeString(20, this.pkgname);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.clientid != null && !this.clientid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.clientid);
            }
            if (this.typeid != null && !this.typeid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.typeid);
            }
            if (this.title != null && !this.title.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.title);
            }
            if (this.desc != null && !this.desc.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.desc);
            }
            if (this.linkurl != null && !this.linkurl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.linkurl);
            }
            if (this.logourl != null && !this.logourl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, this.logourl);
            }
            if (this.imgurl != null && !this.imgurl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(7, this.imgurl);
            }
            if (this.version != null && !this.version.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(8, this.version);
            }
            if (this.pkgsize != null && !this.pkgsize.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(9, this.pkgsize);
            }
            if (this.downcount != null && !this.downcount.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(10, this.downcount);
            }
            if (this.stars != null && !this.stars.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(11, this.stars);
            }
            if (this.subctg != null && !this.subctg.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(12, this.subctg);
            }
            if (this.detaildesc != null && !this.detaildesc.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(13, this.detaildesc);
            }
            if (this.sortno != null && !this.sortno.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(14, this.sortno);
            }
            if (this.filename != null && !this.filename.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(15, this.filename);
            }
            if (this.source != null && !this.source.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(16, this.source);
            }
            if (this.filecheck != null && !this.filecheck.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(17, this.filecheck);
            }
            if (this.backupLinkUrl != null && !this.backupLinkUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(18, this.backupLinkUrl);
            }
            if (this.detailrecmdcid != null && !this.detailrecmdcid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(19, this.detailrecmdcid);
            }
            if (this.pkgname != null && !this.pkgname.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(20, this.pkgname);
            }
            return size;
        }

        /**
         * Every case reads a length-delimited string: each tag is the field number times 8 plus 2.
         * Example: 162 is field 20.
         */
        @Override
        public RecommendItem mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        this.clientid = input.readString();
                        break;
                    }
                    case 18: {
                        this.typeid = input.readString();
                        break;
                    }
                    case 26: {
                        this.title = input.readString();
                        break;
                    }
                    case 34: {
                        this.desc = input.readString();
                        break;
                    }
                    case 42: {
                        this.linkurl = input.readString();
                        break;
                    }
                    case 50: {
                        this.logourl = input.readString();
                        break;
                    }
                    case 58: {
                        this.imgurl = input.readString();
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
                        this.downcount = input.readString();
                        break;
                    }
                    case 90: {
                        this.stars = input.readString();
                        break;
                    }
                    case 98: {
                        this.subctg = input.readString();
                        break;
                    }
                    case 106: {
                        this.detaildesc = input.readString();
                        break;
                    }
                    case 114: {
                        this.sortno = input.readString();
                        break;
                    }
                    case 122: {
                        this.filename = input.readString();
                        break;
                    }
                    // From field 16 on, the tag no longer fits in seven bits. 16<<3|2 is 130,
                    // which is written as the two varint bytes 0x82 0x01, so each of fields 16 to
                    // 20 costs one tag byte more than fields 1 to 15.
                    case 130: {
                        this.source = input.readString();
                        break;
                    }
                    case 138: {
                        this.filecheck = input.readString();
                        break;
                    }
                    case 146: {
                        this.backupLinkUrl = input.readString();
                        break;
                    }
                    case 154: {
                        this.detailrecmdcid = input.readString();
                        break;
                    }
                    case 162: {
                        this.pkgname = input.readString();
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

        public static RecommendItem parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new RecommendItem(), data);
        }

        public static RecommendItem parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new RecommendItem().mergeFrom(input);
        }
    }
}
