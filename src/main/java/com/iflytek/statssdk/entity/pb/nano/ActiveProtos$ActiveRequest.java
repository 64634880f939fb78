package com.iflytek.statssdk.entity.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Active log upload request (cmd 1018).
 */
public final class ActiveProtos$ActiveRequest extends MessageNano {
    private static volatile ActiveProtos$ActiveRequest[] emptyArrayCache;
    public CommonProtos$CommonRequest base;
    public String serverTime;

    public static ActiveProtos$ActiveRequest[] emptyArray() {
        // Double-checked lazy init under the library's shared lock; the volatile field makes the
        // finished array visible to other threads.
        if (emptyArrayCache == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (emptyArrayCache == null) {
                    emptyArrayCache = new ActiveProtos$ActiveRequest[0];
                }
            }
        }
        return emptyArrayCache;
    }

    public ActiveProtos$ActiveRequest() {
        clear();
    }

    public final ActiveProtos$ActiveRequest clear() {
        this.base = null;
        this.serverTime = "";
        // -1 marks the serialized size as not yet computed, so the next size query recomputes it.
        this.cachedSize = -1;
        return this;
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.base != null) {
            output.writeMessage(1, this.base);
        }
        // An empty serverTime is left off the wire and reads back as empty, so null and "" both
        // mean unset.
        if (this.serverTime != null && !this.serverTime.equals("")) {
            output.writeString(2, this.serverTime);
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
        if (this.serverTime != null && !this.serverTime.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.serverTime);
        }
        return size;
    }

    @Override
    public final ActiveProtos$ActiveRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // A tag is field number shifted left 3 plus wire type: 10 is field 1 and 18 is field
            // 2, both length-delimited; 0 means end of input.
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10: {
                    // An existing base is reused, so a repeated field 1 merges into it instead of
                    // replacing it.
                    if (this.base == null) {
                        this.base = new CommonProtos$CommonRequest();
                    }
                    input.readMessage(this.base);
                    break;
                }
                case 18: {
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

    public static ActiveProtos$ActiveRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ActiveProtos$ActiveRequest(), data);
    }

    public static ActiveProtos$ActiveRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new ActiveProtos$ActiveRequest().mergeFrom(input);
    }
}
