package com.iflytek.inputmethod.blc.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Ad plan of a slot: what the slot does (action), in which form (type) and its value (a url).
 * <p>
 * Messages in the shape protobuf-javanano generates. No .proto ships with the app: the field
 * numbers here are this project's own, chosen in the order the fields are listed.
 */
public final class GetAdPlan {

    /**
     * Holder for the nested message classes only; it is never instantiated.
     */
    private GetAdPlan() {
    }

    /**
     * Asks for the plan of one ad slot, named by adslot, with the common request header in field
     * 1.
     */
    public static final class SimpleAdPlanRequest extends MessageNano {
        private static volatile SimpleAdPlanRequest[] _emptyArray;
        public CommonProtos.CommonRequest base;
        public String adslot;

        /**
         * Creates one zero-length array on first use and shares it with every caller. The volatile
         * field and the second null check under the lock keep two threads from publishing
         * different arrays. With no elements, nothing can be changed through the shared array.
         */
        public static SimpleAdPlanRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SimpleAdPlanRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public SimpleAdPlanRequest() {
            clear();
        }

        /**
         * Resets every field to its protobuf default and cachedSize to -1, so a size computed
         * before the reset is not reused on the next write.
         */
        public SimpleAdPlanRequest clear() {
            this.base = null;
            this.adslot = "";
            this.cachedSize = -1;
            return this;
        }

        /**
         * Fields equal to their default (a null message, or a null or empty string) are left off
         * the wire, so a reader cannot tell an empty adslot from a missing one. The tests here
         * must match computeSerializedSize exactly, or the buffer sized from it will not fit what
         * is written.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.base != null) {
                output.writeMessage(1, this.base);
            }
            if (this.adslot != null && !this.adslot.equals("")) {
                output.writeString(2, this.adslot);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.base != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.base);
            }
            if (this.adslot != null && !this.adslot.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.adslot);
            }
            return size;
        }

        @Override
        public SimpleAdPlanRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // Each tag is the field number shifted left by 3, plus the wire type. 10 is field 1
            // and 18 is field 2, both length-delimited (type 2). A tag of 0 means the input is
            // used up.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        // A repeated field 1 is merged into the header already held instead of
                        // replacing it, while a repeated string keeps the last value read.
                        if (this.base == null) {
                            this.base = new CommonProtos.CommonRequest();
                        }
                        input.readMessage(this.base);
                        break;
                    }
                    case 18: {
                        this.adslot = input.readString();
                        break;
                    }
                    default: {
                        // Unknown fields are skipped and not kept, so parsing and then writing
                        // again drops them. A false return means an end-group tag closes this
                        // message.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static SimpleAdPlanRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SimpleAdPlanRequest(), data);
        }

        public static SimpleAdPlanRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new SimpleAdPlanRequest().mergeFrom(input);
        }
    }

    /**
     * Answer for one slot. Each of action, type and value reads back as an empty string when it is
     * absent from the input.
     */
    public static final class SimpleAdPlanResponse extends MessageNano {
        private static volatile SimpleAdPlanResponse[] _emptyArray;
        public CommonProtos.CommonResponse base;
        public String action;
        public String type;
        public String value;

        public static SimpleAdPlanResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SimpleAdPlanResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public SimpleAdPlanResponse() {
            clear();
        }

        public SimpleAdPlanResponse clear() {
            this.base = null;
            this.action = "";
            this.type = "";
            this.value = "";
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.base != null) {
                output.writeMessage(1, this.base);
            }
            if (this.action != null && !this.action.equals("")) {
                output.writeString(2, this.action);
            }
            if (this.type != null && !this.type.equals("")) {
                output.writeString(3, this.type);
            }
            if (this.value != null && !this.value.equals("")) {
                output.writeString(4, this.value);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.base != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.base);
            }
            if (this.action != null && !this.action.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.action);
            }
            if (this.type != null && !this.type.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.type);
            }
            if (this.value != null && !this.value.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.value);
            }
            return size;
        }

        @Override
        public SimpleAdPlanResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                        this.action = input.readString();
                        break;
                    }
                    // 26 is field 3 and 34 is field 4, both length-delimited.
                    case 26: {
                        this.type = input.readString();
                        break;
                    }
                    case 34: {
                        this.value = input.readString();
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

        public static SimpleAdPlanResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SimpleAdPlanResponse(), data);
        }

        public static SimpleAdPlanResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new SimpleAdPlanResponse().mergeFrom(input);
        }
    }
}
