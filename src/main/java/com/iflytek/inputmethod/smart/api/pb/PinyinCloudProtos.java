package com.iflytek.inputmethod.smart.api.pb;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Messages of the pinyin cloud request (protocol version 2.0): the request carries the typed
 * input with its match/fuzzy/language settings and key-value extras; the response carries a code
 * and the result words. Field numbers follow the order of the fields.
 */
public interface PinyinCloudProtos {

    /**
     * One key-value pair sent in RequestMsg.extra: k is string field 1 and v is string field 2.
     */
    final class KVParams extends MessageNano {
        /**
         * A single shared zero-length array, created lazily under the lock that all nano messages
         * share; volatile, so a thread that sees it non-null also sees it fully built.
         */
        private static volatile KVParams[] emptyArrayCache;
        public String k;
        public String v;

        public static KVParams[] emptyArray() {
            if (emptyArrayCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyArrayCache == null) {
                        emptyArrayCache = new KVParams[0];
                    }
                }
            }
            return emptyArrayCache;
        }

        public KVParams() {
            clear();
        }

        /**
         * Returns this so calls can chain; a cachedSize of -1 means the size has not been computed
         * yet.
         */
        public final KVParams clear() {
            this.k = "";
            this.v = "";
            this.cachedSize = -1;
            return this;
        }

        @Override
        public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Null and empty strings are not written, so a reader gets "" back for both and cannot
            // tell them apart from an absent field.
            if (this.k != null && !this.k.equals("")) {
                output.writeString(1, this.k);
            }
            if (this.v != null && !this.v.equals("")) {
                output.writeString(2, this.v);
            }
            super.writeTo(output);
        }

        @Override
        protected final int computeSerializedSize() {
            // This must follow writeTo condition for condition, because when the message is nested
            // this size is written as its length prefix and a mismatch corrupts the stream. For
            // example, k="a" with v="" gives 3 bytes: tag 10, length 1, and one byte for 'a'.
            int size = super.computeSerializedSize();
            if (this.k != null && !this.k.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.k);
            }
            if (this.v != null && !this.v.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.v);
            }
            return size;
        }

        @Override
        public final KVParams mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // readTag returns 0 at the end of the input, which ends the message.
                    case 0:
                        return this;
                    // A tag is the field number times 8 plus the wire type: 10 is field 1 and 18
                    // is field 2, both length-delimited (type 2).
                    case 10: {
                        this.k = input.readString();
                        break;
                    }
                    case 18: {
                        this.v = input.readString();
                        break;
                    }
                    default: {
                        // Unknown fields are skipped; false comes back for an end-group tag, which
                        // ends this message.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * The request body. extra may hold any number of KVParams, each written as repeated field 5.
     */
    final class RequestMsg extends MessageNano {
        public String input;
        public int mth;
        public int fzy;
        public int lang;
        public KVParams[] extra;
        public String context;
        public int length;

        public RequestMsg() {
            clear();
        }

        public final RequestMsg clear() {
            this.input = "";
            this.mth = 0;
            this.fzy = 0;
            this.lang = 0;
            // A shared empty array rather than null, so an empty extra writes nothing; a null
            // extra is also accepted and skipped.
            this.extra = KVParams.emptyArray();
            this.context = "";
            this.length = 0;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.input != null && !this.input.equals("")) {
                output.writeString(1, this.input);
            }
            // Zero ints are not written, as with empty strings, so 0 and unset read back the same.
            if (this.mth != 0) {
                output.writeInt32(2, this.mth);
            }
            if (this.fzy != 0) {
                output.writeInt32(3, this.fzy);
            }
            if (this.lang != 0) {
                output.writeInt32(4, this.lang);
            }
            if (this.extra != null) {
                for (KVParams param : this.extra) {
                    // Null entries are skipped both here and in computeSerializedSize, which keeps
                    // the two in step.
                    if (param != null) {
                        output.writeMessage(5, param);
                    }
                }
            }
            if (this.context != null && !this.context.equals("")) {
                output.writeString(6, this.context);
            }
            if (this.length != 0) {
                output.writeInt32(7, this.length);
            }
            super.writeTo(output);
        }

        @Override
        protected final int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.input != null && !this.input.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.input);
            }
            if (this.mth != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.mth);
            }
            if (this.fzy != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.fzy);
            }
            if (this.lang != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.lang);
            }
            // For example, one KVParams of 3 bytes adds 5: one tag byte, one length byte and three
            // content bytes.
            if (this.extra != null) {
                for (KVParams param : this.extra) {
                    if (param != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(5, param);
                    }
                }
            }
            if (this.context != null && !this.context.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, this.context);
            }
            if (this.length != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(7, this.length);
            }
            return size;
        }

        @Override
        public final RequestMsg mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tags 10, 42 and 50 are the length-delimited fields 1, 5 and 6; tags 16, 24,
                    // 32 and 56 are the varint fields 2, 3, 4 and 7.
                    case 10: {
                        this.input = input.readString();
                        break;
                    }
                    case 16: {
                        this.mth = input.readInt32();
                        break;
                    }
                    case 24: {
                        this.fzy = input.readInt32();
                        break;
                    }
                    case 32: {
                        this.lang = input.readInt32();
                        break;
                    }
                    case 42: {
                        // Counts this run of consecutive tag-42 entries, the current one included,
                        // without consuming them, so the array grows once for the whole run.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 42);
                        // Appends to any entries already present, so a second merge or a run
                        // broken by other fields concatenates rather than replaces: 2 existing
                        // entries plus a run of 3 give 5.
                        int i = this.extra == null ? 0 : this.extra.length;
                        KVParams[] newArray = new KVParams[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.extra, 0, newArray, 0, i);
                        }
                        // Every entry but the last reads the following tag, which is known to be
                        // 42 because the run was counted.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new KVParams();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // the last one, without reading the tag that follows it
                        newArray[i] = new KVParams();
                        input.readMessage(newArray[i]);
                        this.extra = newArray;
                        break;
                    }
                    case 50: {
                        this.context = input.readString();
                        break;
                    }
                    case 56: {
                        this.length = input.readInt32();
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
    }

    /**
     * One result word: hanzi is string field 1, incode is string field 2 and type is varint field
     * 3.
     */
    final class Results extends MessageNano {
        private static volatile Results[] emptyArrayCache;
        public String hanzi;
        public String incode;
        public int type;

        public static Results[] emptyArray() {
            if (emptyArrayCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyArrayCache == null) {
                        emptyArrayCache = new Results[0];
                    }
                }
            }
            return emptyArrayCache;
        }

        public Results() {
            clear();
        }

        public final Results clear() {
            this.hanzi = "";
            this.incode = "";
            this.type = 0;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.hanzi != null && !this.hanzi.equals("")) {
                output.writeString(1, this.hanzi);
            }
            if (this.incode != null && !this.incode.equals("")) {
                output.writeString(2, this.incode);
            }
            if (this.type != 0) {
                output.writeInt32(3, this.type);
            }
            super.writeTo(output);
        }

        @Override
        protected final int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.hanzi != null && !this.hanzi.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.hanzi);
            }
            if (this.incode != null && !this.incode.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.incode);
            }
            if (this.type != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.type);
            }
            return size;
        }

        @Override
        public final Results mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        this.hanzi = input.readString();
                        break;
                    }
                    case 18: {
                        this.incode = input.readString();
                        break;
                    }
                    case 24: {
                        this.type = input.readInt32();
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
    }

    /**
     * code is varint field 1 (tag 8); results is repeated field 2 (tag 18), merged the same way as
     * RequestMsg.extra.
     */
    final class ResponseMsg extends MessageNano {
        public int code;
        public Results[] results;

        public ResponseMsg() {
            clear();
        }

        public final ResponseMsg clear() {
            this.code = 0;
            this.results = Results.emptyArray();
            this.cachedSize = -1;
            return this;
        }

        @Override
        public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.code != 0) {
                output.writeInt32(1, this.code);
            }
            if (this.results != null) {
                for (Results result : this.results) {
                    if (result != null) {
                        output.writeMessage(2, result);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected final int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.code != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.code);
            }
            if (this.results != null) {
                for (Results result : this.results) {
                    if (result != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, result);
                    }
                }
            }
            return size;
        }

        @Override
        public final ResponseMsg mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        this.code = input.readInt32();
                        break;
                    }
                    case 18: {
                        // Same run counting and appending as extra: existing results are kept and
                        // the new run is added after them.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        int i = this.results == null ? 0 : this.results.length;
                        Results[] newArray = new Results[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.results, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new Results();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // the last one, without reading the tag that follows it
                        newArray[i] = new Results();
                        input.readMessage(newArray[i]);
                        this.results = newArray;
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

        /**
         * Throws InvalidProtocolBufferNanoException on malformed data. Empty input or a response
         * without field 1 reads as code 0 with no results, the same as a new message.
         */
        public static ResponseMsg parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ResponseMsg(), data);
        }
    }
}
