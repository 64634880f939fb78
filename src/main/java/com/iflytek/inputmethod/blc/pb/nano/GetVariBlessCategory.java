package com.iflytek.inputmethod.blc.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Blessing (greeting card) categories.
 * <p>
 * Messages in the shape protobuf-javanano generates. No .proto ships with the app: the field
 * numbers here are this project's own, chosen in the order the fields are listed.
 */
public final class GetVariBlessCategory {

    private GetVariBlessCategory() {
    }

    /**
     * One category entry. All three fields are strings, and an empty string is never written, so
     * after a round trip "" and an absent field look the same.
     */
    public static final class BlessCategory extends MessageNano {
        private static volatile BlessCategory[] _emptyArray;
        public String catId;
        public String name;
        public String desc;

        /**
         * Returns one shared zero-length array, created once under the library-wide lazy-init
         * lock. The volatile field and the second null check stop two threads from each publishing
         * their own array. Sharing is harmless because a zero-length array holds nothing that
         * could change.
         */
        public static BlessCategory[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new BlessCategory[0];
                    }
                }
            }
            return _emptyArray;
        }

        public BlessCategory() {
            clear();
        }

        /**
         * Resets every field to its default and sets the cached size back to -1, meaning not yet
         * computed, so the next size query recomputes it.
         */
        public BlessCategory clear() {
            this.catId = "";
            this.name = "";
            this.desc = "";
            this.cachedSize = -1;
            return this;
        }

        /**
         * This method must write exactly the fields that computeSerializedSize counts, under the
         * same conditions. Otherwise the length prefix an enclosing message writes will not match
         * the bytes that follow.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.catId != null && !this.catId.equals("")) {
                output.writeString(1, this.catId);
            }
            if (this.name != null && !this.name.equals("")) {
                output.writeString(2, this.name);
            }
            if (this.desc != null && !this.desc.equals("")) {
                output.writeString(3, this.desc);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.catId != null && !this.catId.equals("")) {
                // Example: catId "abc" costs 1 tag byte + 1 length byte + 3 data bytes = 5.
                size += CodedOutputByteBufferNano.computeStringSize(1, this.catId);
            }
            if (this.name != null && !this.name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.name);
            }
            if (this.desc != null && !this.desc.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.desc);
            }
            return size;
        }

        @Override
        public BlessCategory mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // A tag is the field number shifted left by 3, plus the wire type. So 10, 18 and 26
            // are fields 1, 2 and 3, length-delimited. Tag 0 means the input has ended.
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
                    // Unknown fields are skipped, and so are known numbers that arrive with a
                    // different wire type. Only an end-group tag stops parsing here.
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static BlessCategory parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new BlessCategory(), data);
        }

        public static BlessCategory parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new BlessCategory().mergeFrom(input);
        }
    }

    /**
     * Category request. The nested base message is optional and is not written while it is null.
     */
    public static final class BlessCtgRequest extends MessageNano {
        private static volatile BlessCtgRequest[] _emptyArray;
        public CommonProtos.CommonRequest base;
        public int catId;

        public static BlessCtgRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new BlessCtgRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public BlessCtgRequest() {
            clear();
        }

        public BlessCtgRequest clear() {
            this.base = null;
            this.catId = 0;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.base != null) {
                output.writeMessage(1, this.base);
            }
            // Zero is the default value, so catId 0 is never sent. A negative catId is written as
            // int32 and takes ten bytes on the wire.
            if (this.catId != 0) {
                output.writeInt32(2, this.catId);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.base != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.base);
            }
            if (this.catId != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.catId);
            }
            return size;
        }

        @Override
        public BlessCtgRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // If base occurs more than once, later occurrences merge into the same object
                    // instead of replacing it.
                    case 10: {
                        if (this.base == null) {
                            this.base = new CommonProtos.CommonRequest();
                        }
                        input.readMessage(this.base);
                        break;
                    }
                    // 16 is field 2 with the varint wire type.
                    case 16: {
                        this.catId = input.readInt32();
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

        public static BlessCtgRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new BlessCtgRequest(), data);
        }

        public static BlessCtgRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new BlessCtgRequest().mergeFrom(input);
        }
    }

    public static final class BlessCtgResponse extends MessageNano {
        private static volatile BlessCtgResponse[] _emptyArray;
        public CommonProtos.CommonResponse base;
        public BlessCategory[] cat;

        public static BlessCtgResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new BlessCtgResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public BlessCtgResponse() {
            clear();
        }

        public BlessCtgResponse clear() {
            this.base = null;
            // Starts as the shared empty array rather than null, so readers can iterate without a
            // null check. mergeFrom replaces the array and never writes into it.
            this.cat = BlessCategory.emptyArray();
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.base != null) {
                output.writeMessage(1, this.base);
            }
            // Null elements are skipped, so fewer messages than cat.length may be written.
            if (this.cat != null && this.cat.length > 0) {
                for (BlessCategory element : this.cat) {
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
                for (BlessCategory element : this.cat) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }
            return size;
        }

        @Override
        public BlessCtgResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                        // Counts the current tag plus the run of identical tags right after it,
                        // then rewinds the input. The result is at least 1, because the first tag
                        // has already been read.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        // New elements go after any already parsed. A field split into several
                        // runs, or a second mergeFrom, keeps every element.
                        int i = this.cat == null ? 0 : this.cat.length;
                        BlessCategory[] newArray = new BlessCategory[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.cat, 0, newArray, 0, i);
                        }
                        // Every element except the last is followed by reading the next tag, which
                        // the count guarantees is 18 again. Example: 2 existing elements and a run
                        // of 3 give length 5; indexes 2 and 3 read a trailing tag, index 4 does
                        // not.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new BlessCategory();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // The last element leaves the following tag unread, so the outer loop can
                        // dispatch it.
                        newArray[i] = new BlessCategory();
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

        public static BlessCtgResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new BlessCtgResponse(), data);
        }

        public static BlessCtgResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new BlessCtgResponse().mergeFrom(input);
        }
    }
}
