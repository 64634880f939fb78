package com.iflytek.inputmethod.blc.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Hot word resources.
 * <p>
 * Messages in the shape protobuf-javanano generates. No .proto ships with the app: the field
 * numbers here are this project's own, chosen in the order the fields are listed.
 */
public final class HotWordProtos {

    private HotWordProtos() {
    }

    /**
     * One hot-word resource. Every field is a string, numbered 1 to 13 in declaration order, so
     * renumbering or reordering the fields changes the wire format.
     */
    public static final class HotWordResItem extends MessageNano {
        /**
         * Volatile so that the double-checked initialisation in emptyArray() publishes the array
         * safely to other threads.
         */
        private static volatile HotWordResItem[] _emptyArray;
        public String resId;
        public String name;
        public String desc;
        public String imgUrl;
        public String linkUrl;
        public String backupLinkUrl;
        public String fileCheck;
        public String uptime;
        public String source;
        public String appId;
        public String pkgName;
        public String shareUrl;
        public String urlAction;

        /**
         * Returns one shared zero-length array, created on first use under the library-wide
         * lazy-init lock. Callers can compare it by identity and need not allocate.
         */
        public static HotWordResItem[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new HotWordResItem[0];
                    }
                }
            }
            return _emptyArray;
        }

        public HotWordResItem() {
            clear();
        }

        /**
         * Resets every field to its default and returns this so calls can be chained. cachedSize =
         * -1 marks the cached serialized size as stale, so the next size query recomputes it.
         */
        public HotWordResItem clear() {
            this.resId = "";
            this.name = "";
            this.desc = "";
            this.imgUrl = "";
            this.linkUrl = "";
            this.backupLinkUrl = "";
            this.fileCheck = "";
            this.uptime = "";
            this.source = "";
            this.appId = "";
            this.pkgName = "";
            this.shareUrl = "";
            this.urlAction = "";
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.resId != null && !this.resId.equals("")) {
                output.writeString(1, this.resId);
            }
            if (this.name != null && !this.name.equals("")) {
                output.writeString(2, this.name);
            }
            if (this.desc != null && !this.desc.equals("")) {
                output.writeString(3, this.desc);
            }
            if (this.imgUrl != null && !this.imgUrl.equals("")) {
                output.writeString(4, this.imgUrl);
            }
            if (this.linkUrl != null && !this.linkUrl.equals("")) {
                output.writeString(5, this.linkUrl);
            }
            if (this.backupLinkUrl != null && !this.backupLinkUrl.equals("")) {
                output.writeString(6, this.backupLinkUrl);
            }
            if (this.fileCheck != null && !this.fileCheck.equals("")) {
                output.writeString(7, this.fileCheck);
            }
            if (this.uptime != null && !this.uptime.equals("")) {
                output.writeString(8, this.uptime);
            }
            if (this.source != null && !this.source.equals("")) {
                output.writeString(9, this.source);
            }
            if (this.appId != null && !this.appId.equals("")) {
                output.writeString(10, this.appId);
            }
            if (this.pkgName != null && !this.pkgName.equals("")) {
                output.writeString(11, this.pkgName);
            }
            if (this.shareUrl != null && !this.shareUrl.equals("")) {
                output.writeString(12, this.shareUrl);
            }
            if (this.urlAction != null && !this.urlAction.equals("")) {
                output.writeString(13, this.urlAction);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.resId != null && !this.resId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.resId);
            }
            if (this.name != null && !this.name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.name);
            }
            if (this.desc != null && !this.desc.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.desc);
            }
            if (this.imgUrl != null && !this.imgUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.imgUrl);
            }
            if (this.linkUrl != null && !this.linkUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.linkUrl);
            }
            if (this.backupLinkUrl != null && !this.backupLinkUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, this.backupLinkUrl);
            }
            if (this.fileCheck != null && !this.fileCheck.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(7, this.fileCheck);
            }
            if (this.uptime != null && !this.uptime.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(8, this.uptime);
            }
            if (this.source != null && !this.source.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(9, this.source);
            }
            if (this.appId != null && !this.appId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(10, this.appId);
            }
            if (this.pkgName != null && !this.pkgName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(11, this.pkgName);
            }
            if (this.shareUrl != null && !this.shareUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(12, this.shareUrl);
            }
            if (this.urlAction != null && !this.urlAction.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(13, this.urlAction);
            }
            return size;
        }

        @Override
        public HotWordResItem mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // Tag 0 means the input is exhausted.
                    case 0:
                        return this;
                    case 10: {
                        this.resId = input.readString();
                        break;
                    }
                    case 18: {
                        this.name = input.readString();
                        break;
                    }
                    case 26: {
                        this.desc = input.readString();
                        break;
                    }
                    case 34: {
                        this.imgUrl = input.readString();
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
                        this.fileCheck = input.readString();
                        break;
                    }
                    case 66: {
                        this.uptime = input.readString();
                        break;
                    }
                    case 74: {
                        this.source = input.readString();
                        break;
                    }
                    case 82: {
                        this.appId = input.readString();
                        break;
                    }
                    case 90: {
                        this.pkgName = input.readString();
                        break;
                    }
                    case 98: {
                        this.shareUrl = input.readString();
                        break;
                    }
                    case 106: {
                        this.urlAction = input.readString();
                        break;
                    }
                    // Unrecognised tags are skipped and not kept, so re-serializing drops them. A
                    // false result (an end-group tag) stops parsing with the fields read so far.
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
         * Throws InvalidProtocolBufferNanoException if the bytes are not a well-formed message.
         */
        public static HotWordResItem parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new HotWordResItem(), data);
        }

        /**
         * Reads until the input ends or an end-group tag appears, so a caller sharing the stream
         * with other data must limit it first.
         */
        public static HotWordResItem parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new HotWordResItem().mergeFrom(input);
        }
    }
}
