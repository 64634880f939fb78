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
 * Tags (doutu).
 * <p>
 * Messages in the shape protobuf-javanano generates. No .proto ships with the app: the field
 * numbers here are this project's own, chosen in the order the fields are listed.
 */
public final class GetTagsProtos {

    /**
     * Holder for the message classes only; it is never instantiated.
     */
    private GetTagsProtos() {
    }

    /**
     * One tag, carried in field 6 of TagsResponse. tagid, name and source are fields 1 to 3, and
     * empty strings are not written.
     */
    public static final class Tag extends MessageNano {
        private static volatile Tag[] _emptyArray;
        public String tagid;
        public String name;
        public String source;

        /**
         * Returns one shared zero-length array, created once under the library's lazy-init lock.
         * volatile keeps the double-checked read correct across threads.
         */
        public static Tag[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Tag[0];
                    }
                }
            }
            return _emptyArray;
        }

        public Tag() {
            clear();
        }

        /**
         * Resets all fields to their defaults. Setting cachedSize to -1 forces the serialized size
         * to be recomputed on the next query.
         */
        public Tag clear() {
            this.tagid = "";
            this.name = "";
            this.source = "";
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Null and empty strings are skipped to match the "" default, so a round trip yields
            // an equal message.
            if (this.tagid != null && !this.tagid.equals("")) {
                output.writeString(1, this.tagid);
            }
            if (this.name != null && !this.name.equals("")) {
                output.writeString(2, this.name);
            }
            if (this.source != null && !this.source.equals("")) {
                output.writeString(3, this.source);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Must mirror writeTo field for field, or the length prefix of this message inside
            // TagsResponse will be wrong.
            int size = super.computeSerializedSize();
            if (this.tagid != null && !this.tagid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.tagid);
            }
            if (this.name != null && !this.name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.name);
            }
            if (this.source != null && !this.source.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.source);
            }
            return size;
        }

        @Override
        public Tag mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                // Each tag is (field number << 3) | 2 for a string: 10, 18 and 26 are fields 1, 2
                // and 3. readTag returns 0 at the end of the input.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        this.tagid = input.readString();
                        break;
                    }
                    case 18: {
                        this.name = input.readString();
                        break;
                    }
                    case 26: {
                        this.source = input.readString();
                        break;
                    }
                    default: {
                        // Unknown fields are skipped. A false result means an end-group tag was
                        // read, which ends this message.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static Tag parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Tag(), data);
        }

        public static Tag parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new Tag().mergeFrom(input);
        }
    }

    /**
     * Request for a list of tags. The field numbers differ from TagResRequest, where moreid is 4
     * rather than 3, so bytes of one request cannot be parsed as the other.
     */
    public static final class TagsRequest extends MessageNano {
        private static volatile TagsRequest[] _emptyArray;
        public CommonProtos.CommonRequest base;
        public String catId;
        public String moreid;
        public String restype;
        public String source;

        public static TagsRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new TagsRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public TagsRequest() {
            clear();
        }

        public TagsRequest clear() {
            this.base = null;
            this.catId = "";
            this.moreid = "";
            this.restype = "";
            this.source = "";
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.base != null) {
                output.writeMessage(1, this.base);
            }
            if (this.catId != null && !this.catId.equals("")) {
                output.writeString(2, this.catId);
            }
            if (this.moreid != null && !this.moreid.equals("")) {
                output.writeString(3, this.moreid);
            }
            if (this.restype != null && !this.restype.equals("")) {
                output.writeString(4, this.restype);
            }
            if (this.source != null && !this.source.equals("")) {
                output.writeString(5, this.source);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.base != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.base);
            }
            if (this.catId != null && !this.catId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.catId);
            }
            if (this.moreid != null && !this.moreid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.moreid);
            }
            if (this.restype != null && !this.restype.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.restype);
            }
            if (this.source != null && !this.source.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.source);
            }
            return size;
        }

        @Override
        public TagsRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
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
                        this.catId = input.readString();
                        break;
                    }
                    case 26: {
                        this.moreid = input.readString();
                        break;
                    }
                    case 34: {
                        this.restype = input.readString();
                        break;
                    }
                    case 42: {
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

        public static TagsRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new TagsRequest(), data);
        }

        public static TagsRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new TagsRequest().mergeFrom(input);
        }
    }

    /**
     * Response listing tags. isend is field 5, an int32 whose default 0 is not written. tags is
     * the repeated field 6.
     */
    public static final class TagsResponse extends MessageNano {
        private static volatile TagsResponse[] _emptyArray;
        public CommonProtos.CommonResponse base;
        public String moreid;
        public String restype;
        public String source;
        public int isend;
        public Tag[] tags;

        public static TagsResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new TagsResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public TagsResponse() {
            clear();
        }

        public TagsResponse clear() {
            this.base = null;
            this.moreid = "";
            this.restype = "";
            this.source = "";
            this.isend = 0;
            // Defaults to the shared empty array rather than null, so tags can be iterated without
            // a null check.
            this.tags = Tag.emptyArray();
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.base != null) {
                output.writeMessage(1, this.base);
            }
            if (this.moreid != null && !this.moreid.equals("")) {
                output.writeString(2, this.moreid);
            }
            if (this.restype != null && !this.restype.equals("")) {
                output.writeString(3, this.restype);
            }
            if (this.source != null && !this.source.equals("")) {
                output.writeString(4, this.source);
            }
            if (this.isend != 0) {
                output.writeInt32(5, this.isend);
            }
            // Null entries are skipped, so the parsed array can be shorter than the one written.
            if (this.tags != null && this.tags.length > 0) {
                for (Tag element : this.tags) {
                    if (element != null) {
                        output.writeMessage(6, element);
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
            if (this.moreid != null && !this.moreid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.moreid);
            }
            if (this.restype != null && !this.restype.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.restype);
            }
            if (this.source != null && !this.source.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.source);
            }
            if (this.isend != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, this.isend);
            }
            if (this.tags != null && this.tags.length > 0) {
                for (Tag element : this.tags) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(6, element);
                    }
                }
            }
            return size;
        }

        @Override
        public TagsResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                        this.moreid = input.readString();
                        break;
                    }
                    case 26: {
                        this.restype = input.readString();
                        break;
                    }
                    case 34: {
                        this.source = input.readString();
                        break;
                    }
                    // 40 = 5*8+0, which is field 5 with the varint wire type.
                    case 40: {
                        this.isend = input.readInt32();
                        break;
                    }
                    case 50: {
                        // Counts the consecutive field-6 entries, including this one, and then
                        // rewinds the input.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 50);
                        // Appends to the existing tags. With 1 existing tag and a run of 4,
                        // newArray has 5 slots: 1 copied and 4 read.
                        int i = this.tags == null ? 0 : this.tags.length;
                        Tag[] newArray = new Tag[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.tags, 0, newArray, 0, i);
                        }
                        // readTag after each entry but the last consumes the next tag, known to be
                        // 50. The last tag is left to the outer loop, which reads the following
                        // field.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new Tag();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new Tag();
                        input.readMessage(newArray[i]);
                        this.tags = newArray;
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

        public static TagsResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new TagsResponse(), data);
        }

        public static TagsResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new TagsResponse().mergeFrom(input);
        }
    }
}
