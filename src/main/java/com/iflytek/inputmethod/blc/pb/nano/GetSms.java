package com.iflytek.inputmethod.blc.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Greeting messages of a category.
 * <p>
 * Messages in the shape protobuf-javanano generates. No .proto ships with the app: the field
 * numbers here are this project's own, chosen in the order the fields are listed.
 */
public final class GetSms {

    private GetSms() {
    }

    /**
     * A list of SmsItem entries, sent as repeated field 1.
     */
    public static final class SmsCategory extends MessageNano {
        /**
         * volatile so that the double-checked lazy creation in emptyArray() publishes a complete
         * array.
         */
        private static volatile SmsCategory[] _emptyArray;
        public SmsItem[] item;

        /**
         * One shared zero-length array. Nothing can be stored into it, so all callers can hold the
         * same instance.
         */
        public static SmsCategory[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SmsCategory[0];
                    }
                }
            }
            return _emptyArray;
        }

        public SmsCategory() {
            clear();
        }

        /**
         * item starts as the shared empty array, not null. A cachedSize of -1 forces the size to
         * be recomputed on the next serialization.
         */
        public SmsCategory clear() {
            this.item = SmsItem.emptyArray();
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Null slots are left out. computeSerializedSize skips the same ones, so the cached
            // size matches the bytes written.
            if (this.item != null && this.item.length > 0) {
                for (SmsItem element : this.item) {
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.item != null && this.item.length > 0) {
                for (SmsItem element : this.item) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        /**
         * Appends decoded items to any already in item instead of replacing them.
         */
        @Override
        public SmsCategory mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // 0 means the input, or the enclosing length-limited message, is exhausted.
                    case 0:
                        return this;
                    case 10: {
                        // Counts consecutive tag-10 entries, this one included, and rewinds to the
                        // first. arrayLength is at least 1.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = this.item == null ? 0 : this.item.length;
                        SmsItem[] newArray = new SmsItem[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.item, 0, newArray, 0, i);
                        }
                        // The tag between two entries is consumed here because it must be 10
                        // again. The final entry is read without consuming a tag, so the outer
                        // readTag sees whatever follows. Example: with no items held and a single
                        // entry, the array has one slot and this loop body never runs.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new SmsItem();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new SmsItem();
                        input.readMessage(newArray[i]);
                        this.item = newArray;
                        break;
                    }
                    // Unrecognised fields are skipped and not kept. A false result signals an
                    // end-group tag and stops parsing this message.
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static SmsCategory parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SmsCategory(), data);
        }

        public static SmsCategory parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new SmsCategory().mergeFrom(input);
        }
    }

    /**
     * One greeting entry with four string fields. Empty strings are not sent.
     */
    public static final class SmsItem extends MessageNano {
        private static volatile SmsItem[] _emptyArray;
        public String id;
        public String title;
        public String content;
        public String endTime;

        public static SmsItem[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SmsItem[0];
                    }
                }
            }
            return _emptyArray;
        }

        public SmsItem() {
            clear();
        }

        public SmsItem clear() {
            this.id = "";
            this.title = "";
            this.content = "";
            this.endTime = "";
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // "" and null both mean absent, so a decoded item shows "" for any field the peer left
            // out.
            if (this.id != null && !this.id.equals("")) {
                output.writeString(1, this.id);
            }
            if (this.title != null && !this.title.equals("")) {
                output.writeString(2, this.title);
            }
            if (this.content != null && !this.content.equals("")) {
                output.writeString(3, this.content);
            }
            if (this.endTime != null && !this.endTime.equals("")) {
                output.writeString(4, this.endTime);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.id != null && !this.id.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.id);
            }
            if (this.title != null && !this.title.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.title);
            }
            if (this.content != null && !this.content.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.content);
            }
            if (this.endTime != null && !this.endTime.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.endTime);
            }
            return size;
        }

        /**
         * Each string tag replaces its field, so a repeated tag keeps its last value.
         */
        @Override
        public SmsItem mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        this.id = input.readString();
                        break;
                    }
                    case 18: {
                        this.title = input.readString();
                        break;
                    }
                    case 26: {
                        this.content = input.readString();
                        break;
                    }
                    case 34: {
                        this.endTime = input.readString();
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

        public static SmsItem parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SmsItem(), data);
        }

        public static SmsItem parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new SmsItem().mergeFrom(input);
        }
    }

    /**
     * Request with the shared base block and three string parameters. Note that size is a string
     * here, not a number.
     */
    public static final class SmsRequest extends MessageNano {
        private static volatile SmsRequest[] _emptyArray;
        public CommonProtos.CommonRequest base;
        public String catId;
        public String moreId;
        public String size;

        public static SmsRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SmsRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public SmsRequest() {
            clear();
        }

        /**
         * These defaults are the values writeTo omits, so a freshly cleared request with base
         * unset encodes to zero bytes.
         */
        public SmsRequest clear() {
            this.base = null;
            this.catId = "";
            this.moreId = "";
            this.size = "";
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Any non-null base is sent, even one with no fields set, as a two-byte empty entry.
            if (this.base != null) {
                output.writeMessage(1, this.base);
            }
            if (this.catId != null && !this.catId.equals("")) {
                output.writeString(2, this.catId);
            }
            if (this.moreId != null && !this.moreId.equals("")) {
                output.writeString(3, this.moreId);
            }
            if (this.size != null && !this.size.equals("")) {
                output.writeString(4, this.size);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // The local int size shadows the size field, which is reached only through this.size
            // below. Dropping the "this." would refer to the int count and would not compile.
            int size = super.computeSerializedSize();
            if (this.base != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.base);
            }
            if (this.catId != null && !this.catId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.catId);
            }
            if (this.moreId != null && !this.moreId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.moreId);
            }
            if (this.size != null && !this.size.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.size);
            }
            return size;
        }

        @Override
        public SmsRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // A second base entry merges into the existing one field by field instead of
                    // replacing it.
                    case 10: {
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
                        this.moreId = input.readString();
                        break;
                    }
                    case 34: {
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

        public static SmsRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SmsRequest(), data);
        }

        public static SmsRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new SmsRequest().mergeFrom(input);
        }
    }

    /**
     * Response with the base status block and the repeated categories in field 2.
     */
    public static final class SmsResponse extends MessageNano {
        private static volatile SmsResponse[] _emptyArray;
        public CommonProtos.CommonResponse base;
        public SmsCategory[] cat;

        public static SmsResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SmsResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public SmsResponse() {
            clear();
        }

        public SmsResponse clear() {
            this.base = null;
            this.cat = SmsCategory.emptyArray();
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.base != null) {
                output.writeMessage(1, this.base);
            }
            // Null categories are skipped both here and in computeSerializedSize.
            if (this.cat != null && this.cat.length > 0) {
                for (SmsCategory element : this.cat) {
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
            if (this.cat != null && this.cat.length > 0) {
                for (SmsCategory element : this.cat) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }
            return size;
        }

        @Override
        public SmsResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                    // Tag 18 is field 2 with wire type 2. It uses the same batch append as
                    // SmsCategory.mergeFrom, adding to any categories already held.
                    case 18: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        int i = this.cat == null ? 0 : this.cat.length;
                        SmsCategory[] newArray = new SmsCategory[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.cat, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new SmsCategory();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new SmsCategory();
                        input.readMessage(newArray[i]);
                        this.cat = newArray;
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

        /**
         * Throws InvalidProtocolBufferNanoException when the bytes are truncated or malformed.
         */
        public static SmsResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SmsResponse(), data);
        }

        public static SmsResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new SmsResponse().mergeFrom(input);
        }
    }
}
