package com.iflytek.inputmethod.blc.pb.dict.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.iflytek.inputmethod.blc.pb.nano.CommonProtos;

import java.io.IOException;

/**
 * Thesaurus packages.
 * <p>
 * Messages in the shape protobuf-javanano generates. No .proto ships with the app: the field
 * numbers here are this project's own, chosen in the order the fields are listed.
 */
public final class ThesaurusPkgProtos {

    private ThesaurusPkgProtos() {
    }

    /**
     * Request envelope: the common request header is field 1 and a timestamp string is field 2.
     * Neither is written while unset, so a null and an empty timestamp both decode as "".
     */
    public static final class ThesaurusPkgRequest extends MessageNano {
        private static volatile ThesaurusPkgRequest[] _emptyArray;
        public CommonProtos.CommonRequest base;
        public String timestamp;

        /**
         * Shared zero-length array for callers that need an empty ThesaurusPkgRequest[]. The
         * double check runs under the library lock, and the volatile field keeps other threads
         * from seeing a half-published reference.
         */
        public static ThesaurusPkgRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ThesaurusPkgRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ThesaurusPkgRequest() {
            clear();
        }

        public ThesaurusPkgRequest clear() {
            this.base = null;
            this.timestamp = "";
            // -1 marks the size as not yet computed, so the next size query recomputes it instead
            // of reusing a stale value.
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.base != null) {
                output.writeMessage(1, this.base);
            }
            // An empty timestamp is skipped, matching the default that clear() restores. A reader
            // cannot tell "" from an absent field.
            if (this.timestamp != null && !this.timestamp.equals("")) {
                output.writeString(2, this.timestamp);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Must mirror writeTo field for field. When this message is nested, this size becomes
            // its length prefix, and a mismatch corrupts the enclosing stream.
            int size = super.computeSerializedSize();
            if (this.base != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.base);
            }
            if (this.timestamp != null && !this.timestamp.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.timestamp);
            }
            return size;
        }

        @Override
        public ThesaurusPkgRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // readTag returns 0 at end of input, which ends the message.
                    case 0:
                        return this;
                    // Tag 10 is field 1, length-delimited (1 << 3 | 2 = 10). A second occurrence
                    // merges into the existing base rather than replacing it.
                    case 10: {
                        if (this.base == null) {
                            this.base = new CommonProtos.CommonRequest();
                        }
                        input.readMessage(this.base);
                        break;
                    }
                    // Tag 18 is field 2, length-delimited (2 << 3 | 2 = 18). The last occurrence
                    // wins.
                    case 18: {
                        this.timestamp = input.readString();
                        break;
                    }
                    default: {
                        // Unknown fields are skipped, so extra fields from a sender do not break
                        // parsing. False means an end-group tag, which closes this message.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static ThesaurusPkgRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ThesaurusPkgRequest(), data);
        }

        public static ThesaurusPkgRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ThesaurusPkgRequest().mergeFrom(input);
        }
    }

    /**
     * Response counterpart of ThesaurusPkgRequest with the common response header as field 1. The
     * same tags and omission rules apply.
     */
    public static final class ThesaurusPkgResponse extends MessageNano {
        private static volatile ThesaurusPkgResponse[] _emptyArray;
        public CommonProtos.CommonResponse base;
        public String timestamp;

        public static ThesaurusPkgResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ThesaurusPkgResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ThesaurusPkgResponse() {
            clear();
        }

        public ThesaurusPkgResponse clear() {
            this.base = null;
            this.timestamp = "";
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
            return size;
        }

        @Override
        public ThesaurusPkgResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static ThesaurusPkgResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ThesaurusPkgResponse(), data);
        }

        public static ThesaurusPkgResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ThesaurusPkgResponse().mergeFrom(input);
        }
    }
}
