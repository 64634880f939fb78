package com.iflytek.inputmethod.blc.pb.search.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.iflytek.inputmethod.blc.pb.nano.CommonProtos;

import java.io.IOException;

/**
 * Search suggestion plans and their floating-window settings.
 * <p>
 * Messages in the shape protobuf-javanano generates. No .proto ships with the app: the field
 * numbers here are this project's own, chosen in the order the fields are listed.
 */
public final class SearchSugConfigProtos {

    /**
     * Holds the nested message classes only and is never instantiated.
     */
    private SearchSugConfigProtos() {
    }

    /**
     * One suggestion plan: biztype is field 1 and suswin is field 2. A null suswin is treated as
     * absent and writes nothing.
     */
    public static final class PlanItem extends MessageNano {
        /**
         * Set once under InternalNano.LAZY_INIT_LOCK. It is volatile, so a thread that sees it
         * non-null also sees the finished array.
         */
        private static volatile PlanItem[] _emptyArray;
        public String biztype;
        public SusWin suswin;

        public static PlanItem[] emptyArray() {
            // Double-checked: the unlocked test skips the lock after the first call, and the
            // locked test stops two threads from each creating an array. A zero-length array
            // cannot be modified, so every caller shares this one.
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PlanItem[0];
                    }
                }
            }
            return _emptyArray;
        }

        public PlanItem() {
            clear();
        }

        public PlanItem clear() {
            this.biztype = "";
            this.suswin = null;
            // -1 marks the size as not yet computed. A direct field change after a size pass
            // leaves the cached value stale until getSerializedSize runs again.
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Empty strings are never written, so "" and an absent field look the same on the
            // wire. Both read back as "", the value set by clear().
            if (this.biztype != null && !this.biztype.equals("")) {
                output.writeString(1, this.biztype);
            }
            if (this.suswin != null) {
                // The nested length prefix uses suswin's cached size, which is computed here if it
                // is still -1. Changing suswin's fields after a size pass, without computing
                // again, writes a wrong length. MessageNano.toByteArray recomputes every size
                // first.
                output.writeMessage(2, this.suswin);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Must test the same fields under the same conditions as writeTo. Otherwise a buffer
            // sized from this result will not match the bytes written.
            int size = super.computeSerializedSize();
            if (this.biztype != null && !this.biztype.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.biztype);
            }
            if (this.suswin != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, this.suswin);
            }
            return size;
        }

        @Override
        public PlanItem mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // readTag returns 0 once the input is exhausted, which is the normal end of a
                    // message.
                    case 0:
                        return this;
                    // A tag is the field number * 8 plus the wire type, so 10 is field 1 with type
                    // 2 (length-delimited). When a string field repeats, the last occurrence wins.
                    case 10: {
                        this.biztype = input.readString();
                        break;
                    }
                    case 18: {
                        // A second occurrence of field 2 merges into the existing SusWin instead
                        // of replacing it, as protobuf does for embedded messages.
                        if (this.suswin == null) {
                            this.suswin = new SusWin();
                        }
                        input.readMessage(this.suswin);
                        break;
                    }
                    default: {
                        // Unknown fields are skipped and not stored, so they are lost if this
                        // message is written back out. A false result means an end-group tag,
                        // which closes this message.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        /**
         * Throws InvalidProtocolBufferNanoException on truncated or malformed bytes.
         */
        public static PlanItem parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new PlanItem(), data);
        }

        /**
         * Reads up to the end of the input or an end-group tag, so the caller must limit the input
         * to this message's bytes.
         */
        public static PlanItem parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new PlanItem().mergeFrom(input);
        }
    }

    /**
     * Floating-window settings, with susmode as field 1 and the only field.
     */
    public static final class SusWin extends MessageNano {
        private static volatile SusWin[] _emptyArray;
        public String susmode;

        public static SusWin[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SusWin[0];
                    }
                }
            }
            return _emptyArray;
        }

        public SusWin() {
            clear();
        }

        public SusWin clear() {
            this.susmode = "";
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.susmode != null && !this.susmode.equals("")) {
                output.writeString(1, this.susmode);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.susmode != null && !this.susmode.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.susmode);
            }
            return size;
        }

        @Override
        public SusWin mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        this.susmode = input.readString();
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

        public static SusWin parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SusWin(), data);
        }

        public static SusWin parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new SusWin().mergeFrom(input);
        }
    }

    /**
     * A null base is omitted, and biztype and timestamp are omitted when empty.
     */
    public static final class QuerySugConfigRequest extends MessageNano {
        private static volatile QuerySugConfigRequest[] _emptyArray;
        public CommonProtos.CommonRequest base;
        public String biztype;
        public String timestamp;

        public static QuerySugConfigRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new QuerySugConfigRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public QuerySugConfigRequest() {
            clear();
        }

        public QuerySugConfigRequest clear() {
            this.base = null;
            this.biztype = "";
            this.timestamp = "";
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
            if (this.timestamp != null && !this.timestamp.equals("")) {
                output.writeString(3, this.timestamp);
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
            if (this.timestamp != null && !this.timestamp.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.timestamp);
            }
            return size;
        }

        @Override
        public QuerySugConfigRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                    case 26: {
                        this.timestamp = input.readString();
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

        public static QuerySugConfigRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new QuerySugConfigRequest(), data);
        }

        public static QuerySugConfigRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new QuerySugConfigRequest().mergeFrom(input);
        }
    }

    /**
     * Field 3, item, is repeated and holds one PlanItem per occurrence.
     */
    public static final class QuerySugConfigResponse extends MessageNano {
        private static volatile QuerySugConfigResponse[] _emptyArray;
        public CommonProtos.CommonResponse base;
        public String timestamp;
        public PlanItem[] item;

        public static QuerySugConfigResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new QuerySugConfigResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public QuerySugConfigResponse() {
            clear();
        }

        public QuerySugConfigResponse clear() {
            this.base = null;
            this.timestamp = "";
            // Defaults to a shared empty array rather than null, so readers can iterate without a
            // check. writeTo and mergeFrom still accept null because the field is public.
            this.item = PlanItem.emptyArray();
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.base != null) {
                output.writeMessage(1, this.base);
            }
            if (this.timestamp != null && !this.timestamp.equals("")) {
                output.writeString(2, this.timestamp);
            }
            // Null entries are skipped here and in computeSerializedSize alike. They vanish on a
            // round trip, and the two methods stay in step.
            if (this.item != null && this.item.length > 0) {
                for (PlanItem element : this.item) {
                    if (element != null) {
                        output.writeMessage(3, element);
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
            if (this.timestamp != null && !this.timestamp.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.timestamp);
            }
            if (this.item != null && this.item.length > 0) {
                for (PlanItem element : this.item) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(3, element);
                    }
                }
            }
            return size;
        }

        @Override
        public QuerySugConfigResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                        this.timestamp = input.readString();
                        break;
                    }
                    // 26 is field 3, wire type 2 (3 * 8 + 2). Parsed items are appended and never
                    // replace earlier ones. A second mergeFrom grows the array, and so does
                    // another run of tag 26 that follows a different field.
                    case 26: {
                        // Counts the tag just read plus every directly following tag 26, without
                        // consuming input, so the value is at least 1. Example: with two items
                        // held and three in a row, the new array has length 5 and is filled at
                        // indices 2 to 4.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                        int i = this.item == null ? 0 : this.item.length;
                        PlanItem[] newArray = new PlanItem[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.item, 0, newArray, 0, i);
                        }
                        // Each element but the last is followed by another tag 26, which readTag
                        // consumes so that the next readMessage starts on its length. The last
                        // element is read after the loop without readTag, which leaves the
                        // following tag to the outer loop.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new PlanItem();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new PlanItem();
                        input.readMessage(newArray[i]);
                        // Assigned only after every element has parsed, so an exception partway
                        // through leaves the old array in place.
                        this.item = newArray;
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

        public static QuerySugConfigResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new QuerySugConfigResponse(), data);
        }

        public static QuerySugConfigResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new QuerySugConfigResponse().mergeFrom(input);
        }
    }
}
