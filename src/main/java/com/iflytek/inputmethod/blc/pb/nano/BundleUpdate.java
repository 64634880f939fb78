package com.iflytek.inputmethod.blc.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Plug-in bundle update query: the request names the last check time, the response lists the bundles to fetch.
 * <p>
 * Messages in the shape protobuf-javanano generates. No .proto ships with the app: the field
 * numbers here are this project's own, chosen in the order the fields are listed.
 */
public final class BundleUpdate {

    /**
     * Holder for the nested message types only; it is never instantiated.
     */
    private BundleUpdate() {
    }

    /**
     * Request body. Both fields are optional on the wire: a null base or an empty timestamp is
     * simply not sent.
     */
    public static final class BundleUpdateRequest extends MessageNano {
        private static volatile BundleUpdateRequest[] _emptyArray;
        public CommonProtos.CommonRequest base;
        public String timestamp;

        /**
         * One shared zero-length array, created under the library's lazy-init lock. The volatile
         * field lets the unlocked first check see a fully built array. Since it has no slots,
         * every caller can be given the same instance.
         */
        public static BundleUpdateRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new BundleUpdateRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public BundleUpdateRequest() {
            clear();
        }

        /**
         * Restores the defaults and sets cachedSize to -1, so the next size query recomputes
         * instead of reusing a stale length. Returns this for chaining.
         */
        public BundleUpdateRequest clear() {
            this.base = null;
            this.timestamp = "";
            this.cachedSize = -1;
            return this;
        }

        /**
         * Writes fields in ascending number order and skips any field at its default. A null and
         * an empty timestamp therefore produce the same bytes, and both read back as "". This must
         * stay in step with computeSerializedSize: the computed size becomes the length prefix
         * when this message is nested, and a mismatch corrupts everything written after it.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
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
            // Counts exactly the fields writeTo emits, under the same conditions.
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
        public BundleUpdateRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                // Each tag is (field number << 3) | wire type. 10 is field 1 and 18 is field 2,
                // both length-delimited (type 2). Tag 0 means the input is exhausted.
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        // If base arrives more than once, the later copy is merged into the
                        // existing object rather than replacing it, as protobuf requires for
                        // embedded messages.
                        if (this.base == null) {
                            this.base = new CommonProtos.CommonRequest();
                        }
                        input.readMessage(this.base);
                        break;
                    }
                    case 18: {
                        // A string seen more than once keeps its last value.
                        this.timestamp = input.readString();
                        break;
                    }
                    default: {
                        // Unknown fields are skipped, so fields added later are tolerated. A false
                        // return marks an end-group tag, which ends this message.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        /**
         * Throws InvalidProtocolBufferNanoException on malformed or truncated bytes.
         */
        public static BundleUpdateRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new BundleUpdateRequest(), data);
        }

        public static BundleUpdateRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new BundleUpdateRequest().mergeFrom(input);
        }
    }

    /**
     * Response body. bundles is field 3 and repeated; its tag is 26 (3 << 3 | 2).
     */
    public static final class BundleUpdateResponse extends MessageNano {
        private static volatile BundleUpdateResponse[] _emptyArray;
        public CommonProtos.CommonResponse base;
        public String timestamp;
        public BundleInfo[] bundles;

        public static BundleUpdateResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new BundleUpdateResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public BundleUpdateResponse() {
            clear();
        }

        public BundleUpdateResponse clear() {
            this.base = null;
            this.timestamp = "";
            this.bundles = BundleInfo.emptyArray();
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
            // Null entries are skipped, so the count written can be less than bundles.length.
            // computeSerializedSize skips them the same way.
            if (this.bundles != null && this.bundles.length > 0) {
                for (BundleInfo element : this.bundles) {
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
            if (this.bundles != null && this.bundles.length > 0) {
                for (BundleInfo element : this.bundles) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(3, element);
                    }
                }
            }
            return size;
        }

        @Override
        public BundleUpdateResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                        // Counts this record and the consecutive ones with the same tag that
                        // follow it, then rewinds, so the result is at least 1. New elements are
                        // appended after any already held, so several merges accumulate bundles.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                        int i = this.bundles == null ? 0 : this.bundles.length;
                        BundleInfo[] newArray = new BundleInfo[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.bundles, 0, newArray, 0, i);
                        }
                        // Every element except the last also consumes the tag that follows it,
                        // which is the next 26 counted above. The tag after the last element is
                        // left for the outer readTag. For example, with 2 bundles already held and
                        // 3 consecutive records, the array has 5 slots: indices 2 and 3 are read
                        // in this loop and index 4 below.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new BundleInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new BundleInfo();
                        input.readMessage(newArray[i]);
                        this.bundles = newArray;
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

        public static BundleUpdateResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new BundleUpdateResponse(), data);
        }

        public static BundleUpdateResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new BundleUpdateResponse().mergeFrom(input);
        }
    }

    /**
     * One bundle entry. size and md5 are carried as strings and are not parsed or checked here.
     */
    public static final class BundleInfo extends MessageNano {
        private static volatile BundleInfo[] _emptyArray;
        public String name;
        public String version;
        public String linkUrl;
        public String md5;
        public String size;
        public CommonProtos.Entry[] extras;

        public static BundleInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new BundleInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public BundleInfo() {
            clear();
        }

        public BundleInfo clear() {
            this.name = "";
            this.version = "";
            this.linkUrl = "";
            this.md5 = "";
            this.size = "";
            // extras starts as the shared empty array; replace it instead of writing into it.
            this.extras = CommonProtos.Entry.emptyArray();
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.name != null && !this.name.equals("")) {
                output.writeString(1, this.name);
            }
            if (this.version != null && !this.version.equals("")) {
                output.writeString(2, this.version);
            }
            if (this.linkUrl != null && !this.linkUrl.equals("")) {
                output.writeString(3, this.linkUrl);
            }
            if (this.md5 != null && !this.md5.equals("")) {
                output.writeString(4, this.md5);
            }
            if (this.size != null && !this.size.equals("")) {
                output.writeString(5, this.size);
            }
            if (this.extras != null && this.extras.length > 0) {
                for (CommonProtos.Entry element : this.extras) {
                    if (element != null) {
                        output.writeMessage(6, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.name != null && !this.name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.name);
            }
            if (this.version != null && !this.version.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.version);
            }
            if (this.linkUrl != null && !this.linkUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.linkUrl);
            }
            if (this.md5 != null && !this.md5.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.md5);
            }
            if (this.size != null && !this.size.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.size);
            }
            if (this.extras != null && this.extras.length > 0) {
                for (CommonProtos.Entry element : this.extras) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(6, element);
                    }
                }
            }
            return size;
        }

        @Override
        public BundleInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                // Tags 10 through 42 are fields 1 to 5, all length-delimited strings. Tag 50 is
                // field 6, the repeated extras, which are appended in the same way as bundles in
                // BundleUpdateResponse.
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        this.name = input.readString();
                        break;
                    }
                    case 18: {
                        this.version = input.readString();
                        break;
                    }
                    case 26: {
                        this.linkUrl = input.readString();
                        break;
                    }
                    case 34: {
                        this.md5 = input.readString();
                        break;
                    }
                    case 42: {
                        this.size = input.readString();
                        break;
                    }
                    case 50: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 50);
                        int i = this.extras == null ? 0 : this.extras.length;
                        CommonProtos.Entry[] newArray = new CommonProtos.Entry[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.extras, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new CommonProtos.Entry();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new CommonProtos.Entry();
                        input.readMessage(newArray[i]);
                        this.extras = newArray;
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

        public static BundleInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new BundleInfo(), data);
        }

        public static BundleInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new BundleInfo().mergeFrom(input);
        }
    }
}
