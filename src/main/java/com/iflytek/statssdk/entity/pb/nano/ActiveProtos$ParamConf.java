package com.iflytek.statssdk.entity.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * One near-line config group: type 1 global params, 2 log switches, 3 getdc configs.
 */
public final class ActiveProtos$ParamConf extends MessageNano {
    private static volatile ActiveProtos$ParamConf[] emptyArrayCache;
    public String type;
    public String code;
    public CommonProtos$Entry[] ctrls;

    public static ActiveProtos$ParamConf[] emptyArray() {
        // Double-checked lazy init under the library's shared lock; the volatile field makes the
        // finished array visible to other threads.
        if (emptyArrayCache == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (emptyArrayCache == null) {
                    emptyArrayCache = new ActiveProtos$ParamConf[0];
                }
            }
        }
        return emptyArrayCache;
    }

    public ActiveProtos$ParamConf() {
        clear();
    }

    public final ActiveProtos$ParamConf clear() {
        // Empty strings, not null, are the cleared state; writeTo leaves empty strings off the
        // wire.
        this.type = "";
        this.code = "";
        // A shared empty array instead of null, so readers can loop over ctrls without a null
        // check.
        this.ctrls = CommonProtos$Entry.emptyArray();
        this.cachedSize = -1;
        return this;
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.type != null && !this.type.equals("")) {
            output.writeString(1, this.type);
        }
        if (this.code != null && !this.code.equals("")) {
            output.writeString(2, this.code);
        }
        // Null elements are skipped here and in computeSerializedSize alike, so the computed size
        // matches the bytes written.
        if (this.ctrls != null) {
            for (CommonProtos$Entry element : this.ctrls) {
                if (element != null) {
                    output.writeMessage(3, element);
                }
            }
        }
        super.writeTo(output);
    }

    @Override
    protected final int computeSerializedSize() {
        // Must mirror writeTo field by field, or the length written ahead of this message when
        // nested will not match its bytes.
        int size = super.computeSerializedSize();
        if (this.type != null && !this.type.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.type);
        }
        if (this.code != null && !this.code.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.code);
        }
        if (this.ctrls != null) {
            for (CommonProtos$Entry element : this.ctrls) {
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(3, element);
                }
            }
        }
        return size;
    }

    @Override
    public final ActiveProtos$ParamConf mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // Tags 10, 18 and 26 are fields 1 type, 2 code and 3 ctrls, all length-delimited; 0
            // means end of input.
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10: {
                    // A repeated type field overwrites the earlier value instead of merging with
                    // it.
                    this.type = input.readString();
                    break;
                }
                case 18: {
                    this.code = input.readString();
                    break;
                }
                case 26: {
                    // Counts the field-3 records that follow back to back, then returns the input
                    // to where it was.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                    // New entries are appended after any already parsed; for example, 1 existing
                    // plus 4 found gives an array of 5.
                    int i = this.ctrls == null ? 0 : this.ctrls.length;
                    CommonProtos$Entry[] newArray = new CommonProtos$Entry[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.ctrls, 0, newArray, 0, i);
                    }
                    // Every entry but the last consumes the next tag, which the count above
                    // already showed to be 26.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new CommonProtos$Entry();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    // the last one, without reading the tag that follows it
                    newArray[i] = new CommonProtos$Entry();
                    input.readMessage(newArray[i]);
                    // The array is replaced rather than filled in place, so the shared empty array
                    // is never written to.
                    this.ctrls = newArray;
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

    public static ActiveProtos$ParamConf parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ActiveProtos$ParamConf(), data);
    }

    public static ActiveProtos$ParamConf parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new ActiveProtos$ParamConf().mergeFrom(input);
    }
}
