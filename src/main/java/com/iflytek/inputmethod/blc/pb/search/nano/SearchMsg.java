package com.iflytek.inputmethod.blc.pb.search.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Real-time search suggestion messages (input, context, decode results -> results).
 * <p>
 * Messages in the shape protobuf-javanano generates. No .proto ships with the app: the field
 * numbers here are this project's own, chosen in the order the fields are listed.
 */
public final class SearchMsg {

    private SearchMsg() {
    }

    /**
     * Pair of strings as fields 1 and 2 (tags 10 and 18). Empty values are left off the wire and
     * read back as "".
     */
    public static final class DecodeResults extends MessageNano {
        private static volatile DecodeResults[] _emptyArray;
        public String pinyin;
        public String hanzi;

        /**
         * Shared zero-length array. RequestMsg.clear uses it as the default for its decode field.
         */
        public static DecodeResults[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new DecodeResults[0];
                    }
                }
            }
            return _emptyArray;
        }

        public DecodeResults() {
            clear();
        }

        public DecodeResults clear() {
            this.pinyin = "";
            this.hanzi = "";
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.pinyin != null && !this.pinyin.equals("")) {
                output.writeString(1, this.pinyin);
            }
            if (this.hanzi != null && !this.hanzi.equals("")) {
                output.writeString(2, this.hanzi);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.pinyin != null && !this.pinyin.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.pinyin);
            }
            if (this.hanzi != null && !this.hanzi.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.hanzi);
            }
            return size;
        }

        @Override
        public DecodeResults mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        this.pinyin = input.readString();
                        break;
                    }
                    case 18: {
                        this.hanzi = input.readString();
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

        public static DecodeResults parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new DecodeResults(), data);
        }

        public static DecodeResults parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new DecodeResults().mergeFrom(input);
        }
    }

    /**
     * Key/value pair, used as the element type of RequestMsg.extra. A pair with both strings empty
     * serializes to zero bytes of its own. As an element it is still written with its tag and a
     * zero length prefix, so it survives a round trip as an entry.
     */
    public static final class KVParams extends MessageNano {
        private static volatile KVParams[] _emptyArray;
        public String k;
        public String v;

        public static KVParams[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new KVParams[0];
                    }
                }
            }
            return _emptyArray;
        }

        public KVParams() {
            clear();
        }

        public KVParams clear() {
            this.k = "";
            this.v = "";
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.k != null && !this.k.equals("")) {
                output.writeString(1, this.k);
            }
            if (this.v != null && !this.v.equals("")) {
                output.writeString(2, this.v);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.k != null && !this.k.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.k);
            }
            if (this.v != null && !this.v.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.v);
            }
            return size;
        }

        @Override
        public KVParams mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        this.k = input.readString();
                        break;
                    }
                    case 18: {
                        this.v = input.readString();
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

        public static KVParams parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new KVParams(), data);
        }

        public static KVParams parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new KVParams().mergeFrom(input);
        }
    }

    /**
     * Search request. Fields 1 to 7 map to tags 10, 16, 26, 34, 42, 50 and 56. The field named
     * input shares its name with the stream parameter of mergeFrom.
     */
    public static final class RequestMsg extends MessageNano {
        private static volatile RequestMsg[] _emptyArray;
        public String input;
        public int length;
        public String context;
        public DecodeResults[] decode;
        public KVParams[] extra;
        public String app_3;
        /**
         * Boxed so that absence can be told apart from zero. Only null is skipped on write, so 0
         * is sent, unlike length.
         */
        public Integer source;

        public static RequestMsg[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new RequestMsg[0];
                    }
                }
            }
            return _emptyArray;
        }

        public RequestMsg() {
            clear();
        }

        public RequestMsg clear() {
            this.input = "";
            this.length = 0;
            this.context = "";
            // Repeated fields start as the shared empty arrays rather than null. writeTo,
            // computeSerializedSize and mergeFrom still accept null here.
            this.decode = DecodeResults.emptyArray();
            this.extra = KVParams.emptyArray();
            this.app_3 = "";
            this.source = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.input != null && !this.input.equals("")) {
                output.writeString(1, this.input);
            }
            // 0 is the default and is not sent, so a receiver cannot tell 0 from absent. A
            // negative value is sign-extended to a 10-byte varint, and computeInt32Size counts the
            // same 10 bytes.
            if (this.length != 0) {
                output.writeInt32(2, this.length);
            }
            if (this.context != null && !this.context.equals("")) {
                output.writeString(3, this.context);
            }
            // Null elements are skipped, so an array of n entries may write fewer than n.
            // computeSerializedSize skips exactly the same ones, and that keeps the length prefix
            // right.
            if (this.decode != null && this.decode.length > 0) {
                for (DecodeResults element : this.decode) {
                    if (element != null) {
                        output.writeMessage(4, element);
                    }
                }
            }
            if (this.extra != null && this.extra.length > 0) {
                for (KVParams element : this.extra) {
                    if (element != null) {
                        output.writeMessage(5, element);
                    }
                }
            }
            if (this.app_3 != null && !this.app_3.equals("")) {
                output.writeString(6, this.app_3);
            }
            if (this.source != null) {
                output.writeInt32(7, this.source);
            }
            super.writeTo(output);
        }

        /**
         * Must follow writeTo condition for condition and field for field. The result becomes the
         * length prefix when this message is nested.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.input != null && !this.input.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.input);
            }
            if (this.length != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.length);
            }
            if (this.context != null && !this.context.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.context);
            }
            if (this.decode != null && this.decode.length > 0) {
                for (DecodeResults element : this.decode) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(4, element);
                    }
                }
            }
            if (this.extra != null && this.extra.length > 0) {
                for (KVParams element : this.extra) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(5, element);
                    }
                }
            }
            if (this.app_3 != null && !this.app_3.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, this.app_3);
            }
            if (this.source != null) {
                size += CodedOutputByteBufferNano.computeInt32Size(7, this.source);
            }
            return size;
        }

        /**
         * Inside this method, input is the stream parameter. The String field of the same name is
         * reached only as this.input.
         */
        @Override
        public RequestMsg mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        this.input = input.readString();
                        break;
                    }
                    // 16 is field 2 as a varint (2<<3|0). It is read as int32, so a 10-byte
                    // negative value comes back negative.
                    case 16: {
                        this.length = input.readInt32();
                        break;
                    }
                    case 26: {
                        this.context = input.readString();
                        break;
                    }
                    // getRepeatedFieldArrayLength counts how many tag-34 fields follow in a row
                    // and then rewinds. This lets the array grow once per run instead of once per
                    // element. Elements already held are kept and new ones appended: 2 held plus a
                    // run of 3 gives an array of 5.
                    case 34: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
                        int i = this.decode == null ? 0 : this.decode.length;
                        DecodeResults[] newArray = new DecodeResults[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.decode, 0, newArray, 0, i);
                        }
                        // Every element but the last is followed by another tag 34, already
                        // counted, so readTag only consumes it. The last element is read without
                        // that call, so the outer loop reads whatever tag comes next.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new DecodeResults();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new DecodeResults();
                        input.readMessage(newArray[i]);
                        this.decode = newArray;
                        break;
                    }
                    // Same run-based growth as decode, for field 5 (5<<3|2 = 42).
                    case 42: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 42);
                        int i = this.extra == null ? 0 : this.extra.length;
                        KVParams[] newArray = new KVParams[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.extra, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new KVParams();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new KVParams();
                        input.readMessage(newArray[i]);
                        this.extra = newArray;
                        break;
                    }
                    case 50: {
                        this.app_3 = input.readString();
                        break;
                    }
                    // 56 is field 7 as a varint (7<<3|0). Any value read here, including 0, leaves
                    // source non-null.
                    case 56: {
                        this.source = input.readInt32();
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

        public static RequestMsg parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new RequestMsg(), data);
        }

        public static RequestMsg parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new RequestMsg().mergeFrom(input);
        }
    }

    /**
     * Search response: an int code as field 1 (tag 8) and the repeated results as field 2 (tag
     * 18). A code of 0 is not sent and reads back as 0 when absent.
     */
    public static final class ResponseMsg extends MessageNano {
        private static volatile ResponseMsg[] _emptyArray;
        public int code;
        public Results[] results;

        public static ResponseMsg[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ResponseMsg[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ResponseMsg() {
            clear();
        }

        public ResponseMsg clear() {
            this.code = 0;
            this.results = Results.emptyArray();
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.code != 0) {
                output.writeInt32(1, this.code);
            }
            // Null entries are skipped on write and in computeSerializedSize alike, so a parsed
            // copy holds only the non-null entries.
            if (this.results != null && this.results.length > 0) {
                for (Results element : this.results) {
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
            if (this.code != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.code);
            }
            if (this.results != null && this.results.length > 0) {
                for (Results element : this.results) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }
            return size;
        }

        @Override
        public ResponseMsg mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        this.code = input.readInt32();
                        break;
                    }
                    // Same run-based growth as RequestMsg.decode. A second run of tag 18 later in
                    // the input appends to the results read so far.
                    case 18: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        int i = this.results == null ? 0 : this.results.length;
                        Results[] newArray = new Results[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.results, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new Results();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new Results();
                        input.readMessage(newArray[i]);
                        this.results = newArray;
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

        public static ResponseMsg parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ResponseMsg(), data);
        }

        public static ResponseMsg parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ResponseMsg().mergeFrom(input);
        }
    }

    /**
     * One search result, made of five strings as fields 1 to 5 (tags 10, 18, 26, 34 and 42). Any
     * of them may be absent, and an absent field reads back as "", never null.
     */
    public static final class Results extends MessageNano {
        private static volatile Results[] _emptyArray;
        public String item;
        public String url;
        public String actiontype;
        public String showtype;
        public String source;

        public static Results[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Results[0];
                    }
                }
            }
            return _emptyArray;
        }

        public Results() {
            clear();
        }

        public Results clear() {
            this.item = "";
            this.url = "";
            this.actiontype = "";
            this.showtype = "";
            this.source = "";
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.item != null && !this.item.equals("")) {
                output.writeString(1, this.item);
            }
            if (this.url != null && !this.url.equals("")) {
                output.writeString(2, this.url);
            }
            if (this.actiontype != null && !this.actiontype.equals("")) {
                output.writeString(3, this.actiontype);
            }
            if (this.showtype != null && !this.showtype.equals("")) {
                output.writeString(4, this.showtype);
            }
            if (this.source != null && !this.source.equals("")) {
                output.writeString(5, this.source);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.item != null && !this.item.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.item);
            }
            if (this.url != null && !this.url.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.url);
            }
            if (this.actiontype != null && !this.actiontype.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.actiontype);
            }
            if (this.showtype != null && !this.showtype.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.showtype);
            }
            if (this.source != null && !this.source.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.source);
            }
            return size;
        }

        @Override
        public Results mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        this.item = input.readString();
                        break;
                    }
                    case 18: {
                        this.url = input.readString();
                        break;
                    }
                    case 26: {
                        this.actiontype = input.readString();
                        break;
                    }
                    case 34: {
                        this.showtype = input.readString();
                        break;
                    }
                    case 42: {
                        this.source = input.readString();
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

        public static Results parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Results(), data);
        }

        public static Results parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new Results().mergeFrom(input);
        }
    }
}
