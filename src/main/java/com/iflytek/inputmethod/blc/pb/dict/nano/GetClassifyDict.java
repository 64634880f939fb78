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
 * Classified dictionaries (thesaurus) by category path.
 * <p>
 * Messages in the shape protobuf-javanano generates. No .proto ships with the app: the field
 * numbers here are this project's own, chosen in the order the fields are listed.
 */
public final class GetClassifyDict {

    private GetClassifyDict() {
    }

    public static final class ThesaurusRequest extends MessageNano {
        private static volatile ThesaurusRequest[] _emptyArray;
        public CommonProtos.CommonRequest base;
        public String catPath;
        public String moreId;
        public String size;
        public String isValidateIP;

        public static ThesaurusRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ThesaurusRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ThesaurusRequest() {
            clear();
        }

        public ThesaurusRequest clear() {
            this.base = null;
            this.catPath = "";
            this.moreId = "";
            this.size = "";
            this.isValidateIP = "";
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.base != null) {
                output.writeMessage(1, this.base);
            }
            if (this.catPath != null && !this.catPath.equals("")) {
                output.writeString(2, this.catPath);
            }
            if (this.moreId != null && !this.moreId.equals("")) {
                output.writeString(3, this.moreId);
            }
            if (this.size != null && !this.size.equals("")) {
                output.writeString(4, this.size);
            }
            if (this.isValidateIP != null && !this.isValidateIP.equals("")) {
                output.writeString(5, this.isValidateIP);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.base != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.base);
            }
            if (this.catPath != null && !this.catPath.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.catPath);
            }
            if (this.moreId != null && !this.moreId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.moreId);
            }
            if (this.size != null && !this.size.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.size);
            }
            if (this.isValidateIP != null && !this.isValidateIP.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.isValidateIP);
            }
            return size;
        }

        @Override
        public ThesaurusRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                        this.catPath = input.readString();
                        break;
                    }
                    case 26: {
                        this.moreId = input.readString();
                        break;
                    }
                    case 34: {
                        this.size = input.readString();
                        break;
                    }
                    case 42: {
                        this.isValidateIP = input.readString();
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

        public static ThesaurusRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ThesaurusRequest(), data);
        }

        public static ThesaurusRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ThesaurusRequest().mergeFrom(input);
        }
    }

    public static final class ThesaurusResponse extends MessageNano {
        private static volatile ThesaurusResponse[] _emptyArray;
        public CommonProtos.CommonResponse base;

        public static ThesaurusResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ThesaurusResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ThesaurusResponse() {
            clear();
        }

        public ThesaurusResponse clear() {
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
        public ThesaurusResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

        public static ThesaurusResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ThesaurusResponse(), data);
        }

        public static ThesaurusResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ThesaurusResponse().mergeFrom(input);
        }
    }
}
