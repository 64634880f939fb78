package com.iflytek.statssdk.entity.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Common head of every stats response: return code ("000000" is success), description and extra values.
 */
public final class CommonProtos$CommonResponse extends MessageNano {
    /**
     * Shared zero-length array, created once under the nano lock and published through the
     * volatile field.
     */
    private static volatile CommonProtos$CommonResponse[] emptyArrayCache;
    public String retCode;
    public String desc;
    public CommonProtos$Entry[] extras;

    public static CommonProtos$CommonResponse[] emptyArray() {
        if (emptyArrayCache == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (emptyArrayCache == null) {
                    emptyArrayCache = new CommonProtos$CommonResponse[0];
                }
            }
        }
        return emptyArrayCache;
    }

    public CommonProtos$CommonResponse() {
        clear();
    }

    /**
     * Empty strings and a shared empty array are the defaults, so a freshly cleared response
     * writes zero bytes. cachedSize -1 forces the size to be recomputed.
     */
    public final CommonProtos$CommonResponse clear() {
        this.retCode = "";
        this.desc = "";
        this.extras = CommonProtos$Entry.emptyArray();
        this.cachedSize = -1;
        return this;
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // An empty retCode is not sent. After parsing, an absent retCode reads as "", not null.
        if (this.retCode != null && !this.retCode.equals("")) {
            output.writeString(1, this.retCode);
        }
        if (this.desc != null && !this.desc.equals("")) {
            output.writeString(2, this.desc);
        }
        if (this.extras != null) {
            for (CommonProtos$Entry element : this.extras) {
                if (element != null) {
                    output.writeMessage(3, element);
                }
            }
        }
        super.writeTo(output);
    }

    @Override
    protected final int computeSerializedSize() {
        // Must skip exactly what writeTo skips, or a nested length prefix will disagree with the
        // written bytes.
        int size = super.computeSerializedSize();
        if (this.retCode != null && !this.retCode.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.retCode);
        }
        if (this.desc != null && !this.desc.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.desc);
        }
        if (this.extras != null) {
            for (CommonProtos$Entry element : this.extras) {
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(3, element);
                }
            }
        }
        return size;
    }

    @Override
    public final CommonProtos$CommonResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // Field 1 arrives as tag 10, field 2 as 18 and field 3 as 26 (3<<3|2). Repeated
            // strings overwrite, while extras accumulate.
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10: {
                    this.retCode = input.readString();
                    break;
                }
                case 18: {
                    this.desc = input.readString();
                    break;
                }
                case 26: {
                    // Counts the consecutive field 3 records ahead and rewinds, so the array is
                    // reallocated once per run.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                    int i = this.extras == null ? 0 : this.extras.length;
                    CommonProtos$Entry[] newArray = new CommonProtos$Entry[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.extras, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new CommonProtos$Entry();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    // the last one, without reading the tag that follows it
                    newArray[i] = new CommonProtos$Entry();
                    input.readMessage(newArray[i]);
                    this.extras = newArray;
                    break;
                }
                default: {
                    // Unknown fields are discarded. A false return ends parsing of this message.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    public static CommonProtos$CommonResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new CommonProtos$CommonResponse(), data);
    }

    public static CommonProtos$CommonResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new CommonProtos$CommonResponse().mergeFrom(input);
    }
}
