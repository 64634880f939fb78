package com.iflytek.inputmethod.blc.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Blessing (greeting card) items of a category.
 * <p>
 * Messages in the shape protobuf-javanano generates. No .proto ships with the app: the field
 * numbers here are this project's own, chosen in the order the fields are listed.
 */
public final class GetVariBlessDetail {

    private GetVariBlessDetail() {
    }

    /**
     * One item of a category: an int id, five strings, an int isLock, and a repeated list of
     * MediaItem. Zero ints and empty strings are left out when writing, so they cannot be told
     * apart from absent fields.
     */
    public static final class BlessItem extends MessageNano {
        private static volatile BlessItem[] _emptyArray;
        public int id;
        public String title;
        public String content;
        public String imageUrl;
        public String previewUrl;
        public String videoUrl;
        public int isLock;
        public MediaItem[] mediaItem;

        /**
         * Shared zero-length array, created lazily once under the library-wide lock and published
         * through the volatile field.
         */
        public static BlessItem[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new BlessItem[0];
                    }
                }
            }
            return _emptyArray;
        }

        public BlessItem() {
            clear();
        }

        /**
         * Resets every field to its default. mediaItem gets the shared empty array, never null.
         * The cached size goes back to -1 so it is recomputed.
         */
        public BlessItem clear() {
            this.id = 0;
            this.title = "";
            this.content = "";
            this.imageUrl = "";
            this.previewUrl = "";
            this.videoUrl = "";
            this.isLock = 0;
            this.mediaItem = MediaItem.emptyArray();
            this.cachedSize = -1;
            return this;
        }

        /**
         * Keep every condition here in step with computeSerializedSize. A field written here but
         * not counted there gives a wrong length prefix when this item is nested in BlessResponse.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.id != 0) {
                output.writeInt32(1, this.id);
            }
            if (this.title != null && !this.title.equals("")) {
                output.writeString(2, this.title);
            }
            if (this.content != null && !this.content.equals("")) {
                output.writeString(3, this.content);
            }
            if (this.imageUrl != null && !this.imageUrl.equals("")) {
                output.writeString(4, this.imageUrl);
            }
            if (this.previewUrl != null && !this.previewUrl.equals("")) {
                output.writeString(5, this.previewUrl);
            }
            if (this.videoUrl != null && !this.videoUrl.equals("")) {
                output.writeString(6, this.videoUrl);
            }
            if (this.isLock != 0) {
                output.writeInt32(7, this.isLock);
            }
            // Each non-null element becomes its own field-8 record. Null slots are dropped
            // silently.
            if (this.mediaItem != null && this.mediaItem.length > 0) {
                for (MediaItem element : this.mediaItem) {
                    if (element != null) {
                        output.writeMessage(8, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.id != 0) {
                // Example: id 300 costs 1 tag byte + 2 varint bytes = 3. Any negative id costs 1 +
                // 10 = 11.
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.id);
            }
            if (this.title != null && !this.title.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.title);
            }
            if (this.content != null && !this.content.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.content);
            }
            if (this.imageUrl != null && !this.imageUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.imageUrl);
            }
            if (this.previewUrl != null && !this.previewUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.previewUrl);
            }
            if (this.videoUrl != null && !this.videoUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, this.videoUrl);
            }
            if (this.isLock != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(7, this.isLock);
            }
            if (this.mediaItem != null && this.mediaItem.length > 0) {
                for (MediaItem element : this.mediaItem) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(8, element);
                    }
                }
            }
            return size;
        }

        @Override
        public BlessItem mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // The tags are field number × 8 + wire type. 8 and 56 are fields 1 and 7 as varints;
            // 18 to 50 are fields 2 to 6 as strings; 66 is field 8 as an embedded message.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        this.id = input.readInt32();
                        break;
                    }
                    case 18: {
                        this.title = input.readString();
                        break;
                    }
                    case 26: {
                        this.content = input.readString();
                        break;
                    }
                    case 34: {
                        this.imageUrl = input.readString();
                        break;
                    }
                    case 42: {
                        this.previewUrl = input.readString();
                        break;
                    }
                    case 50: {
                        this.videoUrl = input.readString();
                        break;
                    }
                    case 56: {
                        this.isLock = input.readInt32();
                        break;
                    }
                    case 66: {
                        // Counts the run of consecutive 66 tags, including the one just read, then
                        // rewinds the input. The count is at least 1.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 66);
                        // Appends to whatever mediaItem already holds, so repeated runs or
                        // repeated merges accumulate elements rather than replace them.
                        int i = this.mediaItem == null ? 0 : this.mediaItem.length;
                        MediaItem[] newArray = new MediaItem[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.mediaItem, 0, newArray, 0, i);
                        }
                        // Reads the tag after each element except the last. The count guarantees
                        // these tags are 66, so each one is consumed rather than dispatched.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new MediaItem();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // The last element is read without consuming the next tag; the outer loop
                        // reads it.
                        newArray[i] = new MediaItem();
                        input.readMessage(newArray[i]);
                        this.mediaItem = newArray;
                        break;
                    }
                    // Unknown fields are skipped. Parsing stops early only on an end-group tag.
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static BlessItem parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new BlessItem(), data);
        }

        public static BlessItem parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new BlessItem().mergeFrom(input);
        }
    }

    /**
     * Request for items of one category. moreId and size are int32 fields 3 and 4; like catId,
     * they are not sent while zero.
     */
    public static final class BlessRequest extends MessageNano {
        private static volatile BlessRequest[] _emptyArray;
        public CommonProtos.CommonRequest base;
        public int catId;
        public int moreId;
        public int size;

        public static BlessRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new BlessRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public BlessRequest() {
            clear();
        }

        public BlessRequest clear() {
            this.base = null;
            this.catId = 0;
            this.moreId = 0;
            this.size = 0;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.base != null) {
                output.writeMessage(1, this.base);
            }
            if (this.catId != 0) {
                output.writeInt32(2, this.catId);
            }
            if (this.moreId != 0) {
                output.writeInt32(3, this.moreId);
            }
            if (this.size != 0) {
                output.writeInt32(4, this.size);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // This local size shadows the size field, so the field must be written as this.size
            // below.
            int size = super.computeSerializedSize();
            if (this.base != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.base);
            }
            if (this.catId != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.catId);
            }
            if (this.moreId != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.moreId);
            }
            if (this.size != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.size);
            }
            return size;
        }

        @Override
        public BlessRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // A repeated base field merges into the existing object instead of replacing
                    // it.
                    case 10: {
                        if (this.base == null) {
                            this.base = new CommonProtos.CommonRequest();
                        }
                        input.readMessage(this.base);
                        break;
                    }
                    case 16: {
                        this.catId = input.readInt32();
                        break;
                    }
                    // 24 and 32 are fields 3 and 4 with the varint wire type.
                    case 24: {
                        this.moreId = input.readInt32();
                        break;
                    }
                    case 32: {
                        this.size = input.readInt32();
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

        public static BlessRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new BlessRequest(), data);
        }

        public static BlessRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new BlessRequest().mergeFrom(input);
        }
    }

    /**
     * Item list response. item is never null after clear and grows only through mergeFrom.
     */
    public static final class BlessResponse extends MessageNano {
        private static volatile BlessResponse[] _emptyArray;
        public CommonProtos.CommonResponse base;
        public BlessItem[] item;

        public static BlessResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new BlessResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public BlessResponse() {
            clear();
        }

        public BlessResponse clear() {
            this.base = null;
            this.item = BlessItem.emptyArray();
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.base != null) {
                output.writeMessage(1, this.base);
            }
            // Null entries are skipped, so the written count can be less than item.length.
            if (this.item != null && this.item.length > 0) {
                for (BlessItem element : this.item) {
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
            if (this.item != null && this.item.length > 0) {
                for (BlessItem element : this.item) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }
            return size;
        }

        @Override
        public BlessResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                        // Same append scheme as mediaItem: count the run of tag 18, copy the
                        // existing elements, then read the new ones.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        int i = this.item == null ? 0 : this.item.length;
                        BlessItem[] newArray = new BlessItem[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.item, 0, newArray, 0, i);
                        }
                        // Each element except the last is followed by its trailing tag 18. The
                        // final one is read outside the loop so the next tag reaches the switch.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new BlessItem();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new BlessItem();
                        input.readMessage(newArray[i]);
                        this.item = newArray;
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

        public static BlessResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new BlessResponse(), data);
        }

        public static BlessResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new BlessResponse().mergeFrom(input);
        }
    }

    /**
     * Media entry in which all seven fields are strings, including width, height, min and max.
     * Empty strings are never written.
     */
    public static final class MediaItem extends MessageNano {
        private static volatile MediaItem[] _emptyArray;
        public String id;
        public String type;
        public String expImgUrl;
        public String width;
        public String height;
        public String min;
        public String max;

        /**
         * Shared zero-length array, lazily created once and safe to share because it has no
         * elements.
         */
        public static MediaItem[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new MediaItem[0];
                    }
                }
            }
            return _emptyArray;
        }

        public MediaItem() {
            clear();
        }

        /**
         * Resets every string to "" and marks the cached size as stale.
         */
        public MediaItem clear() {
            this.id = "";
            this.type = "";
            this.expImgUrl = "";
            this.width = "";
            this.height = "";
            this.min = "";
            this.max = "";
            this.cachedSize = -1;
            return this;
        }

        /**
         * Writes fields in ascending number order. Parsing does not depend on that order.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.id != null && !this.id.equals("")) {
                output.writeString(1, this.id);
            }
            if (this.type != null && !this.type.equals("")) {
                output.writeString(2, this.type);
            }
            if (this.expImgUrl != null && !this.expImgUrl.equals("")) {
                output.writeString(3, this.expImgUrl);
            }
            if (this.width != null && !this.width.equals("")) {
                output.writeString(4, this.width);
            }
            if (this.height != null && !this.height.equals("")) {
                output.writeString(5, this.height);
            }
            if (this.min != null && !this.min.equals("")) {
                output.writeString(6, this.min);
            }
            if (this.max != null && !this.max.equals("")) {
                output.writeString(7, this.max);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Must match writeTo field for field. Example: type "gif" adds 1 + 1 + 3 = 5 bytes.
            if (this.id != null && !this.id.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.id);
            }
            if (this.type != null && !this.type.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.type);
            }
            if (this.expImgUrl != null && !this.expImgUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.expImgUrl);
            }
            if (this.width != null && !this.width.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.width);
            }
            if (this.height != null && !this.height.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.height);
            }
            if (this.min != null && !this.min.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, this.min);
            }
            if (this.max != null && !this.max.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(7, this.max);
            }
            return size;
        }

        @Override
        public MediaItem mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // Tags 10 to 58 in steps of 8 are fields 1 to 7, all length-delimited strings. Tag 0
            // ends the message.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        this.id = input.readString();
                        break;
                    }
                    case 18: {
                        this.type = input.readString();
                        break;
                    }
                    case 26: {
                        this.expImgUrl = input.readString();
                        break;
                    }
                    case 34: {
                        this.width = input.readString();
                        break;
                    }
                    case 42: {
                        this.height = input.readString();
                        break;
                    }
                    case 50: {
                        this.min = input.readString();
                        break;
                    }
                    case 58: {
                        this.max = input.readString();
                        break;
                    }
                    // Unknown or mistyped fields are skipped so that newer senders do not break
                    // this reader.
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static MediaItem parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new MediaItem(), data);
        }

        public static MediaItem parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new MediaItem().mergeFrom(input);
        }
    }
}
