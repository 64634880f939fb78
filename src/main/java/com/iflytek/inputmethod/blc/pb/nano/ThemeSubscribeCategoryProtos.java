package com.iflytek.inputmethod.blc.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Skin subscription categories.
 * <p>
 * Messages in the shape protobuf-javanano generates. No .proto ships with the app: the field
 * numbers here are this project's own, chosen in the order the fields are listed.
 */
public final class ThemeSubscribeCategoryProtos {

    private ThemeSubscribeCategoryProtos() {
    }

    /**
     * One subscription category: tagid and name as strings in fields 1 and 2, type as int32 in
     * field 3.
     */
    public static final class ThemSubscribeCategoryItem extends MessageNano {
        private static volatile ThemSubscribeCategoryItem[] _emptyArray;
        public String tagid;
        public String name;
        public int type;

        public static ThemSubscribeCategoryItem[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ThemSubscribeCategoryItem[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ThemSubscribeCategoryItem() {
            clear();
        }

        public ThemSubscribeCategoryItem clear() {
            this.tagid = "";
            this.name = "";
            this.type = 0;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.tagid != null && !this.tagid.equals("")) {
                output.writeString(1, this.tagid);
            }
            if (this.name != null && !this.name.equals("")) {
                output.writeString(2, this.name);
            }
            // A type of 0 is not written and reads back as 0, so it cannot be told apart from a
            // missing type.
            if (this.type != 0) {
                output.writeInt32(3, this.type);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.tagid != null && !this.tagid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.tagid);
            }
            if (this.name != null && !this.name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.name);
            }
            if (this.type != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.type);
            }
            return size;
        }

        @Override
        public ThemSubscribeCategoryItem mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                // 10 and 18 are fields 1 and 2, length-delimited. 24 is field 3 as a varint
                // (3*8+0). Tag 0 ends the input.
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
                    case 24: {
                        this.type = input.readInt32();
                        break;
                    }
                    default: {
                        // Unknown fields are skipped and dropped. An end-group tag ends the item
                        // early.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static ThemSubscribeCategoryItem parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ThemSubscribeCategoryItem(), data);
        }

        public static ThemSubscribeCategoryItem parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ThemSubscribeCategoryItem().mergeFrom(input);
        }
    }

    /**
     * Request for the category list. biztype goes in field 2 as text and is left out when empty.
     */
    public static final class ThemeSubscribeCategoryRequest extends MessageNano {
        private static volatile ThemeSubscribeCategoryRequest[] _emptyArray;
        public CommonProtos.CommonRequest base;
        public String biztype;

        public static ThemeSubscribeCategoryRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ThemeSubscribeCategoryRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ThemeSubscribeCategoryRequest() {
            clear();
        }

        public ThemeSubscribeCategoryRequest clear() {
            this.base = null;
            this.biztype = "";
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.base != null) {
                output.writeMessage(1, this.base);
            }
            if (this.biztype != null && !this.biztype.equals("")) {
                output.writeString(2, this.biztype);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.base != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.base);
            }
            if (this.biztype != null && !this.biztype.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.biztype);
            }
            return size;
        }

        @Override
        public ThemeSubscribeCategoryRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        if (this.base == null) {
                            this.base = new CommonProtos.CommonRequest();
                        }
                        input.readMessage(this.base);
                        break;
                    }
                    case 18: {
                        this.biztype = input.readString();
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

        public static ThemeSubscribeCategoryRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ThemeSubscribeCategoryRequest(), data);
        }

        public static ThemeSubscribeCategoryRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ThemeSubscribeCategoryRequest().mergeFrom(input);
        }
    }

    /**
     * Response with the shared header in field 1 and repeated category items in field 2. Each item
     * is a nested length-delimited message.
     */
    public static final class ThemeSubscribeCategoryResponse extends MessageNano {
        private static volatile ThemeSubscribeCategoryResponse[] _emptyArray;
        public CommonProtos.CommonResponse base;
        public ThemSubscribeCategoryItem[] items;

        public static ThemeSubscribeCategoryResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ThemeSubscribeCategoryResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ThemeSubscribeCategoryResponse() {
            clear();
        }

        public ThemeSubscribeCategoryResponse clear() {
            this.base = null;
            // Starts as a zero-length array shared between instances. It has no slots to change,
            // and mergeFrom always builds a new array before adding items.
            this.items = ThemSubscribeCategoryItem.emptyArray();
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.base != null) {
                output.writeMessage(1, this.base);
            }
            if (this.items != null && this.items.length > 0) {
                for (ThemSubscribeCategoryItem element : this.items) {
                    // Null entries are skipped. computeSerializedSize must apply the same check,
                    // or the length prefix will not match the bytes.
                    if (element != null) {
                        output.writeMessage(2, element);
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
            if (this.items != null && this.items.length > 0) {
                for (ThemSubscribeCategoryItem element : this.items) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }
            return size;
        }

        @Override
        public ThemeSubscribeCategoryResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                        // Allocates once for the run of consecutive field-2 tags and appends after
                        // the existing items. With 1 item held and a run of 4, the array becomes 5
                        // long and indices 1 to 4 get new items. A later run that is not adjacent
                        // grows it again.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        int i = this.items == null ? 0 : this.items.length;
                        ThemSubscribeCategoryItem[] newArray = new ThemSubscribeCategoryItem[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.items, 0, newArray, 0, i);
                        }
                        // Every item is parsed into its own new instance. The tag after each item
                        // but the last is already known to be 18 and is consumed here. The tag
                        // after the last item is left for the outer loop.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new ThemSubscribeCategoryItem();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new ThemSubscribeCategoryItem();
                        input.readMessage(newArray[i]);
                        this.items = newArray;
                        break;
                    }
                    default: {
                        // Unknown fields are skipped and not kept, so writeTo never sends them
                        // out. An end-group tag ends the message early.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        /**
         * An empty byte array parses to a response with a null header and an empty items array.
         */
        public static ThemeSubscribeCategoryResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ThemeSubscribeCategoryResponse(), data);
        }

        public static ThemeSubscribeCategoryResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ThemeSubscribeCategoryResponse().mergeFrom(input);
        }
    }
}
