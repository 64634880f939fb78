package com.iflytek.statssdk.entity.pb.nano;

import app.ProtoInput;
import app.ProtoOutput;
import app.ProtoIoException;
import app.ProtoLocks;
import app.UnknownFieldHelper;

import com.google.protobuf.nano.MessageNano;

public final class UpmdProtos$UpmdRequest extends MessageNano {
    private static volatile UpmdProtos$UpmdRequest[] emptyArrayCache;
    public CommonProtos$CommonRequest base;

    public static UpmdProtos$UpmdRequest[] emptyArray() {
        if (UpmdProtos$UpmdRequest.emptyArrayCache == null) {
            synchronized (ProtoLocks.lock) {
                if (UpmdProtos$UpmdRequest.emptyArrayCache == null) {
                    UpmdProtos$UpmdRequest.emptyArrayCache = new UpmdProtos$UpmdRequest[0];
                }

            }

        }

        return UpmdProtos$UpmdRequest.emptyArrayCache;
    }

    public UpmdProtos$UpmdRequest() {
        super();
        this.clear();
    }

    public final UpmdProtos$UpmdRequest clear() {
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
    public final UpmdProtos$UpmdRequest mergeFrom(ProtoInput arg3) {
        while(true) {
            int v0 = arg3.readTag();
            switch(v0) {
                case 0: {
                    return this;
                }
                case 10: {
                    if(this.base == null) {
                        this.base = new CommonProtos$CommonRequest();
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

    public static UpmdProtos$UpmdRequest parseFrom(byte[] arg1) {
        return MessageNano.mergeFrom(new UpmdProtos$UpmdRequest(), arg1);
    }

    public static UpmdProtos$UpmdRequest parseFrom(ProtoInput arg1) {
        return new UpmdProtos$UpmdRequest().mergeFrom(arg1);
    }
}
