package com.iflytek.inputmethod.blc.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Skin categories.
 * <p>
 * Messages in the shape protobuf-javanano generates. No .proto ships with the app: the field
 * numbers here are this project's own, chosen in the order the fields are listed.
 */
public final class GetThemeClassifyProtos {

    private GetThemeClassifyProtos() {
    }

    /**
     * One skin category. All six fields are strings that default to "", and empty or null ones are
     * not written.
     */
    public static final class ThemeCtgCategory extends MessageNano {
        private static volatile ThemeCtgCategory[] _emptyArray;
        public String catId;
        public String name;
        public String desc;
        public String preUrl;
        public String attriType;
        public String uptime;

        /**
         * The same lazily built, shared zero-length array as the other messages. It is
         * double-checked with a volatile field, so threads see one complete instance.
         */
        public static ThemeCtgCategory[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ThemeCtgCategory[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ThemeCtgCategory() {
            clear();
        }

        /**
         * cachedSize -1 forces the size to be computed again after the fields are reset.
         */
        public ThemeCtgCategory clear() {
            this.catId = "";
            this.name = "";
            this.desc = "";
            this.preUrl = "";
            this.attriType = "";
            this.uptime = "";
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Field numbers 1 to 6 follow declaration order. writeTo and computeSerializedSize
            // must skip the same fields, or the length prefix written by an enclosing message
            // won't match.
            if (this.catId != null && !this.catId.equals("")) {
                output.writeString(1, this.catId);
            }
            if (this.name != null && !this.name.equals("")) {
                output.writeString(2, this.name);
            }
            if (this.desc != null && !this.desc.equals("")) {
                output.writeString(3, this.desc);
            }
            if (this.preUrl != null && !this.preUrl.equals("")) {
                output.writeString(4, this.preUrl);
            }
            if (this.attriType != null && !this.attriType.equals("")) {
                output.writeString(5, this.attriType);
            }
            if (this.uptime != null && !this.uptime.equals("")) {
                output.writeString(6, this.uptime);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.catId != null && !this.catId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.catId);
            }
            if (this.name != null && !this.name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.name);
            }
            if (this.desc != null && !this.desc.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.desc);
            }
            if (this.preUrl != null && !this.preUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.preUrl);
            }
            if (this.attriType != null && !this.attriType.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.attriType);
            }
            if (this.uptime != null && !this.uptime.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, this.uptime);
            }
            return size;
        }

        @Override
        public ThemeCtgCategory mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // Tags 10 to 50 in steps of 8 are fields 1 to 6, each length-delimited (wire type 2).
            // Unknown fields are skipped and not kept, and tag 0 marks the end of input.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        this.catId = input.readString();
                        break;
                    }
                    case 18: {
                        this.name = input.readString();
                        break;
                    }
                    case 26: {
                        this.desc = input.readString();
                        break;
                    }
                    case 34: {
                        this.preUrl = input.readString();
                        break;
                    }
                    case 42: {
                        this.attriType = input.readString();
                        break;
                    }
                    case 50: {
                        this.uptime = input.readString();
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

        public static ThemeCtgCategory parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ThemeCtgCategory(), data);
        }

        public static ThemeCtgCategory parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ThemeCtgCategory().mergeFrom(input);
        }
    }

    /**
     * base is null until set and is then sent as field 1. moreId and size are strings, and ""
     * leaves them off the wire.
     */
    public static final class ThemeCtgRequest extends MessageNano {
        private static volatile ThemeCtgRequest[] _emptyArray;
        public CommonProtos.CommonRequest base;
        public String moreId;
        public String size;

        public static ThemeCtgRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ThemeCtgRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ThemeCtgRequest() {
            clear();
        }

        public ThemeCtgRequest clear() {
            this.base = null;
            this.moreId = "";
            this.size = "";
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.base != null) {
                output.writeMessage(1, this.base);
            }
            if (this.moreId != null && !this.moreId.equals("")) {
                output.writeString(2, this.moreId);
            }
            if (this.size != null && !this.size.equals("")) {
                output.writeString(3, this.size);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // This local int shadows the string field size, so the field must be reached as
            // this.size below.
            int size = super.computeSerializedSize();
            if (this.base != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.base);
            }
            if (this.moreId != null && !this.moreId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.moreId);
            }
            if (this.size != null && !this.size.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.size);
            }
            return size;
        }

        @Override
        public ThemeCtgRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        // Merges a repeated field 1 into the existing base instead of replacing
                        // it.
                        if (this.base == null) {
                            this.base = new CommonProtos.CommonRequest();
                        }
                        input.readMessage(this.base);
                        break;
                    }
                    case 18: {
                        this.moreId = input.readString();
                        break;
                    }
                    case 26: {
                        this.size = input.readString();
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

        public static ThemeCtgRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ThemeCtgRequest(), data);
        }

        public static ThemeCtgRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ThemeCtgRequest().mergeFrom(input);
        }
    }

    /**
     * isEnd is a plain int32, and 0 is its default.
     */
    public static final class ThemeCtgResponse extends MessageNano {
        private static volatile ThemeCtgResponse[] _emptyArray;
        public CommonProtos.CommonResponse base;
        public ThemeCtgCategory[] cat;
        public int isEnd;
        public String statUrl;

        public static ThemeCtgResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ThemeCtgResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ThemeCtgResponse() {
            clear();
        }

        public ThemeCtgResponse clear() {
            this.base = null;
            this.cat = ThemeCtgCategory.emptyArray();
            this.isEnd = 0;
            this.statUrl = "";
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.base != null) {
                output.writeMessage(1, this.base);
            }
            // Null entries are not written, so a parsed copy comes back with fewer entries.
            if (this.cat != null && this.cat.length > 0) {
                for (ThemeCtgCategory element : this.cat) {
                    if (element != null) {
                        output.writeMessage(2, element);
                    }
                }
            }
            // Zero is left off the wire and read back as 0 through clear(). A negative value is
            // encoded as a 10-byte varint, since int32 is sign-extended to 64 bits.
            if (this.isEnd != 0) {
                output.writeInt32(3, this.isEnd);
            }
            if (this.statUrl != null && !this.statUrl.equals("")) {
                output.writeString(4, this.statUrl);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.base != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.base);
            }
            if (this.cat != null && this.cat.length > 0) {
                for (ThemeCtgCategory element : this.cat) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }
            if (this.isEnd != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.isEnd);
            }
            if (this.statUrl != null && !this.statUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.statUrl);
            }
            return size;
        }

        @Override
        public ThemeCtgResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                        // Counts this entry and the run of tag-18 entries right after it, then
                        // rewinds so they can be read in one pass. The run is appended to any
                        // entries an earlier merge left.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        int i = this.cat == null ? 0 : this.cat.length;
                        ThemeCtgCategory[] newArray = new ThemeCtgCategory[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.cat, 0, newArray, 0, i);
                        }
                        // readTag after each entry but the last consumes the tag 18 of the next
                        // one. The last entry leaves the following tag to the outer loop. Example:
                        // 0 existing entries and a run of 1 skip this loop and read index 0 below.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new ThemeCtgCategory();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new ThemeCtgCategory();
                        input.readMessage(newArray[i]);
                        this.cat = newArray;
                        break;
                    }
                    // 24 is field 3 with wire type 0 (varint). A field 3 sent with another wire
                    // type falls to default and is skipped.
                    case 24: {
                        this.isEnd = input.readInt32();
                        break;
                    }
                    case 34: {
                        this.statUrl = input.readString();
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

        public static ThemeCtgResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ThemeCtgResponse(), data);
        }

        public static ThemeCtgResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ThemeCtgResponse().mergeFrom(input);
        }
    }
}
