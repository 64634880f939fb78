package com.iflytek.statssdk.entity.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Anonymous login response.
 */
public final class AnonLogin$AnonLoginResponse extends MessageNano {
    private static volatile AnonLogin$AnonLoginResponse[] emptyArrayCache;
    public CommonProtos$CommonResponse base;
    public AnonLogin$UserInfo userInfo;

    public static AnonLogin$AnonLoginResponse[] emptyArray() {
        // Double-checked lazy init under the library's shared lock; the volatile field makes the
        // finished array visible to other threads.
        if (emptyArrayCache == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (emptyArrayCache == null) {
                    emptyArrayCache = new AnonLogin$AnonLoginResponse[0];
                }
            }
        }
        return emptyArrayCache;
    }

    public AnonLogin$AnonLoginResponse() {
        clear();
    }

    public final AnonLogin$AnonLoginResponse clear() {
        this.base = null;
        // Null means the response carried no user; callers must check before reading its fields.
        this.userInfo = null;
        this.cachedSize = -1;
        return this;
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.base != null) {
            output.writeMessage(1, this.base);
        }
        // Written only when present, so a response without a user costs no bytes for field 2.
        if (this.userInfo != null) {
            output.writeMessage(2, this.userInfo);
        }
        super.writeTo(output);
    }

    @Override
    protected final int computeSerializedSize() {
        // Must mirror writeTo field by field, or the length written ahead of this message when
        // nested will not match its bytes.
        int size = super.computeSerializedSize();
        if (this.base != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.base);
        }
        if (this.userInfo != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(2, this.userInfo);
        }
        return size;
    }

    @Override
    public final AnonLogin$AnonLoginResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // Tag 10 is field 1 base and 18 is field 2 userInfo, both length-delimited; 0 means
            // end of input.
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10: {
                    // An existing base is reused, so a repeated field 1 merges into it instead of
                    // replacing it.
                    if (this.base == null) {
                        this.base = new CommonProtos$CommonResponse();
                    }
                    input.readMessage(this.base);
                    break;
                }
                case 18: {
                    // Created only when field 2 arrives, so userInfo stays null if the server sent
                    // none.
                    if (this.userInfo == null) {
                        this.userInfo = new AnonLogin$UserInfo();
                    }
                    input.readMessage(this.userInfo);
                    break;
                }
                default: {
                    // Unknown fields are skipped; false means an end-group tag, which ends this
                    // message.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    public static AnonLogin$AnonLoginResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new AnonLogin$AnonLoginResponse(), data);
    }

    public static AnonLogin$AnonLoginResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new AnonLogin$AnonLoginResponse().mergeFrom(input);
    }
}
