package com.iflytek.inputmethod.blc.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Hot search words of the skin shop.
 * <p>
 * Messages in the shape protobuf-javanano generates. No .proto ships with the app: the field
 * numbers here are this project's own, chosen in the order the fields are listed.
 */
public final class GetThemeHotProtos {

    private GetThemeHotProtos() {
    }

    /**
     * Same fields and numbers as ThemeCtgRequest: base 1, moreId 2, size 3. Empty strings and a
     * null base are not sent.
     */
    public static final class ThemeHotSearchRequest extends MessageNano {
        private static volatile ThemeHotSearchRequest[] _emptyArray;
        public CommonProtos.CommonRequest base;
        public String moreId;
        public String size;

        public static ThemeHotSearchRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ThemeHotSearchRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ThemeHotSearchRequest() {
            clear();
        }

        /**
         * cachedSize -1 forces a fresh size computation after the reset.
         */
        public ThemeHotSearchRequest clear() {
            this.base = null;
            this.moreId = "";
            this.size = "";
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.base != null) {
                output.writeMessage(1, this.base);
            }
            if (this.moreId != null && !this.moreId.equals("")) {
                output.writeString(2, this.moreId);
            }
            if (this.size != null && !this.size.equals("")) {
                output.writeString(3, this.size);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // The local int named size shadows the string field, so the field is only reachable as
            // this.size in this method.
            int size = super.computeSerializedSize();
            if (this.base != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.base);
            }
            if (this.moreId != null && !this.moreId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.moreId);
            }
            if (this.size != null && !this.size.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.size);
            }
            return size;
        }

        @Override
        public ThemeHotSearchRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        // Reuses an existing base, so a second field 1 merges into it.
                        if (this.base == null) {
                            this.base = new CommonProtos.CommonRequest();
                        }
                        input.readMessage(this.base);
                        break;
                    }
                    case 18: {
                        this.moreId = input.readString();
                        break;
                    }
                    case 26: {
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

        public static ThemeHotSearchRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ThemeHotSearchRequest(), data);
        }

        public static ThemeHotSearchRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ThemeHotSearchRequest().mergeFrom(input);
        }
    }

    public static final class ThemeHotSearchResponse extends MessageNano {
        private static volatile ThemeHotSearchResponse[] _emptyArray;
        public CommonProtos.CommonResponse base;
        public String[] hotTags;

        public static ThemeHotSearchResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ThemeHotSearchResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ThemeHotSearchResponse() {
            clear();
        }

        public ThemeHotSearchResponse clear() {
            this.base = null;
            // A shared zero-length array, so after clear() hotTags is empty rather than null.
            this.hotTags = WireFormatNano.EMPTY_STRING_ARRAY;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.base != null) {
                output.writeMessage(1, this.base);
            }
            // Only null elements are skipped. Unlike the singular strings, an empty tag is
            // written, so "" entries survive a round trip.
            if (this.hotTags != null && this.hotTags.length > 0) {
                for (String element : this.hotTags) {
                    if (element != null) {
                        output.writeString(2, element);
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
            if (this.hotTags != null && this.hotTags.length > 0) {
                for (String element : this.hotTags) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeStringSize(2, element);
                    }
                }
            }
            return size;
        }

        @Override
        public ThemeHotSearchResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                // Tag 10 is field 1 and tag 18 is field 2, both length-delimited; 0 means end of
                // input.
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
                        // Counts this tag and the run of tag-18 strings straight after it, then
                        // rewinds. New tags are appended after those already held, so merging
                        // twice joins both lists.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        int i = this.hotTags == null ? 0 : this.hotTags.length;
                        String[] newArray = new String[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.hotTags, 0, newArray, 0, i);
                        }
                        // Each string but the last is followed by readTag to consume the next tag
                        // 18. The last leaves the following tag to the outer loop. Example: 1 tag
                        // held and a run of 2 give 3 slots, with index 1 read here and index 2
                        // below.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readString();
                            input.readTag();
                        }
                        newArray[i] = input.readString();
                        this.hotTags = newArray;
                        break;
                    }
                    default: {
                        // Unknown fields are skipped, not kept. false means an end-group tag,
                        // which ends the message.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static ThemeHotSearchResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ThemeHotSearchResponse(), data);
        }

        public static ThemeHotSearchResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ThemeHotSearchResponse().mergeFrom(input);
        }
    }
}
