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

    private GetFeedbackFetchProtos() {
    }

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

        public static FbfetchRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new FbfetchRequest(), data);
        }

        public static FbfetchRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new FbfetchRequest().mergeFrom(input);
        }
    }

    public static final class FbfetchResponse extends MessageNano {
        private static volatile FbfetchResponse[] _emptyArray;
        public CommonProtos.CommonResponse base;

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
