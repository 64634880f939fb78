package com.iflytek.inputmethod.blc.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Expression templates for doutu association.
 * <p>
 * Messages in the shape protobuf-javanano generates. No .proto ships with the app: the field
 * numbers here are this project's own, chosen in the order the fields are listed.
 */
public final class GetExpTemplates {

    private GetExpTemplates() {
    }

    /**
     * One positioned template image. Fields 1 to 7 follow the declaration order. Each tag in
     * mergeFrom is the field number shifted left by 3, plus the wire type.
     */
    public static final class ExpTemplateInfo extends MessageNano {
        private static volatile ExpTemplateInfo[] _emptyArray;
        public String resId;
        public int type;
        public String imgUrl;
        public int left;
        public int top;
        public int width;
        public int height;

        /**
         * Hands out one shared zero-length array. The volatile field and the second null check
         * under the lock keep it a single instance when threads race.
         */
        public static ExpTemplateInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ExpTemplateInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ExpTemplateInfo() {
            clear();
        }

        public ExpTemplateInfo clear() {
            this.resId = "";
            this.type = 0;
            this.imgUrl = "";
            this.left = 0;
            this.top = 0;
            this.width = 0;
            this.height = 0;
            // -1 marks the cached size as stale, so the next size query recomputes it after the
            // reset.
            this.cachedSize = -1;
            return this;
        }

        /**
         * Empty strings and zeros are not written, so on the wire they read back the same as unset
         * fields. A negative int32 takes ten bytes.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.resId != null && !this.resId.equals("")) {
                output.writeString(1, this.resId);
            }
            if (this.type != 0) {
                output.writeInt32(2, this.type);
            }
            if (this.imgUrl != null && !this.imgUrl.equals("")) {
                output.writeString(3, this.imgUrl);
            }
            if (this.left != 0) {
                output.writeInt32(4, this.left);
            }
            if (this.top != 0) {
                output.writeInt32(5, this.top);
            }
            if (this.width != 0) {
                output.writeInt32(6, this.width);
            }
            if (this.height != 0) {
                output.writeInt32(7, this.height);
            }
            super.writeTo(output);
        }

        /**
         * These conditions must match writeTo one for one. Otherwise the cached size disagrees
         * with the bytes written, and an enclosing message gets a wrong length prefix.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.resId != null && !this.resId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.resId);
            }
            if (this.type != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.type);
            }
            if (this.imgUrl != null && !this.imgUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.imgUrl);
            }
            if (this.left != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.left);
            }
            if (this.top != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, this.top);
            }
            if (this.width != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(6, this.width);
            }
            if (this.height != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(7, this.height);
            }
            return size;
        }

        @Override
        public ExpTemplateInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // readTag yields 0 at the end of input, which ends a top-level parse.
                    case 0:
                        return this;
                    // 10 is field 1 with wire type 2 (length-delimited), and 16 below is field 2
                    // as a varint. A field seen twice keeps its last value.
                    case 10: {
                        this.resId = input.readString();
                        break;
                    }
                    case 16: {
                        this.type = input.readInt32();
                        break;
                    }
                    case 26: {
                        this.imgUrl = input.readString();
                        break;
                    }
                    case 32: {
                        this.left = input.readInt32();
                        break;
                    }
                    case 40: {
                        this.top = input.readInt32();
                        break;
                    }
                    case 48: {
                        this.width = input.readInt32();
                        break;
                    }
                    case 56: {
                        this.height = input.readInt32();
                        break;
                    }
                    default: {
                        // Unknown fields are skipped. A false return means an end-group tag, which
                        // closes this message.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static ExpTemplateInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ExpTemplateInfo(), data);
        }

        public static ExpTemplateInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ExpTemplateInfo().mergeFrom(input);
        }
    }
}
