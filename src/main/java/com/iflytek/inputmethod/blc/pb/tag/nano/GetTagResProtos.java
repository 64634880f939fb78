package com.iflytek.inputmethod.blc.pb.tag.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.iflytek.inputmethod.blc.pb.nano.CommonProtos;

import java.io.IOException;

/**
 * Resources of a tag (doutu pictures).
 * <p>
 * Messages in the shape protobuf-javanano generates. No .proto ships with the app: the field
 * numbers here are this project's own, chosen in the order the fields are listed.
 */
public final class GetTagResProtos {

    /**
     * Holder for the message classes only; it is never instantiated.
     */
    private GetTagResProtos() {
    }

    /**
     * One picture resource, carried in field 9 of TagResResponse. Fields 1 to 5 are all strings,
     * and an empty string means absent both on the wire and after parsing.
     */
    public static final class TagResItem extends MessageNano {
        private static volatile TagResItem[] _emptyArray;
        public String resid;
        public String clientid;
        public String imgurl;
        public String preurl;
        public String source;

        /**
         * Returns one shared zero-length array, created on first use. This is double-checked
         * locking on the library's lazy-init lock. The field is volatile so another thread never
         * sees a half-published reference. Sharing the array is harmless because a zero-length
         * array has nothing to change.
         */
        public static TagResItem[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new TagResItem[0];
                    }
                }
            }
            return _emptyArray;
        }

        public TagResItem() {
            clear();
        }

        /**
         * Resets every field to its default and returns this so calls can be chained. Setting
         * cachedSize to -1 marks the cached serialized size as stale, so the next size query
         * recomputes it.
         */
        public TagResItem clear() {
            this.resid = "";
            this.clientid = "";
            this.imgurl = "";
            this.preurl = "";
            this.source = "";
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Null and empty strings are skipped to match the "" default set by clear, so parsing
            // the output gives back an equal message. The field numbers used here must match those
            // read in mergeFrom and counted in computeSerializedSize.
            if (this.resid != null && !this.resid.equals("")) {
                output.writeString(1, this.resid);
            }
            if (this.clientid != null && !this.clientid.equals("")) {
                output.writeString(2, this.clientid);
            }
            if (this.imgurl != null && !this.imgurl.equals("")) {
                output.writeString(3, this.imgurl);
            }
            if (this.preurl != null && !this.preurl.equals("")) {
                output.writeString(4, this.preurl);
            }
            if (this.source != null && !this.source.equals("")) {
                output.writeString(5, this.source);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // This must use exactly the same skip conditions and field numbers as writeTo. If the
            // two disagree, the length written before this message, when it is nested, will not
            // match its bytes.
            int size = super.computeSerializedSize();
            if (this.resid != null && !this.resid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.resid);
            }
            if (this.clientid != null && !this.clientid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.clientid);
            }
            if (this.imgurl != null && !this.imgurl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.imgurl);
            }
            if (this.preurl != null && !this.preurl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.preurl);
            }
            if (this.source != null && !this.source.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.source);
            }
            return size;
        }

        @Override
        public TagResItem mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                // A tag is (field number << 3) | wire type, and strings use wire type 2. So field
                // 1 gives 1*8+2 = 10 and field 5 gives 5*8+2 = 42. readTag returns 0 at the end of
                // the input.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        // If a singular field occurs again, it overwrites the earlier value, so
                        // the last one wins.
                        this.resid = input.readString();
                        break;
                    }
                    case 18: {
                        this.clientid = input.readString();
                        break;
                    }
                    case 26: {
                        this.imgurl = input.readString();
                        break;
                    }
                    case 34: {
                        this.preurl = input.readString();
                        break;
                    }
                    case 42: {
                        this.source = input.readString();
                        break;
                    }
                    default: {
                        // Unknown fields are skipped, so added fields do not break parsing.
                        // parseUnknownField returns false on an end-group tag, which ends this
                        // message.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        /**
         * Throws InvalidProtocolBufferNanoException when the bytes are not a well-formed message.
         */
        public static TagResItem parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new TagResItem(), data);
        }

        public static TagResItem parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new TagResItem().mergeFrom(input);
        }
    }

    /**
     * Request for the resources of one tag. base is the shared CommonRequest header in field 1. It
     * is null by default and is then not written at all.
     */
    public static final class TagResRequest extends MessageNano {
        private static volatile TagResRequest[] _emptyArray;
        public CommonProtos.CommonRequest base;
        public String tagid;
        public String name;
        public String moreid;
        public String restype;
        public String source;

        public static TagResRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new TagResRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public TagResRequest() {
            clear();
        }

        public TagResRequest clear() {
            this.base = null;
            this.tagid = "";
            this.name = "";
            this.moreid = "";
            this.restype = "";
            this.source = "";
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // A null base is omitted, but a non-null base with no fields set is still written, as
            // a zero-length message.
            if (this.base != null) {
                output.writeMessage(1, this.base);
            }
            if (this.tagid != null && !this.tagid.equals("")) {
                output.writeString(2, this.tagid);
            }
            if (this.name != null && !this.name.equals("")) {
                output.writeString(3, this.name);
            }
            if (this.moreid != null && !this.moreid.equals("")) {
                output.writeString(4, this.moreid);
            }
            if (this.restype != null && !this.restype.equals("")) {
                output.writeString(5, this.restype);
            }
            if (this.source != null && !this.source.equals("")) {
                output.writeString(6, this.source);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.base != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.base);
            }
            if (this.tagid != null && !this.tagid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.tagid);
            }
            if (this.name != null && !this.name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.name);
            }
            if (this.moreid != null && !this.moreid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.moreid);
            }
            if (this.restype != null && !this.restype.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.restype);
            }
            if (this.source != null && !this.source.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, this.source);
            }
            return size;
        }

        @Override
        public TagResRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        // A repeated field 1 merges into the existing base instead of replacing
                        // it, which is the protobuf rule for embedded messages.
                        if (this.base == null) {
                            this.base = new CommonProtos.CommonRequest();
                        }
                        input.readMessage(this.base);
                        break;
                    }
                    case 18: {
                        this.tagid = input.readString();
                        break;
                    }
                    case 26: {
                        this.name = input.readString();
                        break;
                    }
                    case 34: {
                        this.moreid = input.readString();
                        break;
                    }
                    case 42: {
                        this.restype = input.readString();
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

        public static TagResRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new TagResRequest(), data);
        }

        public static TagResRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new TagResRequest().mergeFrom(input);
        }
    }

    /**
     * Response with the tag's details and a list of resources. Field 7 isend is an int32 whose
     * default 0 is not written. Field 9 res is repeated.
     */
    public static final class TagResResponse extends MessageNano {
        private static volatile TagResResponse[] _emptyArray;
        public CommonProtos.CommonResponse base;
        public String tagid;
        public String name;
        public String moreid;
        public String restype;
        public String source;
        public int isend;
        public String stateurl;
        public TagResItem[] res;

        public static TagResResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new TagResResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public TagResResponse() {
            clear();
        }

        public TagResResponse clear() {
            this.base = null;
            this.tagid = "";
            this.name = "";
            this.moreid = "";
            this.restype = "";
            this.source = "";
            this.isend = 0;
            this.stateurl = "";
            // Defaults to the shared empty array rather than null, so callers can iterate res
            // without a null check.
            this.res = TagResItem.emptyArray();
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.base != null) {
                output.writeMessage(1, this.base);
            }
            if (this.tagid != null && !this.tagid.equals("")) {
                output.writeString(2, this.tagid);
            }
            if (this.name != null && !this.name.equals("")) {
                output.writeString(3, this.name);
            }
            if (this.moreid != null && !this.moreid.equals("")) {
                output.writeString(4, this.moreid);
            }
            if (this.restype != null && !this.restype.equals("")) {
                output.writeString(5, this.restype);
            }
            if (this.source != null && !this.source.equals("")) {
                output.writeString(6, this.source);
            }
            if (this.isend != 0) {
                output.writeInt32(7, this.isend);
            }
            if (this.stateurl != null && !this.stateurl.equals("")) {
                output.writeString(8, this.stateurl);
            }
            // Null entries in res are skipped, so the parsed array can be shorter than the one
            // written.
            if (this.res != null && this.res.length > 0) {
                for (TagResItem element : this.res) {
                    if (element != null) {
                        output.writeMessage(9, element);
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
            if (this.tagid != null && !this.tagid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.tagid);
            }
            if (this.name != null && !this.name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.name);
            }
            if (this.moreid != null && !this.moreid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.moreid);
            }
            if (this.restype != null && !this.restype.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.restype);
            }
            if (this.source != null && !this.source.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, this.source);
            }
            if (this.isend != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(7, this.isend);
            }
            if (this.stateurl != null && !this.stateurl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(8, this.stateurl);
            }
            if (this.res != null && this.res.length > 0) {
                for (TagResItem element : this.res) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(9, element);
                    }
                }
            }
            return size;
        }

        @Override
        public TagResResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                        this.tagid = input.readString();
                        break;
                    }
                    case 26: {
                        this.name = input.readString();
                        break;
                    }
                    case 34: {
                        this.moreid = input.readString();
                        break;
                    }
                    case 42: {
                        this.restype = input.readString();
                        break;
                    }
                    case 50: {
                        this.source = input.readString();
                        break;
                    }
                    // 56 = 7*8+0, which is field 7 with the varint wire type.
                    case 56: {
                        this.isend = input.readInt32();
                        break;
                    }
                    case 66: {
                        this.stateurl = input.readString();
                        break;
                    }
                    case 74: {
                        // Counts how many field-9 entries follow back to back, including this one,
                        // and then rewinds the input. A run of 3 entries yields 3.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 74);
                        // New entries are appended to whatever res already holds, since repeated
                        // fields merge by concatenation. With 2 existing items and a run of 3,
                        // newArray has 5 slots: 2 copied and 3 read.
                        int i = this.res == null ? 0 : this.res.length;
                        TagResItem[] newArray = new TagResItem[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.res, 0, newArray, 0, i);
                        }
                        // Every entry except the last is followed by readTag, which consumes the
                        // next entry's tag, already known to be 74. The last entry is read without
                        // it, so the outer loop's readTag picks up whatever field comes next.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new TagResItem();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new TagResItem();
                        input.readMessage(newArray[i]);
                        this.res = newArray;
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

        public static TagResResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new TagResResponse(), data);
        }

        public static TagResResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new TagResResponse().mergeFrom(input);
        }
    }
}
