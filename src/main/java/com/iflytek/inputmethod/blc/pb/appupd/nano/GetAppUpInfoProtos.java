package com.iflytek.inputmethod.blc.pb.appupd.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.iflytek.inputmethod.blc.pb.nano.CommonProtos;

import java.io.IOException;

/**
 * App update info for the installed apps.
 * <p>
 * Messages in the shape protobuf-javanano generates. No .proto ships with the app: the field
 * numbers here are this project's own, chosen in the order the fields are listed.
 */
public final class GetAppUpInfoProtos {

    private GetAppUpInfoProtos() {
    }

    public static final class GetAppUpInfoRequest extends MessageNano {
        private static volatile GetAppUpInfoRequest[] _emptyArray;
        public CommonProtos.CommonRequest base;
        public InstalledAppInfo[] app_3;

        public static GetAppUpInfoRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetAppUpInfoRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetAppUpInfoRequest() {
            clear();
        }

        public GetAppUpInfoRequest clear() {
            this.base = null;
            this.app_3 = InstalledAppInfo.emptyArray();
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.base != null) {
                output.writeMessage(1, this.base);
            }
            if (this.app_3 != null && this.app_3.length > 0) {
                for (InstalledAppInfo element : this.app_3) {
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
            if (this.app_3 != null && this.app_3.length > 0) {
                for (InstalledAppInfo element : this.app_3) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }
            return size;
        }

        @Override
        public GetAppUpInfoRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        int i = this.app_3 == null ? 0 : this.app_3.length;
                        InstalledAppInfo[] newArray = new InstalledAppInfo[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.app_3, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new InstalledAppInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new InstalledAppInfo();
                        input.readMessage(newArray[i]);
                        this.app_3 = newArray;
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

        public static GetAppUpInfoRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetAppUpInfoRequest(), data);
        }

        public static GetAppUpInfoRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GetAppUpInfoRequest().mergeFrom(input);
        }
    }

    public static final class GetAppUpInfoResponse extends MessageNano {
        private static volatile GetAppUpInfoResponse[] _emptyArray;
        public CommonProtos.CommonResponse base;

        public static GetAppUpInfoResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetAppUpInfoResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetAppUpInfoResponse() {
            clear();
        }

        public GetAppUpInfoResponse clear() {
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
        public GetAppUpInfoResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

        public static GetAppUpInfoResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetAppUpInfoResponse(), data);
        }

        public static GetAppUpInfoResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GetAppUpInfoResponse().mergeFrom(input);
        }
    }

    public static final class InstalledAppInfo extends MessageNano {
        private static volatile InstalledAppInfo[] _emptyArray;
        public String packagename;
        public String version;

        public static InstalledAppInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new InstalledAppInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public InstalledAppInfo() {
            clear();
        }

        public InstalledAppInfo clear() {
            this.packagename = "";
            this.version = "";
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.packagename != null && !this.packagename.equals("")) {
                output.writeString(1, this.packagename);
            }
            if (this.version != null && !this.version.equals("")) {
                output.writeString(2, this.version);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.packagename != null && !this.packagename.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.packagename);
            }
            if (this.version != null && !this.version.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.version);
            }
            return size;
        }

        @Override
        public InstalledAppInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        this.packagename = input.readString();
                        break;
                    }
                    case 18: {
                        this.version = input.readString();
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

        public static InstalledAppInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new InstalledAppInfo(), data);
        }

        public static InstalledAppInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new InstalledAppInfo().mergeFrom(input);
        }
    }
}
