package com.iflytek.inputmethod.blc.pb.translate.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.iflytek.inputmethod.blc.pb.nano.CommonProtos;

import java.io.IOException;

/**
 * Cloud translation of the typed text.
 * <p>
 * Messages in the shape protobuf-javanano generates. No .proto ships with the app: the field
 * numbers here are this project's own, chosen in the order the fields are listed.
 */
public final class GetTranslatedText {

    private GetTranslatedText() {
    }

    /**
     * Request for a cloud translation: the common header, the text and its from and to values.
     * Fields 1 to 4 must keep the numbers used in writeTo, computeSerializedSize and mergeFrom
     * alike.
     */
    public static final class ClientTranslationReq extends MessageNano {
        private static volatile ClientTranslationReq[] _emptyArray;
        public CommonProtos.CommonRequest base;
        public String content;
        public String from;
        public String to;

        /**
         * Shared zero-length array, made once under the library lock. The field is volatile so
         * that another thread never sees a half-built array.
         */
        public static ClientTranslationReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ClientTranslationReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ClientTranslationReq() {
            clear();
        }

        public ClientTranslationReq clear() {
            this.base = null;
            this.content = "";
            this.from = "";
            this.to = "";
            // -1 marks the size as not yet computed, so the next getSerializedSize recomputes it
            // after any change.
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.base != null) {
                output.writeMessage(1, this.base);
            }
            // Empty strings are not written, so a reader cannot tell "" from an absent field; both
            // read back as "".
            if (this.content != null && !this.content.equals("")) {
                output.writeString(2, this.content);
            }
            if (this.from != null && !this.from.equals("")) {
                output.writeString(3, this.from);
            }
            if (this.to != null && !this.to.equals("")) {
                output.writeString(4, this.to);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.base != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.base);
            }
            if (this.content != null && !this.content.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.content);
            }
            if (this.from != null && !this.from.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.from);
            }
            if (this.to != null && !this.to.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.to);
            }
            return size;
        }

        @Override
        public ClientTranslationReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                // A tag is (field number << 3) | wire type. Length-delimited fields have wire type
                // 2, so field 2 gives (2 << 3) | 2 = 18.
                int tag = input.readTag();
                switch (tag) {
                    // Tag 0 means the input has ended.
                    case 0:
                        return this;
                    case 10: {
                        // A repeated field 1 merges into the existing header rather than replacing
                        // it.
                        if (this.base == null) {
                            this.base = new CommonProtos.CommonRequest();
                        }
                        input.readMessage(this.base);
                        break;
                    }
                    case 18: {
                        this.content = input.readString();
                        break;
                    }
                    case 26: {
                        this.from = input.readString();
                        break;
                    }
                    case 34: {
                        this.to = input.readString();
                        break;
                    }
                    default: {
                        // Unknown fields are skipped. A false return (an end-group tag) ends this
                        // message.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static ClientTranslationReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            // Malformed bytes throw InvalidProtocolBufferNanoException.
            return MessageNano.mergeFrom(new ClientTranslationReq(), data);
        }

        public static ClientTranslationReq parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ClientTranslationReq().mergeFrom(input);
        }
    }

    /**
     * Server reply: the common header and the translated items in order.
     */
    public static final class ClientTranslationResponse extends MessageNano {
        private static volatile ClientTranslationResponse[] _emptyArray;
        public CommonProtos.CommonResponse base;
        public TranslationItem[] items;

        public static ClientTranslationResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ClientTranslationResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ClientTranslationResponse() {
            clear();
        }

        public ClientTranslationResponse clear() {
            this.base = null;
            // Starts as the shared empty array, so a fresh or cleared message never holds null
            // items.
            this.items = TranslationItem.emptyArray();
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.base != null) {
                output.writeMessage(1, this.base);
            }
            // Null elements are skipped, so fewer items than items.length may go on the wire.
            if (this.items != null && this.items.length > 0) {
                for (TranslationItem element : this.items) {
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
                for (TranslationItem element : this.items) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }
            return size;
        }

        @Override
        public ClientTranslationResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                        // Counts the run of consecutive field-2 entries ahead without consuming
                        // them. Existing items are kept and the new ones appended: 2 held and 3
                        // read make an array of 5, filled at 2 to 4.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        int i = this.items == null ? 0 : this.items.length;
                        TranslationItem[] newArray = new TranslationItem[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.items, 0, newArray, 0, i);
                        }
                        // Each item but the last is followed by a readTag that consumes the next
                        // tag-18. The tag after the last item is left for the outer loop.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new TranslationItem();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new TranslationItem();
                        input.readMessage(newArray[i]);
                        this.items = newArray;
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

        public static ClientTranslationResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ClientTranslationResponse(), data);
        }

        public static ClientTranslationResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ClientTranslationResponse().mergeFrom(input);
        }
    }

    /**
     * One translation result; an empty string reads back as "".
     */
    public static final class TranslationItem extends MessageNano {
        private static volatile TranslationItem[] _emptyArray;
        public String translated;

        public static TranslationItem[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new TranslationItem[0];
                    }
                }
            }
            return _emptyArray;
        }

        public TranslationItem() {
            clear();
        }

        public TranslationItem clear() {
            this.translated = "";
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.translated != null && !this.translated.equals("")) {
                output.writeString(1, this.translated);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.translated != null && !this.translated.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.translated);
            }
            return size;
        }

        @Override
        public TranslationItem mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        this.translated = input.readString();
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

        public static TranslationItem parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new TranslationItem(), data);
        }

        public static TranslationItem parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new TranslationItem().mergeFrom(input);
        }
    }
}
