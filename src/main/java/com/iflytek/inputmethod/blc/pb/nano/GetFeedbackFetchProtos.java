package com.iflytek.inputmethod.blc.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Replies to the user's feedback.
 * <p>
 * Messages in the shape protobuf-javanano generates. No .proto ships with the app: the field
 * numbers here are this project's own, chosen in the order the fields are listed.
 */
public final class GetFeedbackFetchProtos {

    /**
     * Holds the nested message types only and is never instantiated.
     */
    private GetFeedbackFetchProtos() {
    }

    /**
     * Request for the reply list: the common header goes in field 1 and the query in field 2.
     * Either one is left out of the output when null.
     */
    public static final class FbfetchRequest extends MessageNano {
        private static volatile FbfetchRequest[] _emptyArray;
        public CommonProtos.CommonRequest base;
        public Param param;

        public static FbfetchRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new FbfetchRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public FbfetchRequest() {
            clear();
        }

        /**
         * Nested messages reset to null rather than to empty instances, so a cleared request
         * serializes to zero bytes.
         */
        public FbfetchRequest clear() {
            this.base = null;
            this.param = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.base != null) {
                output.writeMessage(1, this.base);
            }
            if (this.param != null) {
                output.writeMessage(2, this.param);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.base != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.base);
            }
            if (this.param != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, this.param);
            }
            return size;
        }

        @Override
        public FbfetchRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        // An existing base is kept and the incoming bytes merge over it field by
                        // field. A second occurrence of field 1 therefore combines with the first
                        // instead of replacing it.
                        if (this.base == null) {
                            this.base = new CommonProtos.CommonRequest();
                        }
                        input.readMessage(this.base);
                        break;
                    }
                    case 18: {
                        if (this.param == null) {
                            this.param = new Param();
                        }
                        input.readMessage(this.param);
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

        /**
         * Malformed or truncated bytes raise InvalidProtocolBufferNanoException rather than
         * returning a partial message.
         */
        public static FbfetchRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new FbfetchRequest(), data);
        }

        public static FbfetchRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new FbfetchRequest().mergeFrom(input);
        }
    }

    /**
     * Response with the common header in field 1 and the reply items in repeated field 2, one
     * entry per item.
     */
    public static final class FbfetchResponse extends MessageNano {
        private static volatile FbfetchResponse[] _emptyArray;
        public CommonProtos.CommonResponse base;
        public FbfetchItem[] items;

        public static FbfetchResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new FbfetchResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public FbfetchResponse() {
            clear();
        }

        public FbfetchResponse clear() {
            this.base = null;
            // Starts from the shared empty array rather than null, so callers can iterate it
            // without a null check.
            this.items = FbfetchItem.emptyArray();
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.base != null) {
                output.writeMessage(1, this.base);
            }
            if (this.items != null && this.items.length > 0) {
                for (FbfetchItem element : this.items) {
                    // Null slots are skipped here and in computeSerializedSize alike. An array
                    // with holes therefore serializes as just its non-null items and reads back
                    // shorter.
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
            if (this.base != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.base);
            }
            if (this.items != null && this.items.length > 0) {
                for (FbfetchItem element : this.items) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }
            return size;
        }

        @Override
        public FbfetchResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                    // Parsed items append to whatever the array already holds.
                    // getRepeatedFieldArrayLength counts this run of consecutive tag-18 entries
                    // and rewinds, so the array grows once per run. For example, 2 items already
                    // held plus a run of 3 gives an array of 5, with the old 2 copied to the
                    // front.
                    case 18: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        // The count includes the tag just read, so it is at least 1 and the last
                        // slot filled below always exists.
                        int i = this.items == null ? 0 : this.items.length;
                        FbfetchItem[] newArray = new FbfetchItem[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.items, 0, newArray, 0, i);
                        }
                        // After each element except the last, the next tag is consumed here; the
                        // count already showed it is another 18. The last element leaves its
                        // following tag to the outer loop, so a different field after the run is
                        // still dispatched.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new FbfetchItem();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new FbfetchItem();
                        input.readMessage(newArray[i]);
                        // The field is replaced only after every element has parsed. If a read
                        // throws, items keeps its earlier contents.
                        this.items = newArray;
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

        public static FbfetchResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new FbfetchResponse(), data);
        }

        public static FbfetchResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new FbfetchResponse().mergeFrom(input);
        }
    }

    /**
     * One feedback entry and its reply. All six fields are strings, the times included.
     */
    public static final class FbfetchItem extends MessageNano {
        private static volatile FbfetchItem[] _emptyArray;
        public String fid;
        public String time;
        public String content;
        public String replytime;
        public String replyperson;
        public String replycontent;

        public static FbfetchItem[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new FbfetchItem[0];
                    }
                }
            }
            return _emptyArray;
        }

        public FbfetchItem() {
            clear();
        }

        /**
         * Strings reset to "", not null. writeTo still tolerates null and treats it like an empty
         * string.
         */
        public FbfetchItem clear() {
            this.fid = "";
            this.time = "";
            this.content = "";
            this.replytime = "";
            this.replyperson = "";
            this.replycontent = "";
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.fid != null && !this.fid.equals("")) {
                output.writeString(1, this.fid);
            }
            if (this.time != null && !this.time.equals("")) {
                output.writeString(2, this.time);
            }
            if (this.content != null && !this.content.equals("")) {
                output.writeString(3, this.content);
            }
            if (this.replytime != null && !this.replytime.equals("")) {
                output.writeString(4, this.replytime);
            }
            if (this.replyperson != null && !this.replyperson.equals("")) {
                output.writeString(5, this.replyperson);
            }
            if (this.replycontent != null && !this.replycontent.equals("")) {
                output.writeString(6, this.replycontent);
            }
            super.writeTo(output);
        }

        /**
         * Skips exactly the fields writeTo skips, so the cached size matches the bytes written.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.fid != null && !this.fid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.fid);
            }
            if (this.time != null && !this.time.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.time);
            }
            if (this.content != null && !this.content.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.content);
            }
            if (this.replytime != null && !this.replytime.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.replytime);
            }
            if (this.replyperson != null && !this.replyperson.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.replyperson);
            }
            if (this.replycontent != null && !this.replycontent.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, this.replycontent);
            }
            return size;
        }

        /**
         * Tags 10 to 50 in steps of 8 are fields 1 to 6, all length-delimited (wire type 2). For
         * example, 42 = 5 << 3 | 2 is replyperson.
         */
        @Override
        public FbfetchItem mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        this.fid = input.readString();
                        break;
                    }
                    case 18: {
                        this.time = input.readString();
                        break;
                    }
                    case 26: {
                        this.content = input.readString();
                        break;
                    }
                    case 34: {
                        this.replytime = input.readString();
                        break;
                    }
                    case 42: {
                        this.replyperson = input.readString();
                        break;
                    }
                    case 50: {
                        this.replycontent = input.readString();
                        break;
                    }
                    default: {
                        // Unknown tags are skipped and parsing continues. A false return means an
                        // end-group tag closed this message.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static FbfetchItem parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new FbfetchItem(), data);
        }

        public static FbfetchItem parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new FbfetchItem().mergeFrom(input);
        }
    }

    /**
     * Query part of FbfetchRequest. page travels as a string, and an empty page is not written at
     * all.
     */
    public static final class Param extends MessageNano {
        private static volatile Param[] _emptyArray;
        public String fid;
        public String page;

        public static Param[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Param[0];
                    }
                }
            }
            return _emptyArray;
        }

        public Param() {
            clear();
        }

        public Param clear() {
            this.fid = "";
            this.page = "";
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.fid != null && !this.fid.equals("")) {
                output.writeString(1, this.fid);
            }
            if (this.page != null && !this.page.equals("")) {
                output.writeString(2, this.page);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.fid != null && !this.fid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.fid);
            }
            if (this.page != null && !this.page.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.page);
            }
            return size;
        }

        @Override
        public Param mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        this.fid = input.readString();
                        break;
                    }
                    case 18: {
                        this.page = input.readString();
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

        public static Param parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Param(), data);
        }

        public static Param parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new Param().mergeFrom(input);
        }
    }
}
