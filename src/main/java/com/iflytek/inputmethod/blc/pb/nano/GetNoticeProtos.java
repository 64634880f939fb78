package com.iflytek.inputmethod.blc.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Notices for the client.
 * <p>
 * Messages in the shape protobuf-javanano generates. No .proto ships with the app: the field
 * numbers here are this project's own, chosen in the order the fields are listed.
 */
public final class GetNoticeProtos {

    /**
     * Only a holder for the nested message types, so it is never instantiated.
     */
    private GetNoticeProtos() {
    }

    /**
     * Request for notices: a shared request header as field 1 and a Param as field 2, both nested
     * messages.
     */
    public static final class GetNoticeRequest extends MessageNano {
        private static volatile GetNoticeRequest[] _emptyArray;
        public CommonProtos.CommonRequest base;
        public Param param;

        /**
         * Lazily creates one shared zero-length array. Double-checked locking on the volatile
         * field builds it once even under concurrent calls.
         */
        public static GetNoticeRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetNoticeRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetNoticeRequest() {
            clear();
        }

        /**
         * Both fields start null, so a request with no Param serialises to the header alone. A
         * cachedSize of -1 means the size is not yet computed.
         */
        public GetNoticeRequest clear() {
            this.base = null;
            this.param = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // A null field is left out entirely rather than written as an empty message.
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
            // The checks and field numbers must stay identical to writeTo, or a parent's length
            // prefix will disagree with the bytes written.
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
        public GetNoticeRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                // Tag 10 is field 1 and tag 18 is field 2, both length-delimited. Tag 0 means end
                // of input.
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
                        // An existing Param is merged into, not replaced. A second field-2
                        // occurrence therefore appends to its extras instead of resetting them.
                        if (this.param == null) {
                            this.param = new Param();
                        }
                        input.readMessage(this.param);
                        break;
                    }
                    default: {
                        // Unknown fields are skipped and dropped. A false result comes from an
                        // end-group tag and ends this message.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        /**
         * Malformed bytes raise InvalidProtocolBufferNanoException.
         */
        public static GetNoticeRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetNoticeRequest(), data);
        }

        public static GetNoticeRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GetNoticeRequest().mergeFrom(input);
        }
    }

    /**
     * Response carrying only the header. Any other field in the reply falls to the default branch
     * and is discarded.
     */
    public static final class GetNoticeResponse extends MessageNano {
        private static volatile GetNoticeResponse[] _emptyArray;
        public CommonProtos.CommonResponse base;

        public static GetNoticeResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetNoticeResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetNoticeResponse() {
            clear();
        }

        public GetNoticeResponse clear() {
            this.base = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.base != null) {
                output.writeMessage(1, this.base);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.base != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.base);
            }
            return size;
        }

        @Override
        public GetNoticeResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static GetNoticeResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetNoticeResponse(), data);
        }

        public static GetNoticeResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GetNoticeResponse().mergeFrom(input);
        }
    }

    /**
     * A key/value string pair used in Param.extras. Empty strings are not written, so an empty key
     * and a missing key read back alike as "".
     */
    public static final class NoticeEntry extends MessageNano {
        private static volatile NoticeEntry[] _emptyArray;
        public String key;
        public String value;

        public static NoticeEntry[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new NoticeEntry[0];
                    }
                }
            }
            return _emptyArray;
        }

        public NoticeEntry() {
            clear();
        }

        public NoticeEntry clear() {
            this.key = "";
            this.value = "";
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Null and empty strings are treated alike and omitted.
            if (this.key != null && !this.key.equals("")) {
                output.writeString(1, this.key);
            }
            if (this.value != null && !this.value.equals("")) {
                output.writeString(2, this.value);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.key != null && !this.key.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.key);
            }
            if (this.value != null && !this.value.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.value);
            }
            return size;
        }

        @Override
        public NoticeEntry mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        this.key = input.readString();
                        break;
                    }
                    case 18: {
                        this.value = input.readString();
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

        public static NoticeEntry parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new NoticeEntry(), data);
        }

        public static NoticeEntry parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new NoticeEntry().mergeFrom(input);
        }
    }

    /**
     * Notice filter: allowid (1), forbidid (2) and the extras list as repeated field 3 (tag 26).
     */
    public static final class Param extends MessageNano {
        private static volatile Param[] _emptyArray;
        public String allowid;
        public String forbidid;
        public NoticeEntry[] extras;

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
            this.allowid = "";
            this.forbidid = "";
            // Begins as the shared empty array, so extras is non-null after clear(). The writers
            // still accept a null assigned later.
            this.extras = NoticeEntry.emptyArray();
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.allowid != null && !this.allowid.equals("")) {
                output.writeString(1, this.allowid);
            }
            if (this.forbidid != null && !this.forbidid.equals("")) {
                output.writeString(2, this.forbidid);
            }
            // Entries are written in array order with duplicate keys kept as they are. Null
            // entries are skipped, and computeSerializedSize skips them too.
            if (this.extras != null && this.extras.length > 0) {
                for (NoticeEntry element : this.extras) {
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
            if (this.allowid != null && !this.allowid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.allowid);
            }
            if (this.forbidid != null && !this.forbidid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.forbidid);
            }
            if (this.extras != null && this.extras.length > 0) {
                for (NoticeEntry element : this.extras) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(3, element);
                    }
                }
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
                        this.allowid = input.readString();
                        break;
                    }
                    case 18: {
                        this.forbidid = input.readString();
                        break;
                    }
                    case 26: {
                        // Counts the run of consecutive tag-26 entries, including the one just
                        // read, without moving the input position.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                        // Parsed entries are appended after any already present, so repeated
                        // merges concatenate. Example: 1 held plus a run of 2 gives 3 slots. Slot
                        // 0 is copied, slot 1 is read in the loop and slot 2 is read after it.
                        int i = this.extras == null ? 0 : this.extras.length;
                        NoticeEntry[] newArray = new NoticeEntry[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.extras, 0, newArray, 0, i);
                        }
                        // Every entry but the last consumes the following tag, which the count
                        // guarantees is 26. The last leaves the next tag unread so the outer loop
                        // can dispatch it.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new NoticeEntry();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new NoticeEntry();
                        input.readMessage(newArray[i]);
                        this.extras = newArray;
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
         * Malformed bytes raise InvalidProtocolBufferNanoException.
         */
        public static Param parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Param(), data);
        }

        public static Param parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new Param().mergeFrom(input);
        }
    }
}
