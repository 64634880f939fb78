package com.iflytek.inputmethod.blc.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Operation cards of a page, paged by the last card and resource ids.
 * <p>
 * Messages in the shape protobuf-javanano generates. No .proto ships with the app: the field
 * numbers here are this project's own, chosen in the order the fields are listed.
 */
public final class GetCardContentProtos {

    /**
     * Holder for the nested message classes only; it is never instantiated.
     */
    private GetCardContentProtos() {
    }

    /**
     * Asks for a page of cards. moreCardId and moreResId mark where the previous page ended, and
     * an empty id is not sent at all.
     */
    public static final class GetCardContentRequest extends MessageNano {
        private static volatile GetCardContentRequest[] _emptyArray;
        public CommonProtos.CommonRequest base;
        public String moreCardId;
        public String moreResId;
        /**
         * A size of 0 is not written, so the receiver reads a missing size as 0.
         */
        public int size;
        public boolean getAll;

        public static GetCardContentRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetCardContentRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetCardContentRequest() {
            clear();
        }

        public GetCardContentRequest clear() {
            this.base = null;
            this.moreCardId = "";
            this.moreResId = "";
            this.size = 0;
            this.getAll = false;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.base != null) {
                output.writeMessage(1, this.base);
            }
            if (this.moreCardId != null && !this.moreCardId.equals("")) {
                output.writeString(2, this.moreCardId);
            }
            if (this.moreResId != null && !this.moreResId.equals("")) {
                output.writeString(3, this.moreResId);
            }
            // A negative int32 is sign-extended and takes a 10-byte varint.
            if (this.size != 0) {
                output.writeInt32(4, this.size);
            }
            // Written only when true, since false is the default and stays off the wire.
            if (this.getAll) {
                output.writeBool(5, this.getAll);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // This local size shadows the size field, so the field must be reached through
            // this.size below.
            int size = super.computeSerializedSize();
            if (this.base != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.base);
            }
            if (this.moreCardId != null && !this.moreCardId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.moreCardId);
            }
            if (this.moreResId != null && !this.moreResId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.moreResId);
            }
            if (this.size != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.size);
            }
            if (this.getAll) {
                size += CodedOutputByteBufferNano.computeBoolSize(5, this.getAll);
            }
            return size;
        }

        @Override
        public GetCardContentRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                        this.moreCardId = input.readString();
                        break;
                    }
                    case 26: {
                        this.moreResId = input.readString();
                        break;
                    }
                    // 32 is field 4 and 40 is field 5, both varints (wire type 0).
                    case 32: {
                        this.size = input.readInt32();
                        break;
                    }
                    case 40: {
                        this.getAll = input.readBool();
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

        public static GetCardContentRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetCardContentRequest(), data);
        }

        public static GetCardContentRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GetCardContentRequest().mergeFrom(input);
        }
    }

    /**
     * One page of cards, kept in the order they appear in the input.
     */
    public static final class GetCardContentResponse extends MessageNano {
        private static volatile GetCardContentResponse[] _emptyArray;
        public CommonProtos.CommonResponse base;
        public CardCommonProtos.CardContent[] cards;

        public static GetCardContentResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetCardContentResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetCardContentResponse() {
            clear();
        }

        public GetCardContentResponse clear() {
            this.base = null;
            // After clear, cards is the shared zero-length array rather than null, so it can be
            // looped over without a null check.
            this.cards = CardCommonProtos.CardContent.emptyArray();
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.base != null) {
                output.writeMessage(1, this.base);
            }
            // Null entries are skipped both here and when sizing, so fewer cards can go on the
            // wire than cards.length.
            if (this.cards != null && this.cards.length > 0) {
                for (CardCommonProtos.CardContent element : this.cards) {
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
            if (this.cards != null && this.cards.length > 0) {
                for (CardCommonProtos.CardContent element : this.cards) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }
            return size;
        }

        @Override
        public GetCardContentResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                        // The first tag 18 is already read. This counts how many tags 18 follow
                        // back to back without moving the position, so the array grows once for
                        // the whole run. Cards already held are kept and the new ones appended.
                        // For example, 2 held cards and a run of 3 give an array of 5, filled at
                        // indexes 2 to 4.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        int i = this.cards == null ? 0 : this.cards.length;
                        CardCommonProtos.CardContent[] newArray = new CardCommonProtos.CardContent[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.cards, 0, newArray, 0, i);
                        }
                        // After each element but the last, readTag consumes the tag 18 of the next
                        // element. The last element is read without it, so the loop above reads
                        // whatever tag follows the run.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new CardCommonProtos.CardContent();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new CardCommonProtos.CardContent();
                        input.readMessage(newArray[i]);
                        this.cards = newArray;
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

        public static GetCardContentResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetCardContentResponse(), data);
        }

        public static GetCardContentResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GetCardContentResponse().mergeFrom(input);
        }
    }
}
