package com.iflytek.inputmethod.blc.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Skin subscription changes.
 * <p>
 * Messages in the shape protobuf-javanano generates. No .proto ships with the app: the field
 * numbers here are this project's own, chosen in the order the fields are listed.
 */
public final class ThemeSubscribeProtos {

    private ThemeSubscribeProtos() {
    }

    /**
     * Request with the common header as field 1 and three strings as fields 2 to 4. Empty strings
     * are never written, so on the wire an empty string and a null one look the same, and both
     * read back as "".
     */
    public static final class ThemeSubscribeRequest extends MessageNano {
        private static volatile ThemeSubscribeRequest[] _emptyArray;
        public CommonProtos.CommonRequest base;
        public String biztype;
        public String addids;
        public String cancelids;

        /**
         * Builds one shared zero-length array, lazily, under the library's init lock. The field is
         * volatile so the second check sees a fully built array. A zero-length array has no slots
         * to change, so every caller can get the same instance.
         */
        public static ThemeSubscribeRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ThemeSubscribeRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ThemeSubscribeRequest() {
            clear();
        }

        /**
         * Resets every field to its default and marks the cached size as unknown (-1), so the next
         * size query recomputes it. It returns this, and the constructor relies on it for a fresh
         * message.
         */
        public ThemeSubscribeRequest clear() {
            this.base = null;
            this.biztype = "";
            this.addids = "";
            this.cancelids = "";
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Each condition here must match the one in computeSerializedSize. An enclosing
            // message writes that computed size as the length prefix before these bytes, so any
            // mismatch corrupts the stream.
            if (this.base != null) {
                output.writeMessage(1, this.base);
            }
            if (this.biztype != null && !this.biztype.equals("")) {
                output.writeString(2, this.biztype);
            }
            if (this.addids != null && !this.addids.equals("")) {
                output.writeString(3, this.addids);
            }
            if (this.cancelids != null && !this.cancelids.equals("")) {
                output.writeString(4, this.cancelids);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.base != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.base);
            }
            if (this.biztype != null && !this.biztype.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.biztype);
            }
            if (this.addids != null && !this.addids.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.addids);
            }
            if (this.cancelids != null && !this.cancelids.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.cancelids);
            }
            return size;
        }

        /**
         * Reads tags until the input ends (readTag gives 0) or parseUnknownField reports an
         * end-group tag. A repeated string field is overwritten by its last occurrence. Unknown
         * fields are skipped and not kept, so they are lost if this message is written again.
         */
        @Override
        public ThemeSubscribeRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // A tag is the field number shifted left by 3, plus the wire type. 10 is field
                    // 1, length-delimited (1<<3|2); 18, 26 and 34 are fields 2 to 4. An existing
                    // base is merged into rather than replaced, so repeated occurrences combine.
                    case 10: {
                        if (this.base == null) {
                            this.base = new CommonProtos.CommonRequest();
                        }
                        input.readMessage(this.base);
                        break;
                    }
                    case 18: {
                        this.biztype = input.readString();
                        break;
                    }
                    case 26: {
                        this.addids = input.readString();
                        break;
                    }
                    case 34: {
                        this.cancelids = input.readString();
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
         * Throws InvalidProtocolBufferNanoException on malformed or truncated bytes.
         */
        public static ThemeSubscribeRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ThemeSubscribeRequest(), data);
        }

        public static ThemeSubscribeRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ThemeSubscribeRequest().mergeFrom(input);
        }
    }

    /**
     * Response holding only the common response header, as field 1 (tag 10). Any other field the
     * server sends is skipped.
     */
    public static final class ThemeSubscribeResponse extends MessageNano {
        private static volatile ThemeSubscribeResponse[] _emptyArray;
        public CommonProtos.CommonResponse base;

        public static ThemeSubscribeResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ThemeSubscribeResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ThemeSubscribeResponse() {
            clear();
        }

        public ThemeSubscribeResponse clear() {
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
        public ThemeSubscribeResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

        public static ThemeSubscribeResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ThemeSubscribeResponse(), data);
        }

        public static ThemeSubscribeResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ThemeSubscribeResponse().mergeFrom(input);
        }
    }
}
