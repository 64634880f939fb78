package com.iflytek.inputmethod.blc.pb.hci.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.iflytek.inputmethod.blc.pb.nano.CommonProtos;

import java.io.IOException;

/**
 * Batched small queries (command + data) answered in one round.
 * <p>
 * Messages in the shape protobuf-javanano generates. No .proto ships with the app: the field
 * numbers here are this project's own, chosen in the order the fields are listed.
 */
public final class HciProtos {

    private HciProtos() {
    }

    /**
     * Batch request made of a header (1), a timestamp (2) and any number of ReqItem entries. Each
     * entry goes on the wire as its own field 3 record.
     */
    public static final class HCIRequest extends MessageNano {
        private static volatile HCIRequest[] _emptyArray;
        public CommonProtos.CommonRequest base;
        public String timestamp;
        public ReqItem[] items;

        /**
         * Shared zero-length HCIRequest[]. The double-checked lazy init is under the library lock,
         * and the volatile field is needed for safe publication.
         */
        public static HCIRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new HCIRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public HCIRequest() {
            clear();
        }

        public HCIRequest clear() {
            this.base = null;
            this.timestamp = "";
            // Uses the shared empty array rather than null, so callers can iterate without a null
            // check. Parsing appends onto whatever array is here.
            this.items = ReqItem.emptyArray();
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.base != null) {
                output.writeMessage(1, this.base);
            }
            if (this.timestamp != null && !this.timestamp.equals("")) {
                output.writeString(2, this.timestamp);
            }
            // Null elements are skipped, both here and in computeSerializedSize. The number
            // written can therefore be smaller than items.length.
            if (this.items != null && this.items.length > 0) {
                for (ReqItem element : this.items) {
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
            if (this.base != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.base);
            }
            if (this.timestamp != null && !this.timestamp.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.timestamp);
            }
            // Must apply exactly the same null and empty checks as writeTo, or the cached size
            // will not match the bytes written.
            if (this.items != null && this.items.length > 0) {
                for (ReqItem element : this.items) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(3, element);
                    }
                }
            }
            return size;
        }

        @Override
        public HCIRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                        this.timestamp = input.readString();
                        break;
                    }
                    // Tag 26 is field 3, length-delimited (3 << 3 | 2 = 26).
                    case 26: {
                        // Counts the field 3 records that follow back to back, including the one
                        // whose tag was just read, so the count is at least 1. The input position
                        // is left where it was.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                        // Items already held are kept and the new run is appended, so field 3 runs
                        // split by other fields still all end up in the array. For example, 2 held
                        // items plus a run of 3 records give a 5-slot array, filled at indices 2
                        // to 4.
                        int i = this.items == null ? 0 : this.items.length;
                        ReqItem[] newArray = new ReqItem[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.items, 0, newArray, 0, i);
                        }
                        // Each record except the last is followed by a readTag, which consumes the
                        // next field 3 tag already counted above. The last record is read below
                        // without it, so the main loop reads the tag that follows the run.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new ReqItem();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new ReqItem();
                        input.readMessage(newArray[i]);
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

        public static HCIRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new HCIRequest(), data);
        }

        public static HCIRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new HCIRequest().mergeFrom(input);
        }
    }

    /**
     * Batch response: a header (1), a timestamp (2) and RespItem entries as repeated field 3. It
     * is encoded and decoded exactly like HCIRequest.
     */
    public static final class HCIResponse extends MessageNano {
        private static volatile HCIResponse[] _emptyArray;
        public CommonProtos.CommonResponse base;
        public String timestamp;
        public RespItem[] items;

        /**
         * Shared zero-length HCIResponse[], with the same lazy, lock-guarded, volatile
         * initialisation as the other message types.
         */
        public static HCIResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new HCIResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public HCIResponse() {
            clear();
        }

        public HCIResponse clear() {
            this.base = null;
            this.timestamp = "";
            this.items = RespItem.emptyArray();
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.base != null) {
                output.writeMessage(1, this.base);
            }
            if (this.timestamp != null && !this.timestamp.equals("")) {
                output.writeString(2, this.timestamp);
            }
            if (this.items != null && this.items.length > 0) {
                for (RespItem element : this.items) {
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
            if (this.base != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.base);
            }
            if (this.timestamp != null && !this.timestamp.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.timestamp);
            }
            // Kept in step with writeTo, including skipping null elements.
            if (this.items != null && this.items.length > 0) {
                for (RespItem element : this.items) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(3, element);
                    }
                }
            }
            return size;
        }

        @Override
        public HCIResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                        this.timestamp = input.readString();
                        break;
                    }
                    // Appends onto the existing items in the same way as HCIRequest field 3. The
                    // final record is read outside the loop so that no tag is consumed past the
                    // run.
                    case 26: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                        int i = this.items == null ? 0 : this.items.length;
                        RespItem[] newArray = new RespItem[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.items, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new RespItem();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new RespItem();
                        input.readMessage(newArray[i]);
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

        public static HCIResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new HCIResponse(), data);
        }

        public static HCIResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new HCIResponse().mergeFrom(input);
        }
    }

    /**
     * One command in a batch: cmd (1), pver (2) and lastreqtime (3) as strings, plus an opaque
     * payload in data (4). Fields left at their defaults are not written.
     */
    public static final class ReqItem extends MessageNano {
        private static volatile ReqItem[] _emptyArray;
        public String cmd;
        public String pver;
        public String lastreqtime;
        public byte[] data;

        public static ReqItem[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ReqItem[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ReqItem() {
            clear();
        }

        public ReqItem clear() {
            this.cmd = "";
            this.pver = "";
            this.lastreqtime = "";
            // Defaults to the shared EMPTY_BYTES. writeTo compares by content, so any zero-length
            // array is left out, not only this instance.
            this.data = WireFormatNano.EMPTY_BYTES;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.cmd != null && !this.cmd.equals("")) {
                output.writeString(1, this.cmd);
            }
            if (this.pver != null && !this.pver.equals("")) {
                output.writeString(2, this.pver);
            }
            if (this.lastreqtime != null && !this.lastreqtime.equals("")) {
                output.writeString(3, this.lastreqtime);
            }
            // Compares contents rather than identity, so a freshly allocated empty array is also
            // omitted.
            if (!java.util.Arrays.equals(this.data, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(4, this.data);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.cmd != null && !this.cmd.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.cmd);
            }
            if (this.pver != null && !this.pver.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.pver);
            }
            if (this.lastreqtime != null && !this.lastreqtime.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.lastreqtime);
            }
            // Same content check as writeTo, so the size and the written bytes agree.
            if (!java.util.Arrays.equals(this.data, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(4, this.data);
            }
            return size;
        }

        @Override
        public ReqItem mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tags 10, 18, 26 and 34 are fields 1 to 4, all length-delimited. A repeated
                    // field keeps its last value.
                    case 10: {
                        this.cmd = input.readString();
                        break;
                    }
                    case 18: {
                        this.pver = input.readString();
                        break;
                    }
                    case 26: {
                        this.lastreqtime = input.readString();
                        break;
                    }
                    case 34: {
                        this.data = input.readBytes();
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

        public static ReqItem parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ReqItem(), data);
        }

        public static ReqItem parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ReqItem().mergeFrom(input);
        }
    }

    /**
     * Answer to one command: cmd (1) and its payload in data (2). Both are omitted while empty.
     */
    public static final class RespItem extends MessageNano {
        private static volatile RespItem[] _emptyArray;
        public String cmd;
        public byte[] data;

        public static RespItem[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new RespItem[0];
                    }
                }
            }
            return _emptyArray;
        }

        public RespItem() {
            clear();
        }

        public RespItem clear() {
            this.cmd = "";
            this.data = WireFormatNano.EMPTY_BYTES;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.cmd != null && !this.cmd.equals("")) {
                output.writeString(1, this.cmd);
            }
            // Content comparison, so an empty payload of any instance is not written.
            if (!java.util.Arrays.equals(this.data, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.data);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.cmd != null && !this.cmd.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.cmd);
            }
            if (!java.util.Arrays.equals(this.data, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.data);
            }
            return size;
        }

        @Override
        public RespItem mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        this.cmd = input.readString();
                        break;
                    }
                    // Here tag 18 is field 2, read as raw bytes and not as a string.
                    case 18: {
                        this.data = input.readBytes();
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

        public static RespItem parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new RespItem(), data);
        }

        public static RespItem parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new RespItem().mergeFrom(input);
        }
    }
}
