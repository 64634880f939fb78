package com.iflytek.inputmethod.blc.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Updates of the skins the user subscribed to.
 * <p>
 * Messages in the shape protobuf-javanano generates. No .proto ships with the app: the field
 * numbers here are this project's own, chosen in the order the fields are listed.
 */
public final class SubscribedThemeUpdateProtos {

    private SubscribedThemeUpdateProtos() {
    }

    /**
     * Request for updates of subscribed skins. lastmsgid is repeated field 2, written as one tag
     * per element.
     */
    public static final class SubscribedThemeUpdateRequest extends MessageNano {
        private static volatile SubscribedThemeUpdateRequest[] _emptyArray;
        public CommonProtos.CommonRequest base;
        public String[] lastmsgid;

        public static SubscribedThemeUpdateRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SubscribedThemeUpdateRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public SubscribedThemeUpdateRequest() {
            clear();
        }

        public SubscribedThemeUpdateRequest clear() {
            this.base = null;
            // Cleared to the library's shared empty array rather than null, so a fresh request can
            // be looped over directly. writeTo still accepts null.
            this.lastmsgid = WireFormatNano.EMPTY_STRING_ARRAY;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.base != null) {
                output.writeMessage(1, this.base);
            }
            if (this.lastmsgid != null && this.lastmsgid.length > 0) {
                for (String element : this.lastmsgid) {
                    // Null elements are skipped, so the receiver may get fewer ids than the array
                    // holds. An empty string is still written, because only null is checked.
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
            // Must skip exactly the elements writeTo skips, or the size will not match the written
            // bytes.
            if (this.lastmsgid != null && this.lastmsgid.length > 0) {
                for (String element : this.lastmsgid) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeStringSize(2, element);
                    }
                }
            }
            return size;
        }

        @Override
        public SubscribedThemeUpdateRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                // 10 is field 1 and 18 is field 2, both length-delimited. Tag 0 ends the input.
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
                        // Counts this tag and the field-2 tags directly after it, then rewinds, so
                        // one allocation covers the whole run. Values are appended to the ids
                        // already held: with 2 held and a run of 3, the array becomes 5 long and
                        // indices 2 to 4 are filled. A later run that is not adjacent grows the
                        // array again.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        int i = this.lastmsgid == null ? 0 : this.lastmsgid.length;
                        String[] newArray = new String[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.lastmsgid, 0, newArray, 0, i);
                        }
                        // Every element but the last is followed by a tag already known to be 18,
                        // which is consumed here. The tag after the last element is left for the
                        // outer loop to read.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readString();
                            input.readTag();
                        }
                        newArray[i] = input.readString();
                        this.lastmsgid = newArray;
                        break;
                    }
                    default: {
                        // Unknown fields are skipped and not kept. An end-group tag ends the
                        // message early.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static SubscribedThemeUpdateRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SubscribedThemeUpdateRequest(), data);
        }

        public static SubscribedThemeUpdateRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new SubscribedThemeUpdateRequest().mergeFrom(input);
        }
    }

    /**
     * Holds only the shared response header in field 1. Any other field in the input is skipped on
     * parse.
     */
    public static final class SubscribedThemeUpdateResponse extends MessageNano {
        private static volatile SubscribedThemeUpdateResponse[] _emptyArray;
        public CommonProtos.CommonResponse base;

        public static SubscribedThemeUpdateResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SubscribedThemeUpdateResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public SubscribedThemeUpdateResponse() {
            clear();
        }

        public SubscribedThemeUpdateResponse clear() {
            this.base = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.base != null) {
                output.writeMessage(1, this.base);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.base != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.base);
            }
            return size;
        }

        @Override
        public SubscribedThemeUpdateResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static SubscribedThemeUpdateResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SubscribedThemeUpdateResponse(), data);
        }

        public static SubscribedThemeUpdateResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new SubscribedThemeUpdateResponse().mergeFrom(input);
        }
    }
}
