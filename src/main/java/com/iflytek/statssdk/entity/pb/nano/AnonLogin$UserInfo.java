package com.iflytek.statssdk.entity.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Anonymous user granted by the login: uid, caller, session id, new-user flag ("1") and expiry.
 */
public final class AnonLogin$UserInfo extends MessageNano {
    private static volatile AnonLogin$UserInfo[] emptyArrayCache;
    public String uid;
    public String caller;
    public String sid;
    public String isnew;
    public String expire;

    public static AnonLogin$UserInfo[] emptyArray() {
        // Double-checked lazy init under the library's shared lock; the volatile field makes the
        // finished array visible to other threads.
        if (emptyArrayCache == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (emptyArrayCache == null) {
                    emptyArrayCache = new AnonLogin$UserInfo[0];
                }
            }
        }
        return emptyArrayCache;
    }

    public AnonLogin$UserInfo() {
        clear();
    }

    public final AnonLogin$UserInfo clear() {
        // Every field clears to the empty string, never null, so readers can call string methods
        // without a null check.
        this.uid = "";
        this.caller = "";
        this.sid = "";
        this.isnew = "";
        this.expire = "";
        this.cachedSize = -1;
        return this;
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Empty strings are left off the wire and read back as empty, so null and "" both mean
        // unset.
        if (this.uid != null && !this.uid.equals("")) {
            output.writeString(1, this.uid);
        }
        if (this.caller != null && !this.caller.equals("")) {
            output.writeString(2, this.caller);
        }
        if (this.sid != null && !this.sid.equals("")) {
            output.writeString(3, this.sid);
        }
        // The flag is sent as a string; only its text is carried, with no boolean parsing at this
        // level.
        if (this.isnew != null && !this.isnew.equals("")) {
            output.writeString(4, this.isnew);
        }
        if (this.expire != null && !this.expire.equals("")) {
            output.writeString(5, this.expire);
        }
        super.writeTo(output);
    }

    @Override
    protected final int computeSerializedSize() {
        // Must mirror writeTo field by field, or the length written ahead of this message when
        // nested will not match its bytes.
        int size = super.computeSerializedSize();
        if (this.uid != null && !this.uid.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.uid);
        }
        if (this.caller != null && !this.caller.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.caller);
        }
        if (this.sid != null && !this.sid.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.sid);
        }
        if (this.isnew != null && !this.isnew.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(4, this.isnew);
        }
        if (this.expire != null && !this.expire.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(5, this.expire);
        }
        return size;
    }

    @Override
    public final AnonLogin$UserInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // Tags 10, 18, 26, 34 and 42 are fields 1 to 5, all length-delimited; for example, 42
            // is 5 shifted left 3 plus wire type 2. 0 means end of input.
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10: {
                    // A repeated field overwrites the earlier value; the last occurrence wins.
                    this.uid = input.readString();
                    break;
                }
                case 18: {
                    this.caller = input.readString();
                    break;
                }
                case 26: {
                    this.sid = input.readString();
                    break;
                }
                case 34: {
                    this.isnew = input.readString();
                    break;
                }
                case 42: {
                    this.expire = input.readString();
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

    public static AnonLogin$UserInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new AnonLogin$UserInfo(), data);
    }

    public static AnonLogin$UserInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new AnonLogin$UserInfo().mergeFrom(input);
    }
}
