package com.iflytek.statssdk.entity.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Key/value pair carried in requests, responses and near-line configs.
 */
public final class CommonProtos$Entry extends MessageNano {
    /**
     * Shared zero-length array used as the default for every extras field, so it must never be
     * written into.
     */
    private static volatile CommonProtos$Entry[] emptyArrayCache;
    public String key;
    public String value;

    public static CommonProtos$Entry[] emptyArray() {
        if (emptyArrayCache == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (emptyArrayCache == null) {
                    emptyArrayCache = new CommonProtos$Entry[0];
                }
            }
        }
        return emptyArrayCache;
    }

    public CommonProtos$Entry() {
        clear();
    }

    public final CommonProtos$Entry clear() {
        this.key = "";
        this.value = "";
        this.cachedSize = -1;
        return this;
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // A pair with both key and value empty serialises to nothing. As a nested element it still
        // takes its tag and a zero length byte.
        if (this.key != null && !this.key.equals("")) {
            output.writeString(1, this.key);
        }
        if (this.value != null && !this.value.equals("")) {
            output.writeString(2, this.value);
        }
        super.writeTo(output);
    }

    @Override
    protected final int computeSerializedSize() {
        // Uses the same empty-string checks as writeTo so that size and written bytes agree.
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
    public final CommonProtos$Entry mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // If a key or value tag appears more than once, the last one wins. An absent field
            // stays "".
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
                    // Unknown fields are skipped. A false return stops parsing this entry.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    public static CommonProtos$Entry parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new CommonProtos$Entry(), data);
    }

    public static CommonProtos$Entry parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new CommonProtos$Entry().mergeFrom(input);
    }
}
