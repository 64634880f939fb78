package com.iflytek.inputmethod.blc.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Games the keyboard adapts to (white list).
 * <p>
 * Messages in the shape protobuf-javanano generates. No .proto ships with the app: the field
 * numbers here are this project's own, chosen in the order the fields are listed.
 */
public final class GetGameListProtos {

    /**
     * Only a holder for the nested message types, so it is never instantiated.
     */
    private GetGameListProtos() {
    }

    /**
     * Request for the game white list: a shared request header as field 1 and a timestamp string
     * as field 2.
     */
    public static final class GameAdaptRequest extends MessageNano {
        private static volatile GameAdaptRequest[] _emptyArray;
        public CommonProtos.CommonRequest base;
        public String timestamp;

        /**
         * Creates one shared zero-length array on first use, with double-checked locking. The
         * volatile field lets other threads see the finished array, and an empty array can be
         * shared because it has nothing to change.
         */
        public static GameAdaptRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GameAdaptRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GameAdaptRequest() {
            clear();
        }

        /**
         * Resets every field to its default and returns this, so a message can be reused. A
         * cachedSize of -1 marks the size as not yet computed.
         */
        public GameAdaptRequest clear() {
            this.base = null;
            this.timestamp = "";
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Fields at their default (a null message, or a null or empty string) are not written,
            // so a reader gets the clear() defaults back.
            if (this.base != null) {
                output.writeMessage(1, this.base);
            }
            if (this.timestamp != null && !this.timestamp.equals("")) {
                output.writeString(2, this.timestamp);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // This must test the same fields under the same conditions as writeTo. Otherwise the
            // length prefix a parent writes for this message will not match the bytes actually
            // written.
            int size = super.computeSerializedSize();
            if (this.base != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.base);
            }
            if (this.timestamp != null && !this.timestamp.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.timestamp);
            }
            return size;
        }

        @Override
        public GameAdaptRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                // A tag is the field number shifted left three bits, ORed with wire type 2
                // (length-delimited): field 1 gives 10 and field 2 gives 18. A tag of 0 means the
                // input is used up.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        // An existing header is merged into rather than replaced, so repeated
                        // occurrences of field 1 combine their contents.
                        if (this.base == null) {
                            this.base = new CommonProtos.CommonRequest();
                        }
                        input.readMessage(this.base);
                        break;
                    }
                    case 18: {
                        // A later occurrence of a string field overwrites the earlier one.
                        this.timestamp = input.readString();
                        break;
                    }
                    default: {
                        // Unknown fields are skipped and not kept. A false result means an
                        // end-group tag, which ends this message.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        /**
         * Malformed bytes raise InvalidProtocolBufferNanoException.
         */
        public static GameAdaptRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GameAdaptRequest(), data);
        }

        public static GameAdaptRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GameAdaptRequest().mergeFrom(input);
        }
    }

    /**
     * Response: header (1), timestamp (2) and the game white list as repeated field 3 (tag 26).
     */
    public static final class GameAdaptResponse extends MessageNano {
        private static volatile GameAdaptResponse[] _emptyArray;
        public CommonProtos.CommonResponse base;
        public String timestamp;
        public GameItem[] whilteList;

        public static GameAdaptResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GameAdaptResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GameAdaptResponse() {
            clear();
        }

        public GameAdaptResponse clear() {
            this.base = null;
            this.timestamp = "";
            // Starts as the shared empty array, so whilteList is non-null after clear(). The
            // writers still accept a null set by callers.
            this.whilteList = GameItem.emptyArray();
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
            // Null entries are skipped here and in computeSerializedSize alike, so they disappear
            // on a round trip.
            if (this.whilteList != null && this.whilteList.length > 0) {
                for (GameItem element : this.whilteList) {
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
            if (this.whilteList != null && this.whilteList.length > 0) {
                for (GameItem element : this.whilteList) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(3, element);
                    }
                }
            }
            return size;
        }

        @Override
        public GameAdaptResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                    case 26: {
                        // Counts the run of consecutive tag-26 entries, starting with the one just
                        // read, and leaves the input position unchanged.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                        // New entries go after any already held, so merging twice concatenates the
                        // lists. Example: 2 held plus a run of 3 gives 5 slots. Slots 0 and 1 are
                        // copied, 2 and 3 are read in the loop, and 4 is read after it.
                        int i = this.whilteList == null ? 0 : this.whilteList.length;
                        GameItem[] newArray = new GameItem[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.whilteList, 0, newArray, 0, i);
                        }
                        // Every element but the last is followed by reading its successor's tag,
                        // which the count above guarantees is 26. The last element is read without
                        // consuming the next tag, so the outer loop still sees that tag.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new GameItem();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new GameItem();
                        input.readMessage(newArray[i]);
                        this.whilteList = newArray;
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

        public static GameAdaptResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GameAdaptResponse(), data);
        }

        public static GameAdaptResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GameAdaptResponse().mergeFrom(input);
        }
    }

    /**
     * One game entry: four strings numbered 1 to 4 in listing order, giving tags 10, 18, 26 and
     * 34.
     */
    public static final class GameItem extends MessageNano {
        private static volatile GameItem[] _emptyArray;
        public String name;
        public String pkgName;
        public String signature;
        public String version;

        public static GameItem[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GameItem[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GameItem() {
            clear();
        }

        public GameItem clear() {
            this.name = "";
            this.pkgName = "";
            this.signature = "";
            this.version = "";
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.name != null && !this.name.equals("")) {
                output.writeString(1, this.name);
            }
            if (this.pkgName != null && !this.pkgName.equals("")) {
                output.writeString(2, this.pkgName);
            }
            if (this.signature != null && !this.signature.equals("")) {
                output.writeString(3, this.signature);
            }
            if (this.version != null && !this.version.equals("")) {
                output.writeString(4, this.version);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.name != null && !this.name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.name);
            }
            if (this.pkgName != null && !this.pkgName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.pkgName);
            }
            if (this.signature != null && !this.signature.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.signature);
            }
            if (this.version != null && !this.version.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.version);
            }
            return size;
        }

        @Override
        public GameItem mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        this.name = input.readString();
                        break;
                    }
                    case 18: {
                        this.pkgName = input.readString();
                        break;
                    }
                    case 26: {
                        this.signature = input.readString();
                        break;
                    }
                    case 34: {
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

        public static GameItem parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GameItem(), data);
        }

        public static GameItem parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GameItem().mergeFrom(input);
        }
    }
}
