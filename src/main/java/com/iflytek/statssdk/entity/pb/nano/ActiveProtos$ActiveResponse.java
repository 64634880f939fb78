package com.iflytek.statssdk.entity.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Active log upload response, carrying the near-line configs and the config time.
 */
public final class ActiveProtos$ActiveResponse extends MessageNano {
    private static volatile ActiveProtos$ActiveResponse[] emptyArrayCache;
    public CommonProtos$CommonResponse base;
    public ActiveProtos$ParamConf[] config;
    public String serverTime;

    public static ActiveProtos$ActiveResponse[] emptyArray() {
        // Double-checked lazy init under the library's shared lock; the volatile field makes the
        // finished array visible to other threads.
        if (emptyArrayCache == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (emptyArrayCache == null) {
                    emptyArrayCache = new ActiveProtos$ActiveResponse[0];
                }
            }
        }
        return emptyArrayCache;
    }

    public ActiveProtos$ActiveResponse() {
        clear();
    }

    public final ActiveProtos$ActiveResponse clear() {
        this.base = null;
        // A shared empty array instead of null, so readers can loop over config without a null
        // check.
        this.config = ActiveProtos$ParamConf.emptyArray();
        this.serverTime = "";
        this.cachedSize = -1;
        return this;
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.base != null) {
            output.writeMessage(1, this.base);
        }
        // Null elements are skipped here and in computeSerializedSize alike, so the computed size
        // matches the bytes written.
        if (this.config != null) {
            for (ActiveProtos$ParamConf element : this.config) {
                if (element != null) {
                    output.writeMessage(2, element);
                }
            }
        }
        if (this.serverTime != null && !this.serverTime.equals("")) {
            output.writeString(3, this.serverTime);
        }
        super.writeTo(output);
    }

    @Override
    protected final int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // Must mirror writeTo field by field, or the length written ahead of this message when
        // nested will not match its bytes.
        if (this.base != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.base);
        }
        if (this.config != null) {
            for (ActiveProtos$ParamConf element : this.config) {
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                }
            }
        }
        if (this.serverTime != null && !this.serverTime.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.serverTime);
        }
        return size;
    }

    @Override
    public final ActiveProtos$ActiveResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // Tags 10, 18 and 26 are fields 1, 2 and 3, all length-delimited; 0 means end of
            // input.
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
                    // Counts the field-2 records that follow back to back, then returns the input
                    // to where it was.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                    // New elements are appended after any already parsed; for example, 2 existing
                    // plus 3 found gives an array of 5.
                    int i = this.config == null ? 0 : this.config.length;
                    ActiveProtos$ParamConf[] newArray = new ActiveProtos$ParamConf[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.config, 0, newArray, 0, i);
                    }
                    // Every element but the last consumes the next tag, which the count above
                    // already showed to be 18.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new ActiveProtos$ParamConf();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    // the last one, without reading the tag that follows it
                    newArray[i] = new ActiveProtos$ParamConf();
                    input.readMessage(newArray[i]);
                    // The array is replaced rather than filled in place, so the shared empty array
                    // is never written to.
                    this.config = newArray;
                    break;
                }
                case 26: {
                    this.serverTime = input.readString();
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

    public static ActiveProtos$ActiveResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ActiveProtos$ActiveResponse(), data);
    }

    public static ActiveProtos$ActiveResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new ActiveProtos$ActiveResponse().mergeFrom(input);
    }
}
