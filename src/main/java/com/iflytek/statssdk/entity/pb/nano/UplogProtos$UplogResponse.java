/*
 * Protocol buffer nano message that carries only an optional common response as field 1. The
 * writer and the size calculator both skip the field when base is null, and the reader recreates
 * it on demand. The constructor calls clear so a new instance starts with no field and no cached
 * size, and the static parseFrom helpers merge input into such an instance.
 */
package com.iflytek.statssdk.entity.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import java.io.IOException;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.WireFormatNano;

import com.google.protobuf.nano.MessageNano;

public final class UplogProtos$UplogResponse extends MessageNano {
    /**
     * Lazily built empty array shared by all callers; the second null check inside the lock stops
     * two threads from each creating one.
     */
    private static volatile UplogProtos$UplogResponse[] emptyArrayCache;
    public CommonProtos$CommonResponse base;

    public static UplogProtos$UplogResponse[] emptyArray() {
        if (UplogProtos$UplogResponse.emptyArrayCache == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (UplogProtos$UplogResponse.emptyArrayCache == null) {
                    UplogProtos$UplogResponse.emptyArrayCache = new UplogProtos$UplogResponse[0];
                }

            }

        }

        return UplogProtos$UplogResponse.emptyArrayCache;
    }

    public UplogProtos$UplogResponse() {
        super();
        this.clear();
    }

    public final UplogProtos$UplogResponse clear() {
        this.base = null;
        // Resetting the cached size to -1 forces size recomputation after the message is reset.
        this.cachedSize = -1;
        return this;
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano arg2) throws IOException {
        if(this.base != null) {
            arg2.writeMessage(1, this.base);
        }

        super.writeTo(arg2);
    }

    @Override
    public final int computeSerializedSize() {
        int v0 = super.computeSerializedSize();
        if(this.base != null) {
            v0 += CodedOutputByteBufferNano.computeMessageSize(1, this.base);
        }

        return v0;
    }

    @Override
    public final UplogProtos$UplogResponse mergeFrom(CodedInputByteBufferNano arg3) throws IOException {
        while(true) {
            int v0 = arg3.readTag();
            switch(v0) {
                // A tag of 0 means the input has no more data, so parsing ends with the fields
                // read so far.
                case 0: {
                    return this;
                }
                // Field 1 arrives as tag 10; the nested response is allocated only on first sight,
                // so later copies of the field merge into it.
                case 10: {
                    if(this.base == null) {
                        this.base = new CommonProtos$CommonResponse();
                    }

                    arg3.readMessage(this.base);
                    break;
                }
                default: {
                    // Unrecognised fields are skipped; parsing returns early when the helper
                    // reports false, as it does for an end-group tag.
                    if(WireFormatNano.parseUnknownField(arg3, v0)) {
                        break;
                    }

                    return this;
                }
            }
        }
    }

    public static UplogProtos$UplogResponse parseFrom(byte[] arg1) throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new UplogProtos$UplogResponse(), arg1);
    }

    public static UplogProtos$UplogResponse parseFrom(CodedInputByteBufferNano arg1) throws IOException {
        return new UplogProtos$UplogResponse().mergeFrom(arg1);
    }
}
