package com.iflytek.statssdk.entity.pb.nano;

import app.ProtoInput;
import app.ProtoOutput;
import app.ProtoIoException;
import app.ProtoLocks;
import app.UnknownFieldHelper;

import com.google.protobuf.nano.MessageNano;

public final class UplogProtos$UplogResponse extends MessageNano {
    private static volatile UplogProtos$UplogResponse[] emptyArrayCache;
    public CommonProtos$CommonResponse base;

    public static UplogProtos$UplogResponse[] emptyArray() {
        if (UplogProtos$UplogResponse.emptyArrayCache == null) {
            synchronized (ProtoLocks.lock) {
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
        this.cachedSize = -1;
        return this;
    }

    @Override
    public final void writeTo(ProtoOutput arg2) throws ProtoIoException {
        if(this.base != null) {
            arg2.writeMessage(1, this.base);
        }

        super.writeTo(arg2);
    }

    @Override
    public final int computeSerializedSize() {
        int v0 = super.computeSerializedSize();
        if(this.base != null) {
            v0 += ProtoOutput.computeMessageSize(1, this.base);
        }

        return v0;
    }

    @Override
    public final UplogProtos$UplogResponse mergeFrom(ProtoInput arg3) {
        while(true) {
            int v0 = arg3.readTag();
            switch(v0) {
                case 0: {
                    return this;
                }
                case 10: {
                    if(this.base == null) {
                        this.base = new CommonProtos$CommonResponse();
                    }

                    arg3.readMessage(this.base);
                    break;
                }
                default: {
                    if(UnknownFieldHelper.skipField(arg3, v0)) {
                        break;
                    }

                    return this;
                }
            }
        }
    }

    public static UplogProtos$UplogResponse parseFrom(byte[] arg1) {
        return MessageNano.mergeFrom(new UplogProtos$UplogResponse(), arg1);
    }

    public static UplogProtos$UplogResponse parseFrom(ProtoInput arg1) {
        return new UplogProtos$UplogResponse().mergeFrom(arg1);
    }
}
