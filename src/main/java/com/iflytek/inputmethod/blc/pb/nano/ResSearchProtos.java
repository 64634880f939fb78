package com.iflytek.inputmethod.blc.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Resource search (skins, expressions) and its suggestions.
 * <p>
 * Messages in the shape protobuf-javanano generates. No .proto ships with the app: the field
 * numbers here are this project's own, chosen in the order the fields are listed.
 */
public final class ResSearchProtos {

    private ResSearchProtos() {
    }

    /**
     * Search query sent to the server. Field numbers 1 to 6 follow the order the fields are
     * declared.
     */
    public static final class ResSearchRequest extends MessageNano {
        /**
         * volatile is required for the double-checked lazy init in emptyArray to publish the array
         * safely.
         */
        private static volatile ResSearchRequest[] _emptyArray;
        public CommonProtos.CommonRequest base;
        public String querytext;
        public String type;
        public String moreid;
        public String source;
        public String sessionid;

        /**
         * Returns one shared zero-length array, so defaults need no allocation per instance.
         */
        public static ResSearchRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ResSearchRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * clear() sets the defaults, so the string fields start as "" rather than null. base stays
         * null until it is set or parsed.
         */
        public ResSearchRequest() {
            clear();
        }

        public ResSearchRequest clear() {
            this.base = null;
            this.querytext = "";
            this.type = "";
            this.moreid = "";
            this.source = "";
            this.sessionid = "";
            // -1 marks the serialized size as not yet computed.
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.base != null) {
                output.writeMessage(1, this.base);
            }
            // Empty and null strings are left off the wire. A field set to "" therefore parses
            // back as "" and cannot be told apart from an absent one. Every condition here must
            // match its twin in computeSerializedSize, because that size is used as the length
            // prefix when this message is nested.
            if (this.querytext != null && !this.querytext.equals("")) {
                output.writeString(2, this.querytext);
            }
            if (this.type != null && !this.type.equals("")) {
                output.writeString(3, this.type);
            }
            if (this.moreid != null && !this.moreid.equals("")) {
                output.writeString(4, this.moreid);
            }
            if (this.source != null && !this.source.equals("")) {
                output.writeString(5, this.source);
            }
            if (this.sessionid != null && !this.sessionid.equals("")) {
                output.writeString(6, this.sessionid);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Must count exactly the fields writeTo emits, with the same numbers and conditions.
            if (this.base != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.base);
            }
            if (this.querytext != null && !this.querytext.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.querytext);
            }
            if (this.type != null && !this.type.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.type);
            }
            if (this.moreid != null && !this.moreid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.moreid);
            }
            if (this.source != null && !this.source.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.source);
            }
            if (this.sessionid != null && !this.sessionid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, this.sessionid);
            }
            return size;
        }

        @Override
        public ResSearchRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // readTag returns 0 at the end of input, which ends the message.
                    case 0:
                        return this;
                    // Each tag is (field number << 3) | wire type. Here 10 is field 1,
                    // length-delimited, 18 is field 2, and so on in steps of 8.
                    case 10: {
                        // A repeated field 1 merges into the existing base instead of replacing
                        // it.
                        if (this.base == null) {
                            this.base = new CommonProtos.CommonRequest();
                        }
                        input.readMessage(this.base);
                        break;
                    }
                    case 18: {
                        // Scalar fields take the last value seen on the wire.
                        this.querytext = input.readString();
                        break;
                    }
                    case 26: {
                        this.type = input.readString();
                        break;
                    }
                    case 34: {
                        this.moreid = input.readString();
                        break;
                    }
                    case 42: {
                        this.source = input.readString();
                        break;
                    }
                    // Field numbers are per message. In ResSearchResponse, field 6 is the int32
                    // isend (tag 48), not a string.
                    case 50: {
                        this.sessionid = input.readString();
                        break;
                    }
                    default: {
                        // Unknown fields are skipped and not kept, so re-serializing drops them. A
                        // false return means an end-group tag, which ends this message.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        /**
         * Malformed bytes raise InvalidProtocolBufferNanoException instead of returning a partial
         * message.
         */
        public static ResSearchRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ResSearchRequest(), data);
        }

        /**
         * Reads until end of input or an end-group tag. It does not consume a length prefix.
         */
        public static ResSearchRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ResSearchRequest().mergeFrom(input);
        }
    }

    /**
     * Search results: echoes of the query fields, two int32 flags, and suggestion items in field
     * 8.
     */
    public static final class ResSearchResponse extends MessageNano {
        private static volatile ResSearchResponse[] _emptyArray;
        public CommonProtos.CommonResponse base;
        public String querytext;
        public String type;
        public String moreid;
        public String source;
        public int isend;
        public int resfrom;
        public SugItem[] sugItem;

        public static ResSearchResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ResSearchResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ResSearchResponse() {
            clear();
        }

        public ResSearchResponse clear() {
            this.base = null;
            this.querytext = "";
            this.type = "";
            this.moreid = "";
            this.source = "";
            this.isend = 0;
            this.resfrom = 0;
            // This is the shared zero-length array. mergeFrom replaces it with a new array rather
            // than writing into it.
            this.sugItem = SugItem.emptyArray();
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.base != null) {
                output.writeMessage(1, this.base);
            }
            if (this.querytext != null && !this.querytext.equals("")) {
                output.writeString(2, this.querytext);
            }
            if (this.type != null && !this.type.equals("")) {
                output.writeString(3, this.type);
            }
            if (this.moreid != null && !this.moreid.equals("")) {
                output.writeString(4, this.moreid);
            }
            if (this.source != null && !this.source.equals("")) {
                output.writeString(5, this.source);
            }
            // Zero is not written, so 0 and an absent value read back the same. A negative int32
            // is encoded as a 10-byte varint.
            if (this.isend != 0) {
                output.writeInt32(6, this.isend);
            }
            if (this.resfrom != 0) {
                output.writeInt32(7, this.resfrom);
            }
            // Null elements are skipped here and in computeSerializedSize, so a parsed copy can be
            // shorter than the array that was written. Both loops must skip the same elements, or
            // the cached size will not match the bytes written.
            if (this.sugItem != null && this.sugItem.length > 0) {
                for (SugItem element : this.sugItem) {
                    if (element != null) {
                        output.writeMessage(8, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.base != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.base);
            }
            if (this.querytext != null && !this.querytext.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.querytext);
            }
            if (this.type != null && !this.type.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.type);
            }
            if (this.moreid != null && !this.moreid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.moreid);
            }
            if (this.source != null && !this.source.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.source);
            }
            if (this.isend != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(6, this.isend);
            }
            if (this.resfrom != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(7, this.resfrom);
            }
            if (this.sugItem != null && this.sugItem.length > 0) {
                for (SugItem element : this.sugItem) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(8, element);
                    }
                }
            }
            return size;
        }

        @Override
        public ResSearchResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        if (this.base == null) {
                            this.base = new CommonProtos.CommonResponse();
                        }
                        input.readMessage(this.base);
                        break;
                    }
                    case 18: {
                        this.querytext = input.readString();
                        break;
                    }
                    case 26: {
                        this.type = input.readString();
                        break;
                    }
                    case 34: {
                        this.moreid = input.readString();
                        break;
                    }
                    case 42: {
                        this.source = input.readString();
                        break;
                    }
                    // 48 is field 6 and 56 is field 7, both with wire type 0 (varint).
                    case 48: {
                        this.isend = input.readInt32();
                        break;
                    }
                    case 56: {
                        this.resfrom = input.readInt32();
                        break;
                    }
                    // Tag 66 is field 8 with wire type 2 ((8 << 3) | 2).
                    // getRepeatedFieldArrayLength counts this entry and the run of tag-66 entries
                    // directly after it, then rewinds the input. New items are appended, so 2
                    // existing items plus a run of 3 gives an array of 5.
                    case 66: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 66);
                        int i = this.sugItem == null ? 0 : this.sugItem.length;
                        // The array grows once per run of consecutive entries, not once per entry.
                        // Entries split by other fields therefore cause one copy per run.
                        SugItem[] newArray = new SugItem[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.sugItem, 0, newArray, 0, i);
                        }
                        // Each entry except the last reads the following tag, which is known to be
                        // 66 from the count above. The last entry stops before its following tag
                        // so the outer loop's readTag sees it. Reading one more tag here would
                        // swallow the next field.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new SugItem();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new SugItem();
                        input.readMessage(newArray[i]);
                        this.sugItem = newArray;
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static ResSearchResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ResSearchResponse(), data);
        }

        public static ResSearchResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ResSearchResponse().mergeFrom(input);
        }
    }

    /**
     * One suggested resource. It is nested in ResSearchResponse as field 8, and its own field
     * numbers 1 to 6 follow declaration order.
     */
    public static final class SugItem extends MessageNano {
        private static volatile SugItem[] _emptyArray;
        public String resid;
        public String clientid;
        public String name;
        public String imgurl;
        public String preurl;
        public String source;

        public static SugItem[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SugItem[0];
                    }
                }
            }
            return _emptyArray;
        }

        public SugItem() {
            clear();
        }

        public SugItem clear() {
            this.resid = "";
            this.clientid = "";
            this.name = "";
            this.imgurl = "";
            this.preurl = "";
            this.source = "";
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.resid != null && !this.resid.equals("")) {
                output.writeString(1, this.resid);
            }
            if (this.clientid != null && !this.clientid.equals("")) {
                output.writeString(2, this.clientid);
            }
            if (this.name != null && !this.name.equals("")) {
                output.writeString(3, this.name);
            }
            if (this.imgurl != null && !this.imgurl.equals("")) {
                output.writeString(4, this.imgurl);
            }
            if (this.preurl != null && !this.preurl.equals("")) {
                output.writeString(5, this.preurl);
            }
            if (this.source != null && !this.source.equals("")) {
                output.writeString(6, this.source);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.resid != null && !this.resid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.resid);
            }
            if (this.clientid != null && !this.clientid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.clientid);
            }
            if (this.name != null && !this.name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.name);
            }
            if (this.imgurl != null && !this.imgurl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.imgurl);
            }
            if (this.preurl != null && !this.preurl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.preurl);
            }
            if (this.source != null && !this.source.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, this.source);
            }
            return size;
        }

        @Override
        public SugItem mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        this.resid = input.readString();
                        break;
                    }
                    case 18: {
                        this.clientid = input.readString();
                        break;
                    }
                    case 26: {
                        this.name = input.readString();
                        break;
                    }
                    case 34: {
                        this.imgurl = input.readString();
                        break;
                    }
                    case 42: {
                        this.preurl = input.readString();
                        break;
                    }
                    case 50: {
                        this.source = input.readString();
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static SugItem parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SugItem(), data);
        }

        public static SugItem parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new SugItem().mergeFrom(input);
        }
    }
}
