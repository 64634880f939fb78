package com.iflytek.statssdk.entity.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * One payload part of a request: its content type, length and bytes.
 */
public final class CommonProtos$MimePart extends MessageNano {
    /**
     * Shared zero-length array, the default for the mimes field.
     */
    private static volatile CommonProtos$MimePart[] emptyArrayCache;
    public String contentType;
    public String contentLength;
    public byte[] data;

    public static CommonProtos$MimePart[] emptyArray() {
        if (emptyArrayCache == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (emptyArrayCache == null) {
                    emptyArrayCache = new CommonProtos$MimePart[0];
                }
            }
        }
        return emptyArrayCache;
    }

    public CommonProtos$MimePart() {
        clear();
    }

    /**
     * data defaults to the library's shared empty byte array, not null, so it should not be
     * modified in place.
     */
    public final CommonProtos$MimePart clear() {
        this.contentType = "";
        this.contentLength = "";
        this.data = WireFormatNano.EMPTY_BYTES;
        this.cachedSize = -1;
        return this;
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.contentType != null && !this.contentType.equals("")) {
            output.writeString(1, this.contentType);
        }
        // contentLength is an independent string and is never checked against data.length.
        if (this.contentLength != null && !this.contentLength.equals("")) {
            output.writeString(2, this.contentLength);
        }
        // Empty data is not written. For 3 bytes, computeBytesSize counts 1 tag byte, 1 length
        // byte and 3 data bytes, 5 in all.
        if (this.data != null && this.data.length > 0) {
            output.writeBytes(3, this.data);
        }
        super.writeTo(output);
    }

    @Override
    protected final int computeSerializedSize() {
        // Must mirror writeTo's conditions, including the length check on data.
        int size = super.computeSerializedSize();
        if (this.contentType != null && !this.contentType.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.contentType);
        }
        if (this.contentLength != null && !this.contentLength.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.contentLength);
        }
        if (this.data != null && this.data.length > 0) {
            size += CodedOutputByteBufferNano.computeBytesSize(3, this.data);
        }
        return size;
    }

    @Override
    public final CommonProtos$MimePart mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // Tags 10, 18 and 26 are fields 1, 2 and 3, all length-delimited. A later occurrence
            // replaces the earlier value.
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10: {
                    this.contentType = input.readString();
                    break;
                }
                case 18: {
                    this.contentLength = input.readString();
                    break;
                }
                case 26: {
                    this.data = input.readBytes();
                    break;
                }
                default: {
                    // Unknown fields are skipped. A false return ends this part.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    public static CommonProtos$MimePart parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new CommonProtos$MimePart(), data);
    }

    public static CommonProtos$MimePart parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new CommonProtos$MimePart().mergeFrom(input);
    }
}
