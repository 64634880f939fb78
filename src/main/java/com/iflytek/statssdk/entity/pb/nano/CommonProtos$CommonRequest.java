package com.iflytek.statssdk.entity.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Common head of every stats request: app, channel, user and device fields, extra params and payload parts.
 */
public final class CommonProtos$CommonRequest extends MessageNano {
    /**
     * Shared zero-length array, built once under the nano lock. The field is volatile so the
     * unlocked first check never sees a half-built array.
     */
    private static volatile CommonProtos$CommonRequest[] emptyArrayCache;
    public String appId;
    public String df;
    public String uid;
    public String osid;
    public String ua;
    public String version;
    public String caller;
    public String androidId;
    public String cellId;
    public String ap;
    public String traceId;
    public CommonProtos$Entry[] extras;
    public CommonProtos$MimePart[] mimes;

    public static CommonProtos$CommonRequest[] emptyArray() {
        if (emptyArrayCache == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (emptyArrayCache == null) {
                    emptyArrayCache = new CommonProtos$CommonRequest[0];
                }
            }
        }
        return emptyArrayCache;
    }

    public CommonProtos$CommonRequest() {
        clear();
    }

    /**
     * Resets every field to its proto default: empty strings and shared empty arrays rather than
     * null, so writeTo skips them. cachedSize -1 makes the next size query recompute.
     */
    public final CommonProtos$CommonRequest clear() {
        this.appId = "";
        this.df = "";
        this.uid = "";
        this.osid = "";
        this.ua = "";
        this.version = "";
        this.caller = "";
        this.androidId = "";
        this.cellId = "";
        this.ap = "";
        this.traceId = "";
        this.extras = CommonProtos$Entry.emptyArray();
        this.mimes = CommonProtos$MimePart.emptyArray();
        this.cachedSize = -1;
        return this;
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // The default empty string is never written, and null is skipped too. Parsing such a
        // message back yields "" for the field.
        if (this.appId != null && !this.appId.equals("")) {
            output.writeString(1, this.appId);
        }
        if (this.df != null && !this.df.equals("")) {
            output.writeString(2, this.df);
        }
        if (this.uid != null && !this.uid.equals("")) {
            output.writeString(3, this.uid);
        }
        if (this.osid != null && !this.osid.equals("")) {
            output.writeString(4, this.osid);
        }
        if (this.ua != null && !this.ua.equals("")) {
            output.writeString(5, this.ua);
        }
        if (this.version != null && !this.version.equals("")) {
            output.writeString(6, this.version);
        }
        if (this.caller != null && !this.caller.equals("")) {
            output.writeString(7, this.caller);
        }
        if (this.androidId != null && !this.androidId.equals("")) {
            output.writeString(8, this.androidId);
        }
        if (this.cellId != null && !this.cellId.equals("")) {
            output.writeString(9, this.cellId);
        }
        if (this.ap != null && !this.ap.equals("")) {
            output.writeString(10, this.ap);
        }
        if (this.traceId != null && !this.traceId.equals("")) {
            output.writeString(11, this.traceId);
        }
        // Each non-null element goes out as its own field 12 record, in array order. Null elements
        // are dropped without error.
        if (this.extras != null) {
            for (CommonProtos$Entry element : this.extras) {
                if (element != null) {
                    output.writeMessage(12, element);
                }
            }
        }
        if (this.mimes != null) {
            for (CommonProtos$MimePart element : this.mimes) {
                if (element != null) {
                    output.writeMessage(13, element);
                }
            }
        }
        super.writeTo(output);
    }

    @Override
    protected final int computeSerializedSize() {
        // Must apply exactly the same skip rules as writeTo. When this message is nested, the
        // length prefix comes from here, and any mismatch corrupts the bytes that follow.
        int size = super.computeSerializedSize();
        if (this.appId != null && !this.appId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.appId);
        }
        if (this.df != null && !this.df.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.df);
        }
        if (this.uid != null && !this.uid.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.uid);
        }
        if (this.osid != null && !this.osid.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(4, this.osid);
        }
        if (this.ua != null && !this.ua.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(5, this.ua);
        }
        if (this.version != null && !this.version.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(6, this.version);
        }
        if (this.caller != null && !this.caller.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(7, this.caller);
        }
        if (this.androidId != null && !this.androidId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(8, this.androidId);
        }
        if (this.cellId != null && !this.cellId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(9, this.cellId);
        }
        if (this.ap != null && !this.ap.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(10, this.ap);
        }
        if (this.traceId != null && !this.traceId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(11, this.traceId);
        }
        if (this.extras != null) {
            for (CommonProtos$Entry element : this.extras) {
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(12, element);
                }
            }
        }
        if (this.mimes != null) {
            for (CommonProtos$MimePart element : this.mimes) {
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(13, element);
                }
            }
        }
        return size;
    }

    @Override
    public final CommonProtos$CommonRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
        // Reads tags until the input ends. A string field that is present overwrites the current
        // value. Repeated fields are appended after what the arrays already hold, so merging twice
        // duplicates extras and mimes.
        while (true) {
            // A tag is (field number << 3) | wire type, and wire type 2 marks length-delimited
            // data. Field 1 gives 1<<3|2 = 10, and field 12 gives 12<<3|2 = 98.
            int tag = input.readTag();
            switch (tag) {
                // Tag 0 means the input is exhausted.
                case 0:
                    return this;
                case 10: {
                    this.appId = input.readString();
                    break;
                }
                case 18: {
                    this.df = input.readString();
                    break;
                }
                case 26: {
                    this.uid = input.readString();
                    break;
                }
                case 34: {
                    this.osid = input.readString();
                    break;
                }
                case 42: {
                    this.ua = input.readString();
                    break;
                }
                case 50: {
                    this.version = input.readString();
                    break;
                }
                case 58: {
                    this.caller = input.readString();
                    break;
                }
                case 66: {
                    this.androidId = input.readString();
                    break;
                }
                case 74: {
                    this.cellId = input.readString();
                    break;
                }
                case 82: {
                    this.ap = input.readString();
                    break;
                }
                case 90: {
                    this.traceId = input.readString();
                    break;
                }
                case 98: {
                    // Counts this record plus the field 12 records that directly follow it, then
                    // rewinds. The array therefore grows once per run rather than once per
                    // element.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 98);
                    // Existing entries are kept in front. New entries start at index i.
                    int i = this.extras == null ? 0 : this.extras.length;
                    CommonProtos$Entry[] newArray = new CommonProtos$Entry[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.extras, 0, newArray, 0, i);
                    }
                    // The tag read between elements is already known to be 98 from the count, so
                    // it is consumed rather than dispatched.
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
                case 106: {
                    // Same run-counting as extras, for field 13 (13<<3|2 = 106).
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 106);
                    int i = this.mimes == null ? 0 : this.mimes.length;
                    CommonProtos$MimePart[] newArray = new CommonProtos$MimePart[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.mimes, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new CommonProtos$MimePart();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    // the last one, without reading the tag that follows it
                    newArray[i] = new CommonProtos$MimePart();
                    input.readMessage(newArray[i]);
                    this.mimes = newArray;
                    break;
                }
                default: {
                    // Unrecognised fields are skipped over, not kept. A false return, such as an
                    // end-group tag, ends this message.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    /**
     * Malformed or truncated data throws instead of returning a partial message.
     */
    public static CommonProtos$CommonRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new CommonProtos$CommonRequest(), data);
    }

    public static CommonProtos$CommonRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new CommonProtos$CommonRequest().mergeFrom(input);
    }
}
