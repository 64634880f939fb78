package com.iflytek.statssdk.entity.pb.nano;

import app.ProtoInput;
import app.ProtoOutput;
import app.ProtoIoException;
import app.ProtoLocks;
import app.UnknownFieldHelper;

import com.google.protobuf.nano.MessageNano;

public final class UpmdProtos$UpmdResponse extends MessageNano {
    private static volatile UpmdProtos$UpmdResponse[] emptyArrayCache;
    public CommonProtos$CommonResponse base;

    public static UpmdProtos$UpmdResponse[] emptyArray() {
        if (UpmdProtos$UpmdResponse.emptyArrayCache == null) {
            synchronized (ProtoLocks.lock) {
                if (UpmdProtos$UpmdResponse.emptyArrayCache == null) {
                    UpmdProtos$UpmdResponse.emptyArrayCache = new UpmdProtos$UpmdResponse[0];
                }

            }

        }

        return UpmdProtos$UpmdResponse.emptyArrayCache;
    }

    public UpmdProtos$UpmdResponse() {
        super();
        this.clear();
    }

    public final UpmdProtos$UpmdResponse clear() {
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
    public final UpmdProtos$UpmdResponse mergeFrom(ProtoInput arg3) {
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

    public static UpmdProtos$UpmdResponse parseFrom(byte[] arg1) {
        return MessageNano.mergeFrom(new UpmdProtos$UpmdResponse(), arg1);
    }

    public static UpmdProtos$UpmdResponse parseFrom(ProtoInput arg1) {
        return new UpmdProtos$UpmdResponse().mergeFrom(arg1);
    }
}
