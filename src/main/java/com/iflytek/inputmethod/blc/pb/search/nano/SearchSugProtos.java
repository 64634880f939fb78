package com.iflytek.inputmethod.blc.pb.search.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.iflytek.inputmethod.blc.pb.nano.CommonProtos;

import java.io.IOException;

/**
 * Search suggestions for the typed word: the suggestion list and the cards.
 * <p>
 * Messages in the shape protobuf-javanano generates. No .proto ships with the app: the field
 * numbers here are this project's own, chosen in the order the fields are listed.
 */
public final class SearchSugProtos {

    /**
     * Holds the nested message classes only and is never instantiated.
     */
    private SearchSugProtos() {
    }

    /**
     * One suggestion entry with seven string fields, numbered 1 to 7 in the order declared. Each
     * is written only when non-empty.
     */
    public static final class Item extends MessageNano {
        private static volatile Item[] _emptyArray;
        public String sugword;
        public String title;
        public String action;
        public String actionparam;
        public String appid;
        public String biztype;
        public String pkgname;

        public static Item[] emptyArray() {
            // Double-checked locking on the library lock, with a volatile field. The zero-length
            // array is immutable, so one instance serves every caller.
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Item[0];
                    }
                }
            }
            return _emptyArray;
        }

        public Item() {
            clear();
        }

        public Item clear() {
            this.sugword = "";
            this.title = "";
            this.action = "";
            this.actionparam = "";
            this.appid = "";
            this.biztype = "";
            this.pkgname = "";
            // -1 marks the size as not yet computed. Direct field edits after a size pass leave it
            // stale until getSerializedSize runs again.
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // The checks and their order must match computeSerializedSize field for field. Since
            // empty strings are skipped, an Item with every field empty encodes to zero bytes.
            if (this.sugword != null && !this.sugword.equals("")) {
                output.writeString(1, this.sugword);
            }
            if (this.title != null && !this.title.equals("")) {
                output.writeString(2, this.title);
            }
            if (this.action != null && !this.action.equals("")) {
                output.writeString(3, this.action);
            }
            if (this.actionparam != null && !this.actionparam.equals("")) {
                output.writeString(4, this.actionparam);
            }
            if (this.appid != null && !this.appid.equals("")) {
                output.writeString(5, this.appid);
            }
            if (this.biztype != null && !this.biztype.equals("")) {
                output.writeString(6, this.biztype);
            }
            if (this.pkgname != null && !this.pkgname.equals("")) {
                output.writeString(7, this.pkgname);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.sugword != null && !this.sugword.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.sugword);
            }
            if (this.title != null && !this.title.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.title);
            }
            if (this.action != null && !this.action.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.action);
            }
            if (this.actionparam != null && !this.actionparam.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.actionparam);
            }
            if (this.appid != null && !this.appid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.appid);
            }
            if (this.biztype != null && !this.biztype.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, this.biztype);
            }
            if (this.pkgname != null && !this.pkgname.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(7, this.pkgname);
            }
            return size;
        }

        @Override
        public Item mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // 0 from readTag means the input is exhausted.
                    case 0:
                        return this;
                    // Tags 10 to 58 in steps of 8 are fields 1 to 7, all with type 2. When a field
                    // repeats, the last occurrence wins.
                    case 10: {
                        this.sugword = input.readString();
                        break;
                    }
                    case 18: {
                        this.title = input.readString();
                        break;
                    }
                    case 26: {
                        this.action = input.readString();
                        break;
                    }
                    case 34: {
                        this.actionparam = input.readString();
                        break;
                    }
                    case 42: {
                        this.appid = input.readString();
                        break;
                    }
                    case 50: {
                        this.biztype = input.readString();
                        break;
                    }
                    case 58: {
                        this.pkgname = input.readString();
                        break;
                    }
                    default: {
                        // Unknown fields are skipped and not kept, so they are dropped if the
                        // message is written back out. A false result means an end-group tag,
                        // which ends this message.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        /**
         * Throws InvalidProtocolBufferNanoException on truncated or malformed bytes.
         */
        public static Item parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Item(), data);
        }

        /**
         * Reads until the end of input or an end-group tag, so the caller must bound the input to
         * this message.
         */
        public static Item parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new Item().mergeFrom(input);
        }
    }

    /**
     * A card: id is an int64, mattype is an int32, and action is a nullable int32. The rest are
     * strings written only when non-empty.
     */
    public static final class QuerySugCard extends MessageNano {
        private static volatile QuerySugCard[] _emptyArray;
        public long id;
        public String title;
        public int mattype;
        public String maturl;
        /**
         * action is a boxed Integer, unlike mattype, so null means absent. An explicit 0 is still
         * written and reads back as 0. A mattype of 0 is never sent and cannot be told apart from
         * absent.
         */
        public Integer action;
        public String actionparam;
        public String biztype;
        public String pkgname;
        public String appid;

        public static QuerySugCard[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new QuerySugCard[0];
                    }
                }
            }
            return _emptyArray;
        }

        public QuerySugCard() {
            clear();
        }

        public QuerySugCard clear() {
            this.id = 0L;
            this.title = "";
            this.mattype = 0;
            this.maturl = "";
            // null rather than 0, so a cleared card sends no action field at all.
            this.action = null;
            this.actionparam = "";
            this.biztype = "";
            this.pkgname = "";
            this.appid = "";
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // An id of 0 is not written and reads back as 0 from clear(). A negative id always
            // takes 10 varint bytes plus the tag byte.
            if (this.id != 0) {
                output.writeInt64(1, this.id);
            }
            if (this.title != null && !this.title.equals("")) {
                output.writeString(2, this.title);
            }
            // int32 values are written as varints, and negatives are sign-extended to 10 bytes.
            // Example: mattype -1 costs 11 bytes with its tag, while mattype 1 costs 2.
            if (this.mattype != 0) {
                output.writeInt32(3, this.mattype);
            }
            if (this.maturl != null && !this.maturl.equals("")) {
                output.writeString(4, this.maturl);
            }
            if (this.action != null) {
                // Unboxed for writeInt32; the null check above keeps the unboxing from throwing.
                output.writeInt32(5, this.action);
            }
            if (this.actionparam != null && !this.actionparam.equals("")) {
                output.writeString(6, this.actionparam);
            }
            if (this.biztype != null && !this.biztype.equals("")) {
                output.writeString(7, this.biztype);
            }
            if (this.pkgname != null && !this.pkgname.equals("")) {
                output.writeString(8, this.pkgname);
            }
            if (this.appid != null && !this.appid.equals("")) {
                output.writeString(9, this.appid);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Must mirror writeTo's conditions exactly, including the null test on action rather
            // than a zero test.
            int size = super.computeSerializedSize();
            if (this.id != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.id);
            }
            if (this.title != null && !this.title.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.title);
            }
            if (this.mattype != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.mattype);
            }
            if (this.maturl != null && !this.maturl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.maturl);
            }
            if (this.action != null) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, this.action);
            }
            if (this.actionparam != null && !this.actionparam.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, this.actionparam);
            }
            if (this.biztype != null && !this.biztype.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(7, this.biztype);
            }
            if (this.pkgname != null && !this.pkgname.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(8, this.pkgname);
            }
            if (this.appid != null && !this.appid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(9, this.appid);
            }
            return size;
        }

        @Override
        public QuerySugCard mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // 8 is field 1 with wire type 0 (varint), and 24 and 40 are fields 3 and 5
                    // with the same type. The string fields use type 2, which gives tags 18, 34,
                    // 50, 58, 66 and 74.
                    case 8: {
                        this.id = input.readInt64();
                        break;
                    }
                    case 18: {
                        this.title = input.readString();
                        break;
                    }
                    case 24: {
                        this.mattype = input.readInt32();
                        break;
                    }
                    case 34: {
                        this.maturl = input.readString();
                        break;
                    }
                    case 40: {
                        // Boxed on assignment, so any occurrence of field 5, even with value 0,
                        // leaves action non-null.
                        this.action = input.readInt32();
                        break;
                    }
                    case 50: {
                        this.actionparam = input.readString();
                        break;
                    }
                    case 58: {
                        this.biztype = input.readString();
                        break;
                    }
                    case 66: {
                        this.pkgname = input.readString();
                        break;
                    }
                    case 74: {
                        this.appid = input.readString();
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

        public static QuerySugCard parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new QuerySugCard(), data);
        }

        public static QuerySugCard parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new QuerySugCard().mergeFrom(input);
        }
    }

    /**
     * Strings are omitted when empty and base is omitted when null, so any unset field here is
     * simply not sent.
     */
    public static final class QuerySugRequest extends MessageNano {
        private static volatile QuerySugRequest[] _emptyArray;
        public CommonProtos.CommonRequest base;
        public String keyword;
        public String biztype;
        public String partnerid;
        public String querytext;
        public String pkgname;
        public String planid;

        public static QuerySugRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new QuerySugRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public QuerySugRequest() {
            clear();
        }

        public QuerySugRequest clear() {
            this.base = null;
            this.keyword = "";
            this.biztype = "";
            this.partnerid = "";
            this.querytext = "";
            this.pkgname = "";
            this.planid = "";
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.base != null) {
                output.writeMessage(1, this.base);
            }
            if (this.keyword != null && !this.keyword.equals("")) {
                output.writeString(2, this.keyword);
            }
            if (this.biztype != null && !this.biztype.equals("")) {
                output.writeString(3, this.biztype);
            }
            if (this.partnerid != null && !this.partnerid.equals("")) {
                output.writeString(4, this.partnerid);
            }
            if (this.querytext != null && !this.querytext.equals("")) {
                output.writeString(5, this.querytext);
            }
            if (this.pkgname != null && !this.pkgname.equals("")) {
                output.writeString(6, this.pkgname);
            }
            if (this.planid != null && !this.planid.equals("")) {
                output.writeString(7, this.planid);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.base != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.base);
            }
            if (this.keyword != null && !this.keyword.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.keyword);
            }
            if (this.biztype != null && !this.biztype.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.biztype);
            }
            if (this.partnerid != null && !this.partnerid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.partnerid);
            }
            if (this.querytext != null && !this.querytext.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.querytext);
            }
            if (this.pkgname != null && !this.pkgname.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, this.pkgname);
            }
            if (this.planid != null && !this.planid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(7, this.planid);
            }
            return size;
        }

        @Override
        public QuerySugRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        if (this.base == null) {
                            this.base = new CommonProtos.CommonRequest();
                        }
                        input.readMessage(this.base);
                        break;
                    }
                    case 18: {
                        this.keyword = input.readString();
                        break;
                    }
                    case 26: {
                        this.biztype = input.readString();
                        break;
                    }
                    case 34: {
                        this.partnerid = input.readString();
                        break;
                    }
                    case 42: {
                        this.querytext = input.readString();
                        break;
                    }
                    case 50: {
                        this.pkgname = input.readString();
                        break;
                    }
                    case 58: {
                        this.planid = input.readString();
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

        public static QuerySugRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new QuerySugRequest(), data);
        }

        public static QuerySugRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new QuerySugRequest().mergeFrom(input);
        }
    }

    /**
     * suglist is the only nested payload besides base. When it is null, the response carries no
     * suggestion list.
     */
    public static final class QuerySugResponse extends MessageNano {
        private static volatile QuerySugResponse[] _emptyArray;
        public CommonProtos.CommonResponse base;
        public String partnerid;
        public SugList suglist;

        public static QuerySugResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new QuerySugResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public QuerySugResponse() {
            clear();
        }

        public QuerySugResponse clear() {
            this.base = null;
            this.partnerid = "";
            // null means absent; nothing is written for field 3.
            this.suglist = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.base != null) {
                output.writeMessage(1, this.base);
            }
            if (this.partnerid != null && !this.partnerid.equals("")) {
                output.writeString(2, this.partnerid);
            }
            // The nested length comes from suglist's cached size. Changing suglist after a size
            // pass, without computing again, writes a wrong length.
            if (this.suglist != null) {
                output.writeMessage(3, this.suglist);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.base != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.base);
            }
            if (this.partnerid != null && !this.partnerid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.partnerid);
            }
            if (this.suglist != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(3, this.suglist);
            }
            return size;
        }

        @Override
        public QuerySugResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                        this.partnerid = input.readString();
                        break;
                    }
                    case 26: {
                        // A repeated field 3 merges into the same SugList. Because SugList
                        // appends, the items from every occurrence accumulate.
                        if (this.suglist == null) {
                            this.suglist = new SugList();
                        }
                        input.readMessage(this.suglist);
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

        public static QuerySugResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new QuerySugResponse(), data);
        }

        public static QuerySugResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new QuerySugResponse().mergeFrom(input);
        }
    }

    /**
     * Wraps the repeated Item field, field 1. An empty list writes nothing.
     */
    public static final class SugList extends MessageNano {
        private static volatile SugList[] _emptyArray;
        public Item[] item;

        public static SugList[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SugList[0];
                    }
                }
            }
            return _emptyArray;
        }

        public SugList() {
            clear();
        }

        public SugList clear() {
            // Defaults to the shared empty array, so readers can iterate without a null check.
            // Merge and write still allow null because the field is public.
            this.item = Item.emptyArray();
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Null entries are skipped here and in computeSerializedSize alike, so a round trip
            // drops them.
            if (this.item != null && this.item.length > 0) {
                for (Item element : this.item) {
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
            if (this.item != null && this.item.length > 0) {
                for (Item element : this.item) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        @Override
        public SugList mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // 10 is field 1, type 2. Items are appended to any already held, so merging
                    // twice, or meeting tag 10 again after another tag, concatenates the lists.
                    case 10: {
                        // Counts the tag just read plus every directly following tag 10, without
                        // consuming input, so the value is at least 1. Example: with no items held
                        // and four in a row, the array has length 4 and is filled at indices 0 to
                        // 3.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = this.item == null ? 0 : this.item.length;
                        Item[] newArray = new Item[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.item, 0, newArray, 0, i);
                        }
                        // Every element but the last is followed by its own tag 10, which readTag
                        // consumes before the next body. The last element skips readTag, so the
                        // outer loop sees the tag after the run.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new Item();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new Item();
                        input.readMessage(newArray[i]);
                        // Assigned only after all elements have parsed, so an exception midway
                        // keeps the previous array.
                        this.item = newArray;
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

        public static SugList parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SugList(), data);
        }

        public static SugList parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new SugList().mergeFrom(input);
        }
    }
}
