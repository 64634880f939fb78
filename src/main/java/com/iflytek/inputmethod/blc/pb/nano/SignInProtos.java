package com.iflytek.inputmethod.blc.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Daily sign-in and credits: the request names the kind (1 sign in, 2 take credits), the response holds the sign-in info.
 * <p>
 * Messages in the shape protobuf-javanano generates. No .proto ships with the app: the field
 * numbers here are this project's own, chosen in the order the fields are listed.
 */
public final class SignInProtos {

    private SignInProtos() {
    }

    /**
     * Request for a sign-in or credit action. Field 1 is the shared request header and field 2 is
     * the kind, sent as text. Either may be absent on the wire.
     */
    public static final class AppCreditsRequest extends MessageNano {
        private static volatile AppCreditsRequest[] _emptyArray;
        public CommonProtos.CommonRequest base;
        public String type;

        /**
         * Returns one zero-length array shared by all callers. It is built once under the
         * library's lazy-init lock. The volatile field lets the unlocked first check see a fully
         * built array.
         */
        public static AppCreditsRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new AppCreditsRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public AppCreditsRequest() {
            clear();
        }

        /**
         * Resets every field to the value writeTo leaves out, so a cleared request serializes to
         * zero bytes. A cachedSize of -1 marks the size as not yet computed.
         */
        public AppCreditsRequest clear() {
            this.base = null;
            this.type = "";
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.base != null) {
                output.writeMessage(1, this.base);
            }
            // An empty type is never written, so a receiver cannot tell "" from a missing field.
            // Both read back as "".
            if (this.type != null && !this.type.equals("")) {
                output.writeString(2, this.type);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Must test the same conditions as writeTo. If the two differ, the length prefix an
            // enclosing message writes for this one will not match the bytes that follow.
            int size = super.computeSerializedSize();
            if (this.base != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.base);
            }
            if (this.type != null && !this.type.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.type);
            }
            return size;
        }

        @Override
        public AppCreditsRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // A tag is the field number times 8 plus the wire type. 10 is field 1 and 18 is field
            // 2, both length-delimited (type 2). Tag 0 means the input is used up.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        // A second field 1 in the input merges into the header already read rather
                        // than replacing it. A second type string simply overwrites the first.
                        if (this.base == null) {
                            this.base = new CommonProtos.CommonRequest();
                        }
                        input.readMessage(this.base);
                        break;
                    }
                    case 18: {
                        this.type = input.readString();
                        break;
                    }
                    default: {
                        // Unknown fields are skipped and not kept, so writeTo never sends them
                        // back out. parseUnknownField returns false only at an end-group tag,
                        // which ends this message.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        /**
         * Malformed bytes raise InvalidProtocolBufferNanoException. An empty array yields a
         * request with all defaults.
         */
        public static AppCreditsRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new AppCreditsRequest(), data);
        }

        public static AppCreditsRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new AppCreditsRequest().mergeFrom(input);
        }
    }

    /**
     * Response with the shared header in field 1 and the sign-in info in field 2. Either stays
     * null after parsing if it was not in the input.
     */
    public static final class AppCreditsResponse extends MessageNano {
        private static volatile AppCreditsResponse[] _emptyArray;
        public CommonProtos.CommonResponse base;
        public SigninInfoResp signininfo;

        public static AppCreditsResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new AppCreditsResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public AppCreditsResponse() {
            clear();
        }

        public AppCreditsResponse clear() {
            this.base = null;
            this.signininfo = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.base != null) {
                output.writeMessage(1, this.base);
            }
            if (this.signininfo != null) {
                output.writeMessage(2, this.signininfo);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.base != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.base);
            }
            if (this.signininfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, this.signininfo);
            }
            return size;
        }

        @Override
        public AppCreditsResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                        // Created only when field 2 appears, so callers must check signininfo for
                        // null.
                        if (this.signininfo == null) {
                            this.signininfo = new SigninInfoResp();
                        }
                        input.readMessage(this.signininfo);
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

        public static AppCreditsResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new AppCreditsResponse(), data);
        }

        public static AppCreditsResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new AppCreditsResponse().mergeFrom(input);
        }
    }

    /**
     * Sign-in info. credits, slogan and nextcredits are strings in fields 1, 5 and 6. continuous,
     * taskcredits and status are int32 in fields 2 to 4.
     */
    public static final class SigninInfoResp extends MessageNano {
        private static volatile SigninInfoResp[] _emptyArray;
        public String credits;
        public int continuous;
        public int taskcredits;
        public int status;
        public String slogan;
        public String nextcredits;

        public static SigninInfoResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SigninInfoResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public SigninInfoResp() {
            clear();
        }

        public SigninInfoResp clear() {
            this.credits = "";
            this.continuous = 0;
            this.taskcredits = 0;
            this.status = 0;
            this.slogan = "";
            this.nextcredits = "";
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Empty strings and zero ints are left out, and a receiver reads them back as "" and
            // 0. A zero value and a missing one are therefore the same on the wire.
            if (this.credits != null && !this.credits.equals("")) {
                output.writeString(1, this.credits);
            }
            if (this.continuous != 0) {
                // A negative int32 is sign-extended to a 10-byte varint. For example, a value of
                // -1 takes 11 bytes with its tag, while 1 takes 2.
                output.writeInt32(2, this.continuous);
            }
            if (this.taskcredits != 0) {
                output.writeInt32(3, this.taskcredits);
            }
            if (this.status != 0) {
                output.writeInt32(4, this.status);
            }
            if (this.slogan != null && !this.slogan.equals("")) {
                output.writeString(5, this.slogan);
            }
            if (this.nextcredits != null && !this.nextcredits.equals("")) {
                output.writeString(6, this.nextcredits);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.credits != null && !this.credits.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.credits);
            }
            if (this.continuous != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.continuous);
            }
            if (this.taskcredits != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.taskcredits);
            }
            if (this.status != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.status);
            }
            if (this.slogan != null && !this.slogan.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.slogan);
            }
            if (this.nextcredits != null && !this.nextcredits.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, this.nextcredits);
            }
            return size;
        }

        @Override
        public SigninInfoResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // 10, 42 and 50 are fields 1, 5 and 6 as length-delimited strings (5*8+2 =
                    // 42). 16, 24 and 32 are fields 2 to 4 as varints (2*8+0 = 16). A wire type
                    // that differs from writeTo sends the field to the unknown-field branch
                    // instead.
                    case 10: {
                        this.credits = input.readString();
                        break;
                    }
                    case 16: {
                        this.continuous = input.readInt32();
                        break;
                    }
                    case 24: {
                        this.taskcredits = input.readInt32();
                        break;
                    }
                    case 32: {
                        this.status = input.readInt32();
                        break;
                    }
                    case 42: {
                        this.slogan = input.readString();
                        break;
                    }
                    case 50: {
                        this.nextcredits = input.readString();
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

        public static SigninInfoResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SigninInfoResp(), data);
        }

        public static SigninInfoResp parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new SigninInfoResp().mergeFrom(input);
        }
    }
}
