package com.iflytek.inputmethod.blc.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * User feedback upload: text, contact, voice, images and logs.
 * <p>
 * Messages in the shape protobuf-javanano generates. No .proto ships with the app: the field
 * numbers here are this project's own, chosen in the order the fields are listed.
 */
public final class FeedbackProtos {

    private FeedbackProtos() {
    }

    /**
     * Feedback upload request. base (field 1, tag 10) is the shared request head and param (field
     * 2, tag 18) is the feedback payload. Both default to null and are written only when set, so a
     * request built without them serializes to zero bytes.
     */
    public static final class FeedbackRequest extends MessageNano {
        private static volatile FeedbackRequest[] _emptyArray;
        public CommonProtos.CommonRequest base;
        public Param param;

        public static FeedbackRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new FeedbackRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public FeedbackRequest() {
            clear();
        }

        /**
         * Nested messages reset to null rather than to empty instances. Callers must null-check
         * base and param after parsing input that lacks them.
         */
        public FeedbackRequest clear() {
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
        public FeedbackRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // A second base record merges into the existing object instead of replacing
                    // it: strings present in the later record overwrite, and its extras are
                    // appended.
                    case 10: {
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

        public static FeedbackRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new FeedbackRequest(), data);
        }

        public static FeedbackRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new FeedbackRequest().mergeFrom(input);
        }
    }

    /**
     * Reply to a feedback upload; it carries only the shared response head, as field 1.
     */
    public static final class FeedbackResponse extends MessageNano {
        private static volatile FeedbackResponse[] _emptyArray;
        public CommonProtos.CommonResponse base;

        public static FeedbackResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new FeedbackResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public FeedbackResponse() {
            clear();
        }

        public FeedbackResponse clear() {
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
        public FeedbackResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

        public static FeedbackResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new FeedbackResponse(), data);
        }

        public static FeedbackResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new FeedbackResponse().mergeFrom(input);
        }
    }

    /**
     * Feedback payload. info, type, contact and mode are string fields 1 to 4. voiceContent (5),
     * each appendImages element (6) and extralogs (7) are raw bytes passed through unchanged.
     */
    public static final class Param extends MessageNano {
        private static volatile Param[] _emptyArray;
        public String info;
        public String type;
        public String contact;
        public String mode;
        public byte[] voiceContent;
        public byte[][] appendImages;
        public byte[] extralogs;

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
            this.info = "";
            this.type = "";
            this.contact = "";
            this.mode = "";
            this.voiceContent = WireFormatNano.EMPTY_BYTES;
            this.appendImages = WireFormatNano.EMPTY_BYTES_ARRAY;
            this.extralogs = WireFormatNano.EMPTY_BYTES;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.info != null && !this.info.equals("")) {
                output.writeString(1, this.info);
            }
            if (this.type != null && !this.type.equals("")) {
                output.writeString(2, this.type);
            }
            if (this.contact != null && !this.contact.equals("")) {
                output.writeString(3, this.contact);
            }
            if (this.mode != null && !this.mode.equals("")) {
                output.writeString(4, this.mode);
            }
            // An empty voice clip is not written, so it parses back as the shared empty array from
            // clear().
            if (!java.util.Arrays.equals(this.voiceContent, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(5, this.voiceContent);
            }
            // Each image is its own field-6 record (tag 50). Unlike voiceContent, a zero-length
            // element is still written, as a record of length 0, so the image count survives a
            // round trip. Only null elements are dropped.
            if (this.appendImages != null && this.appendImages.length > 0) {
                for (byte[] element : this.appendImages) {
                    if (element != null) {
                        output.writeBytes(6, element);
                    }
                }
            }
            if (!java.util.Arrays.equals(this.extralogs, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(7, this.extralogs);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.info != null && !this.info.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.info);
            }
            if (this.type != null && !this.type.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.type);
            }
            if (this.contact != null && !this.contact.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.contact);
            }
            if (this.mode != null && !this.mode.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.mode);
            }
            if (!java.util.Arrays.equals(this.voiceContent, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(5, this.voiceContent);
            }
            if (this.appendImages != null && this.appendImages.length > 0) {
                for (byte[] element : this.appendImages) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeBytesSize(6, element);
                    }
                }
            }
            if (!java.util.Arrays.equals(this.extralogs, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(7, this.extralogs);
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
                        this.info = input.readString();
                        break;
                    }
                    case 18: {
                        this.type = input.readString();
                        break;
                    }
                    case 26: {
                        this.contact = input.readString();
                        break;
                    }
                    case 34: {
                        this.mode = input.readString();
                        break;
                    }
                    case 42: {
                        this.voiceContent = input.readBytes();
                        break;
                    }
                    // New images go after any already held, as in the repeated message fields.
                    // With no existing images and 3 consecutive tag-50 records, indices 0 and 1
                    // are read in the loop and index 2 after it.
                    case 50: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 50);
                        int i = this.appendImages == null ? 0 : this.appendImages.length;
                        byte[][] newArray = new byte[i + arrayLength][];
                        if (i != 0) {
                            System.arraycopy(this.appendImages, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readBytes();
                            input.readTag();
                        }
                        newArray[i] = input.readBytes();
                        this.appendImages = newArray;
                        break;
                    }
                    case 58: {
                        this.extralogs = input.readBytes();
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
