package com.iflytek.inputmethod.blc.pb.dict.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.iflytek.inputmethod.blc.pb.nano.CommonProtos;

import java.io.IOException;

/**
 * Classified dictionaries (thesaurus) by category path.
 * <p>
 * Messages in the shape protobuf-javanano generates. No .proto ships with the app: the field
 * numbers here are this project's own, chosen in the order the fields are listed.
 */
public final class GetClassifyDict {

    /**
     * Holder for the message classes only, so it is never instantiated.
     */
    private GetClassifyDict() {
    }

    /**
     * Request for the dictionaries under the category path catPath. Every field is optional on the
     * wire.
     */
    public static final class ThesaurusRequest extends MessageNano {
        private static volatile ThesaurusRequest[] _emptyArray;
        public CommonProtos.CommonRequest base;
        public String catPath;
        public String moreId;
        public String size;
        public String isValidateIP;

        /**
         * Shared zero-length array, created once under double-checked locking. The volatile field
         * makes the published array visible to other threads.
         */
        public static ThesaurusRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ThesaurusRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ThesaurusRequest() {
            clear();
        }

        public ThesaurusRequest clear() {
            this.base = null;
            this.catPath = "";
            this.moreId = "";
            this.size = "";
            this.isValidateIP = "";
            // -1 marks the cached serialized size as stale, so it is recomputed after the fields
            // change.
            this.cachedSize = -1;
            return this;
        }

        /**
         * Fields are written in ascending field-number order, then any data kept by the base
         * class.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.base != null) {
                output.writeMessage(1, this.base);
            }
            // Empty strings are never written, so an empty value and an absent field read back the
            // same, as "".
            if (this.catPath != null && !this.catPath.equals("")) {
                output.writeString(2, this.catPath);
            }
            if (this.moreId != null && !this.moreId.equals("")) {
                output.writeString(3, this.moreId);
            }
            if (this.size != null && !this.size.equals("")) {
                output.writeString(4, this.size);
            }
            if (this.isValidateIP != null && !this.isValidateIP.equals("")) {
                output.writeString(5, this.isValidateIP);
            }
            super.writeTo(output);
        }

        /**
         * Must apply exactly the same skip conditions as writeTo. The size computed here is cached
         * and used as the length prefix when this message is nested, so a mismatch corrupts the
         * output.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.base != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.base);
            }
            if (this.catPath != null && !this.catPath.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.catPath);
            }
            if (this.moreId != null && !this.moreId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.moreId);
            }
            // The local int size shadows the field of the same name, so the field must be reached
            // through this.
            if (this.size != null && !this.size.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.size);
            }
            if (this.isValidateIP != null && !this.isValidateIP.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.isValidateIP);
            }
            return size;
        }

        /**
         * Each case value is a wire tag, (field number << 3) | wire type. Example: 18 = (2 << 3) |
         * 2, a length-delimited field 2. The values must stay in step with the field numbers
         * passed in writeTo.
         */
        @Override
        public ThesaurusRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // A tag of 0 means the input is exhausted.
                    case 0:
                        return this;
                    case 10: {
                        // A repeated field 1 merges into the existing base rather than replacing
                        // it.
                        if (this.base == null) {
                            this.base = new CommonProtos.CommonRequest();
                        }
                        input.readMessage(this.base);
                        break;
                    }
                    // For string fields the last occurrence on the wire wins.
                    case 18: {
                        this.catPath = input.readString();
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
                    case 42: {
                        this.isValidateIP = input.readString();
                        break;
                    }
                    // Unknown fields are skipped, so newer senders do not break parsing. A false
                    // result means an end-group tag, which ends this message.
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
         * Parses a complete buffer, and malformed input is reported as
         * InvalidProtocolBufferNanoException.
         */
        public static ThesaurusRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ThesaurusRequest(), data);
        }

        public static ThesaurusRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ThesaurusRequest().mergeFrom(input);
        }
    }

    /**
     * Response holding one page of dictionary items in res, together with isEnd and total.
     */
    public static final class ThesaurusResponse extends MessageNano {
        private static volatile ThesaurusResponse[] _emptyArray;
        public CommonProtos.CommonResponse base;
        public String statUrl;
        public int isEnd;
        public int total;
        public ThesaurusResItem[] res;

        public static ThesaurusResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ThesaurusResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ThesaurusResponse() {
            clear();
        }

        public ThesaurusResponse clear() {
            this.base = null;
            this.statUrl = "";
            this.isEnd = 0;
            this.total = 0;
            // After clear, res is the shared empty array rather than null. Code that replaces it
            // must not write into that shared instance.
            this.res = ThesaurusResItem.emptyArray();
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.base != null) {
                output.writeMessage(1, this.base);
            }
            if (this.statUrl != null && !this.statUrl.equals("")) {
                output.writeString(2, this.statUrl);
            }
            // Zero is the default and is not written, so an isEnd or total of 0 cannot be told
            // apart from a missing field.
            if (this.isEnd != 0) {
                output.writeInt32(3, this.isEnd);
            }
            if (this.total != 0) {
                output.writeInt32(4, this.total);
            }
            // Null elements are skipped, so the count parsed back can be smaller than res.length.
            if (this.res != null && this.res.length > 0) {
                for (ThesaurusResItem element : this.res) {
                    if (element != null) {
                        output.writeMessage(5, element);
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
            if (this.statUrl != null && !this.statUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.statUrl);
            }
            if (this.isEnd != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.isEnd);
            }
            if (this.total != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.total);
            }
            if (this.res != null && this.res.length > 0) {
                for (ThesaurusResItem element : this.res) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(5, element);
                    }
                }
            }
            return size;
        }

        @Override
        public ThesaurusResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                        this.statUrl = input.readString();
                        break;
                    }
                    // 24 = (3 << 3) | 0, a varint. A negative int32 takes ten bytes on the wire.
                    case 24: {
                        this.isEnd = input.readInt32();
                        break;
                    }
                    case 32: {
                        this.total = input.readInt32();
                        break;
                    }
                    // Field 5 repeats, so each occurrence appends an element instead of replacing
                    // the array. The count covers this tag, already consumed, plus any directly
                    // following tags of the same value, and the stream is not advanced by
                    // counting.
                    case 42: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 42);
                        // Appends to what is already held, so merging twice concatenates the
                        // lists. Example: 2 existing items and 3 on the wire give an array of 5,
                        // with old items at indexes 0 and 1.
                        int i = this.res == null ? 0 : this.res.length;
                        ThesaurusResItem[] newArray = new ThesaurusResItem[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.res, 0, newArray, 0, i);
                        }
                        // Every message but the last is followed by a repeated tag 42 on the wire,
                        // and readTag consumes it here. In the example, indexes 2 and 3 are filled
                        // in this loop.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new ThesaurusResItem();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // The last element is read without consuming the tag after it, so the
                        // outer loop sees that tag as the next field.
                        newArray[i] = new ThesaurusResItem();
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

        public static ThesaurusResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ThesaurusResponse(), data);
        }

        public static ThesaurusResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ThesaurusResponse().mergeFrom(input);
        }
    }

    /**
     * One downloadable dictionary entry. Every field is a string, including fileSize and version.
     */
    public static final class ThesaurusResItem extends MessageNano {
        private static volatile ThesaurusResItem[] _emptyArray;
        public String resId;
        public String name;
        public String desc;
        public String linkUrl;
        public String backupLinkUrl;
        public String fileSize;
        public String version;

        public static ThesaurusResItem[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ThesaurusResItem[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ThesaurusResItem() {
            clear();
        }

        public ThesaurusResItem clear() {
            this.resId = "";
            this.name = "";
            this.desc = "";
            this.linkUrl = "";
            this.backupLinkUrl = "";
            this.fileSize = "";
            this.version = "";
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.resId != null && !this.resId.equals("")) {
                output.writeString(1, this.resId);
            }
            if (this.name != null && !this.name.equals("")) {
                output.writeString(2, this.name);
            }
            if (this.desc != null && !this.desc.equals("")) {
                output.writeString(3, this.desc);
            }
            if (this.linkUrl != null && !this.linkUrl.equals("")) {
                output.writeString(4, this.linkUrl);
            }
            if (this.backupLinkUrl != null && !this.backupLinkUrl.equals("")) {
                output.writeString(5, this.backupLinkUrl);
            }
            if (this.fileSize != null && !this.fileSize.equals("")) {
                output.writeString(6, this.fileSize);
            }
            if (this.version != null && !this.version.equals("")) {
                output.writeString(7, this.version);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.resId != null && !this.resId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.resId);
            }
            if (this.name != null && !this.name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.name);
            }
            if (this.desc != null && !this.desc.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.desc);
            }
            if (this.linkUrl != null && !this.linkUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.linkUrl);
            }
            if (this.backupLinkUrl != null && !this.backupLinkUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.backupLinkUrl);
            }
            if (this.fileSize != null && !this.fileSize.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, this.fileSize);
            }
            if (this.version != null && !this.version.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(7, this.version);
            }
            return size;
        }

        @Override
        public ThesaurusResItem mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        this.resId = input.readString();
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
                        this.linkUrl = input.readString();
                        break;
                    }
                    case 42: {
                        this.backupLinkUrl = input.readString();
                        break;
                    }
                    // 50 and 58 are fields 6 and 7, each length-delimited: (6 << 3) | 2 and (7 <<
                    // 3) | 2.
                    case 50: {
                        this.fileSize = input.readString();
                        break;
                    }
                    case 58: {
                        this.version = input.readString();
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

        public static ThesaurusResItem parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ThesaurusResItem(), data);
        }

        public static ThesaurusResItem parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ThesaurusResItem().mergeFrom(input);
        }
    }
}
