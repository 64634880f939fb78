package com.iflytek.inputmethod.blc.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Resource files by type (speech, language, chat backgrounds, ...).
 * <p>
 * Messages in the shape protobuf-javanano generates. No .proto ships with the app: the field
 * numbers here are this project's own, chosen in the order the fields are listed.
 */
public final class GetResFileProtos {

    private GetResFileProtos() {
    }

    /**
     * A list of ResItem entries, sent as repeated field 1. It has no other fields.
     */
    public static final class ResCategory extends MessageNano {
        /**
         * Shared zero-length array handed out by emptyArray(). It is volatile so that the
         * double-checked creation publishes a fully built array to other threads.
         */
        private static volatile ResCategory[] _emptyArray;
        public ResItem[] res;

        /**
         * Returns one shared zero-length array. Sharing is harmless because an empty array has no
         * slots to change. A caller that wants entries must build a new array.
         */
        public static ResCategory[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ResCategory[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ResCategory() {
            clear();
        }

        /**
         * Resets every field to its default and returns this for chaining. res becomes the shared
         * empty array, not null, so readers can take its length without a null check. A cachedSize
         * of -1 marks the encoded size as not yet computed.
         */
        public ResCategory clear() {
            this.res = ResItem.emptyArray();
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Null slots are skipped. computeSerializedSize must skip exactly the same slots,
            // because the size it caches becomes the length prefix when this message is nested. A
            // mismatch corrupts the enclosing message.
            if (this.res != null && this.res.length > 0) {
                for (ResItem element : this.res) {
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.res != null && this.res.length > 0) {
                for (ResItem element : this.res) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        /**
         * Reads fields until the input ends. Entries are appended to whatever res already holds,
         * so merging into a filled message extends the list rather than replacing it.
         */
        @Override
        public ResCategory mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // readTag returns 0 at the end of the input, or at the end of the enclosing
                    // length-limited message.
                    case 0:
                        return this;
                    // Tag 10 is field 1 with wire type 2 (length-delimited): (1 << 3) | 2.
                    case 10: {
                        // Counts how many tag-10 entries follow back to back, this one included,
                        // then rewinds to the first. So arrayLength is at least 1, and the last
                        // slot filled below always exists.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = this.res == null ? 0 : this.res.length;
                        ResItem[] newArray = new ResItem[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.res, 0, newArray, 0, i);
                        }
                        // Between entries the next tag is consumed here, since it is known to be
                        // 10 again. The last entry is read after the loop without taking a tag,
                        // which leaves the following tag for readTag at the loop head. Example:
                        // with 2 entries already held and 3 in a row, newArray has 5 slots. Slots
                        // 2 and 3 are filled here and slot 4 below.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new ResItem();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new ResItem();
                        input.readMessage(newArray[i]);
                        this.res = newArray;
                        break;
                    }
                    // Unknown fields are skipped and dropped, so re-encoding this message loses
                    // them. A false result means an end-group tag, which ends this message.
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
         * Throws if the bytes are not a complete, well-formed message.
         */
        public static ResCategory parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ResCategory(), data);
        }

        public static ResCategory parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ResCategory().mergeFrom(input);
        }
    }

    /**
     * Request carrying the shared base block, three string fields and the integer osbit.
     */
    public static final class ResFileRequest extends MessageNano {
        private static volatile ResFileRequest[] _emptyArray;
        public CommonProtos.CommonRequest base;
        public String type;
        public String uptime;
        public String quality;
        public int osbit;

        public static ResFileRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ResFileRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ResFileRequest() {
            clear();
        }

        /**
         * Strings default to "" and base to null. These defaults are exactly the values writeTo
         * leaves out.
         */
        public ResFileRequest clear() {
            this.base = null;
            this.type = "";
            this.uptime = "";
            this.quality = "";
            this.osbit = 0;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Any non-null base is written, even one with no fields set. It then goes out as a
            // two-byte empty entry (tag plus zero length), so a present-but-empty base still
            // reaches the peer.
            if (this.base != null) {
                output.writeMessage(1, this.base);
            }
            // Empty and null strings are both omitted. On the wire "" and an unset field look the
            // same, and both decode as "".
            if (this.type != null && !this.type.equals("")) {
                output.writeString(2, this.type);
            }
            if (this.uptime != null && !this.uptime.equals("")) {
                output.writeString(3, this.uptime);
            }
            if (this.quality != null && !this.quality.equals("")) {
                output.writeString(4, this.quality);
            }
            // osbit is an int32 varint sent only when non-zero, and a negative value is
            // sign-extended to 10 bytes. Example: 64 costs 2 bytes, tag 40 and then 0x40.
            if (this.osbit != 0) {
                output.writeInt32(5, this.osbit);
            }
            super.writeTo(output);
        }

        /**
         * Must mirror writeTo field for field. Any difference makes the length prefix of an
         * enclosing message wrong.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.base != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.base);
            }
            if (this.type != null && !this.type.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.type);
            }
            if (this.uptime != null && !this.uptime.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.uptime);
            }
            if (this.quality != null && !this.quality.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.quality);
            }
            if (this.osbit != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, this.osbit);
            }
            return size;
        }

        @Override
        public ResFileRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // A repeated base entry is merged into the existing object rather than
                    // replacing it, as for any singular message field.
                    case 10: {
                        if (this.base == null) {
                            this.base = new CommonProtos.CommonRequest();
                        }
                        input.readMessage(this.base);
                        break;
                    }
                    // Strings are replaced, so the last occurrence wins.
                    case 18: {
                        this.type = input.readString();
                        break;
                    }
                    case 26: {
                        this.uptime = input.readString();
                        break;
                    }
                    case 34: {
                        this.quality = input.readString();
                        break;
                    }
                    // Tag 40 is field 5 with wire type 0 (varint): (5 << 3) | 0.
                    case 40: {
                        this.osbit = input.readInt32();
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

        public static ResFileRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ResFileRequest(), data);
        }

        public static ResFileRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ResFileRequest().mergeFrom(input);
        }
    }

    /**
     * Response holding the base status block, type, the resource categories and statUrl.
     */
    public static final class ResFileResponse extends MessageNano {
        private static volatile ResFileResponse[] _emptyArray;
        public CommonProtos.CommonResponse base;
        public String type;
        public ResCategory[] cat;
        public String statUrl;

        public static ResFileResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ResFileResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ResFileResponse() {
            clear();
        }

        public ResFileResponse clear() {
            this.base = null;
            this.type = "";
            this.cat = ResCategory.emptyArray();
            this.statUrl = "";
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.base != null) {
                output.writeMessage(1, this.base);
            }
            if (this.type != null && !this.type.equals("")) {
                output.writeString(2, this.type);
            }
            // Null categories are skipped, matching computeSerializedSize.
            if (this.cat != null && this.cat.length > 0) {
                for (ResCategory element : this.cat) {
                    if (element != null) {
                        output.writeMessage(3, element);
                    }
                }
            }
            if (this.statUrl != null && !this.statUrl.equals("")) {
                output.writeString(4, this.statUrl);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.base != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.base);
            }
            if (this.type != null && !this.type.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.type);
            }
            if (this.cat != null && this.cat.length > 0) {
                for (ResCategory element : this.cat) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(3, element);
                    }
                }
            }
            if (this.statUrl != null && !this.statUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.statUrl);
            }
            return size;
        }

        @Override
        public ResFileResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                        this.type = input.readString();
                        break;
                    }
                    // Tag 26 is repeated field 3. It uses the same batch-append scheme as
                    // ResCategory.mergeFrom, extending any categories already present.
                    case 26: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                        int i = this.cat == null ? 0 : this.cat.length;
                        ResCategory[] newArray = new ResCategory[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.cat, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new ResCategory();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new ResCategory();
                        input.readMessage(newArray[i]);
                        this.cat = newArray;
                        break;
                    }
                    case 34: {
                        this.statUrl = input.readString();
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

        public static ResFileResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ResFileResponse(), data);
        }

        public static ResFileResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ResFileResponse().mergeFrom(input);
        }
    }

    /**
     * One resource entry with seven string fields, numbered 1 to 7 in declaration order.
     */
    public static final class ResItem extends MessageNano {
        private static volatile ResItem[] _emptyArray;
        public String resId;
        public String desc;
        public String version;
        public String pver;
        public String linkUrl;
        public String backupLinkUrl;
        public String upTime;

        public static ResItem[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ResItem[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ResItem() {
            clear();
        }

        public ResItem clear() {
            this.resId = "";
            this.desc = "";
            this.version = "";
            this.pver = "";
            this.linkUrl = "";
            this.backupLinkUrl = "";
            this.upTime = "";
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Each field is written only when non-empty, in field-number order. An all-empty item
            // encodes to zero bytes, yet ResCategory still sends it as an entry.
            if (this.resId != null && !this.resId.equals("")) {
                output.writeString(1, this.resId);
            }
            if (this.desc != null && !this.desc.equals("")) {
                output.writeString(2, this.desc);
            }
            if (this.version != null && !this.version.equals("")) {
                output.writeString(3, this.version);
            }
            if (this.pver != null && !this.pver.equals("")) {
                output.writeString(4, this.pver);
            }
            if (this.linkUrl != null && !this.linkUrl.equals("")) {
                output.writeString(5, this.linkUrl);
            }
            if (this.backupLinkUrl != null && !this.backupLinkUrl.equals("")) {
                output.writeString(6, this.backupLinkUrl);
            }
            if (this.upTime != null && !this.upTime.equals("")) {
                output.writeString(7, this.upTime);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.resId != null && !this.resId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.resId);
            }
            if (this.desc != null && !this.desc.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.desc);
            }
            if (this.version != null && !this.version.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.version);
            }
            if (this.pver != null && !this.pver.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.pver);
            }
            if (this.linkUrl != null && !this.linkUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.linkUrl);
            }
            if (this.backupLinkUrl != null && !this.backupLinkUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, this.backupLinkUrl);
            }
            if (this.upTime != null && !this.upTime.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(7, this.upTime);
            }
            return size;
        }

        @Override
        public ResItem mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tags 10 through 58 step by 8, because field n with wire type 2 encodes as n
                    // * 8 + 2. So 58 is field 7.
                    case 10: {
                        this.resId = input.readString();
                        break;
                    }
                    case 18: {
                        this.desc = input.readString();
                        break;
                    }
                    case 26: {
                        this.version = input.readString();
                        break;
                    }
                    case 34: {
                        this.pver = input.readString();
                        break;
                    }
                    case 42: {
                        this.linkUrl = input.readString();
                        break;
                    }
                    case 50: {
                        this.backupLinkUrl = input.readString();
                        break;
                    }
                    case 58: {
                        this.upTime = input.readString();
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

        public static ResItem parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ResItem(), data);
        }

        public static ResItem parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ResItem().mergeFrom(input);
        }
    }
}
