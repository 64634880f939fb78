package com.iflytek.inputmethod.blc.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Greeting message categories.
 * <p>
 * Messages in the shape protobuf-javanano generates. No .proto ships with the app: the field
 * numbers here are this project's own, chosen in the order the fields are listed.
 */
public final class GetSmsCategory {

    private GetSmsCategory() {
    }

    /**
     * One category entry of a response. clear() sets every string to "", and writeTo treats null
     * the same as "", so neither is ever written.
     */
    public static final class SmsCtgCategory extends MessageNano {
        private static volatile SmsCtgCategory[] _emptyArray;
        public String catId;
        public String name;
        public String desc;

        /**
         * Lazily builds one shared zero-length array. The volatile field and the second null check
         * under the lock make every thread get the same fully built instance. A zero-length array
         * has no slots, so sharing it is harmless.
         */
        public static SmsCtgCategory[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SmsCtgCategory[0];
                    }
                }
            }
            return _emptyArray;
        }

        public SmsCtgCategory() {
            clear();
        }

        /**
         * Also used to reuse an instance. cachedSize -1 marks the serialized size as unknown, so
         * it is computed again after the fields change.
         */
        public SmsCtgCategory clear() {
            this.catId = "";
            this.name = "";
            this.desc = "";
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Keep each condition here identical to the one in computeSerializedSize. An enclosing
            // message writes that size as this message's length prefix, and a mismatch corrupts
            // everything after it.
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
        public SmsCtgCategory mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                // A tag is (field number << 3) | wire type, so 10, 18 and 26 are fields 1, 2 and 3
                // as length-delimited values. If a field appears twice, the later value wins.
                int tag = input.readTag();
                switch (tag) {
                    // readTag gives 0 at the end of the input, which ends the message.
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
                    default: {
                        // Unknown fields are skipped and not stored, so writing this message out
                        // again drops them. false means an end-group tag, which also ends this
                        // message.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static SmsCtgCategory parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SmsCtgCategory(), data);
        }

        public static SmsCtgCategory parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new SmsCtgCategory().mergeFrom(input);
        }
    }

    /**
     * base stays null until a caller sets it, and a null base is left off the wire.
     */
    public static final class SmsCtgRequest extends MessageNano {
        private static volatile SmsCtgRequest[] _emptyArray;
        public CommonProtos.CommonRequest base;
        public String catId;

        public static SmsCtgRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SmsCtgRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public SmsCtgRequest() {
            clear();
        }

        public SmsCtgRequest clear() {
            this.base = null;
            this.catId = "";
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
            return size;
        }

        @Override
        public SmsCtgRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        // A repeated field 1 is merged into the existing base rather than
                        // replacing it, as protobuf does for embedded messages.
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
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static SmsCtgRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SmsCtgRequest(), data);
        }

        public static SmsCtgRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new SmsCtgRequest().mergeFrom(input);
        }
    }

    public static final class SmsCtgResponse extends MessageNano {
        private static volatile SmsCtgResponse[] _emptyArray;
        public CommonProtos.CommonResponse base;
        public SmsCtgCategory[] cat;

        public static SmsCtgResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SmsCtgResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public SmsCtgResponse() {
            clear();
        }

        public SmsCtgResponse clear() {
            this.base = null;
            this.cat = SmsCtgCategory.emptyArray();
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.base != null) {
                output.writeMessage(1, this.base);
            }
            // Null entries are skipped, so a parsed copy holds fewer entries than this array.
            if (this.cat != null && this.cat.length > 0) {
                for (SmsCtgCategory element : this.cat) {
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
                for (SmsCtgCategory element : this.cat) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }
            return size;
        }

        @Override
        public SmsCtgResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                        // getRepeatedFieldArrayLength counts this entry and the entries with tag
                        // 18 that follow straight after it, then rewinds, so the array is resized
                        // once per run. New entries are appended to any left by an earlier merge.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        int i = this.cat == null ? 0 : this.cat.length;
                        SmsCtgCategory[] newArray = new SmsCtgCategory[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.cat, 0, newArray, 0, i);
                        }
                        // Each entry but the last is followed by readTag, which consumes the next
                        // tag 18 of the run. The last entry leaves the following tag for the outer
                        // loop. Example: 2 existing entries and a run of 3 give an array of 5,
                        // with indexes 2 and 3 read here and index 4 below.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new SmsCtgCategory();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new SmsCtgCategory();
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

        public static SmsCtgResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SmsCtgResponse(), data);
        }

        public static SmsCtgResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new SmsCtgResponse().mergeFrom(input);
        }
    }
}
