package com.iflytek.inputmethod.blc.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Operation cards shared by the card pages: a card's content, its items and its buttons.
 * <p>
 * Messages in the shape protobuf-javanano generates. No .proto ships with the app: the field
 * numbers here are this project's own, chosen in the order the fields are listed.
 */
public final class CardCommonProtos {

    /**
     * Holder for the nested message types only; it is never instantiated.
     */
    private CardCommonProtos() {
    }

    /**
     * Button message with three string fields, 1 to 3. Each is omitted from the output when empty.
     */
    public static final class ButtonItem extends MessageNano {
        private static volatile ButtonItem[] _emptyArray;
        public String action;
        public String actionParam;
        public String text;

        /**
         * Shared zero-length array, built once under the library lock. The volatile field makes
         * the unlocked check safe.
         */
        public static ButtonItem[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ButtonItem[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ButtonItem() {
            clear();
        }

        /**
         * Resets every string to "" and sets cachedSize to -1, so the serialized size is
         * recomputed on next use.
         */
        public ButtonItem clear() {
            this.action = "";
            this.actionParam = "";
            this.text = "";
            this.cachedSize = -1;
            return this;
        }

        /**
         * Empty or null strings are not written, and writeTo and computeSerializedSize must test
         * the same conditions. The cached size is used as the length prefix when a ButtonItem is
         * nested in CardContent.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.action != null && !this.action.equals("")) {
                output.writeString(1, this.action);
            }
            if (this.actionParam != null && !this.actionParam.equals("")) {
                output.writeString(2, this.actionParam);
            }
            if (this.text != null && !this.text.equals("")) {
                output.writeString(3, this.text);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.action != null && !this.action.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.action);
            }
            if (this.actionParam != null && !this.actionParam.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.actionParam);
            }
            if (this.text != null && !this.text.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.text);
            }
            return size;
        }

        @Override
        public ButtonItem mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                // 10, 18 and 26 are fields 1, 2 and 3 with wire type 2. A field sent with any
                // other wire type gets a different tag, falls to default and is skipped, leaving
                // its value unchanged.
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        this.action = input.readString();
                        break;
                    }
                    case 18: {
                        this.actionParam = input.readString();
                        break;
                    }
                    case 26: {
                        this.text = input.readString();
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

        public static ButtonItem parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ButtonItem(), data);
        }

        public static ButtonItem parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ButtonItem().mergeFrom(input);
        }
    }

    /**
     * Card message. items (field 5) and bottomBtns (field 7) are repeated, moreBtn (field 6) is a
     * single optional message, and needSecondRequest (field 8) is a bool.
     */
    public static final class CardContent extends MessageNano {
        private static volatile CardContent[] _emptyArray;
        public String cardId;
        public String cardTitle;
        public String biz;
        public String layout;
        public CardItem[] items;
        public ButtonItem moreBtn;
        public ButtonItem[] bottomBtns;
        public boolean needSecondRequest;

        public static CardContent[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CardContent[0];
                    }
                }
            }
            return _emptyArray;
        }

        public CardContent() {
            clear();
        }

        public CardContent clear() {
            this.cardId = "";
            this.cardTitle = "";
            this.biz = "";
            this.layout = "";
            // The repeated fields start as shared empty arrays and moreBtn starts as null, so
            // readers must null-check moreBtn but not the arrays.
            this.items = CardItem.emptyArray();
            this.moreBtn = null;
            this.bottomBtns = ButtonItem.emptyArray();
            this.needSecondRequest = false;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.cardId != null && !this.cardId.equals("")) {
                output.writeString(1, this.cardId);
            }
            if (this.cardTitle != null && !this.cardTitle.equals("")) {
                output.writeString(2, this.cardTitle);
            }
            if (this.biz != null && !this.biz.equals("")) {
                output.writeString(3, this.biz);
            }
            if (this.layout != null && !this.layout.equals("")) {
                output.writeString(4, this.layout);
            }
            // Null array entries are skipped here and in the size count, so the number of items
            // read back can be smaller.
            if (this.items != null && this.items.length > 0) {
                for (CardItem element : this.items) {
                    if (element != null) {
                        output.writeMessage(5, element);
                    }
                }
            }
            if (this.moreBtn != null) {
                output.writeMessage(6, this.moreBtn);
            }
            if (this.bottomBtns != null && this.bottomBtns.length > 0) {
                for (ButtonItem element : this.bottomBtns) {
                    if (element != null) {
                        output.writeMessage(7, element);
                    }
                }
            }
            // false is the default and is never written, so a reader cannot tell an explicit false
            // from an absent field.
            if (this.needSecondRequest) {
                output.writeBool(8, this.needSecondRequest);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.cardId != null && !this.cardId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.cardId);
            }
            if (this.cardTitle != null && !this.cardTitle.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.cardTitle);
            }
            if (this.biz != null && !this.biz.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.biz);
            }
            if (this.layout != null && !this.layout.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.layout);
            }
            if (this.items != null && this.items.length > 0) {
                for (CardItem element : this.items) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(5, element);
                    }
                }
            }
            if (this.moreBtn != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(6, this.moreBtn);
            }
            if (this.bottomBtns != null && this.bottomBtns.length > 0) {
                for (ButtonItem element : this.bottomBtns) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(7, element);
                    }
                }
            }
            if (this.needSecondRequest) {
                size += CodedOutputByteBufferNano.computeBoolSize(8, this.needSecondRequest);
            }
            return size;
        }

        @Override
        public CardContent mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        this.cardId = input.readString();
                        break;
                    }
                    case 18: {
                        this.cardTitle = input.readString();
                        break;
                    }
                    case 26: {
                        this.biz = input.readString();
                        break;
                    }
                    case 34: {
                        this.layout = input.readString();
                        break;
                    }
                    case 42: {
                        // Counts the consecutive records with tag 42 (5 << 3 | 2) and appends them
                        // after existing items. Each element except the last consumes the
                        // following tag; the outer loop reads the tag after the last one.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 42);
                        int i = this.items == null ? 0 : this.items.length;
                        CardItem[] newArray = new CardItem[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.items, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new CardItem();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new CardItem();
                        input.readMessage(newArray[i]);
                        this.items = newArray;
                        break;
                    }
                    case 50: {
                        // A second moreBtn record is merged into the existing button instead of
                        // replacing it.
                        if (this.moreBtn == null) {
                            this.moreBtn = new ButtonItem();
                        }
                        input.readMessage(this.moreBtn);
                        break;
                    }
                    case 58: {
                        // Same append loop for tag 58 (7 << 3 | 2), so buttons from repeated
                        // merges accumulate.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 58);
                        int i = this.bottomBtns == null ? 0 : this.bottomBtns.length;
                        ButtonItem[] newArray = new ButtonItem[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.bottomBtns, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new ButtonItem();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new ButtonItem();
                        input.readMessage(newArray[i]);
                        this.bottomBtns = newArray;
                        break;
                    }
                    // 64 is field 8 with wire type 0 (varint): 8 << 3 | 0.
                    case 64: {
                        this.needSecondRequest = input.readBool();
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

        public static CardContent parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CardContent(), data);
        }

        public static CardContent parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new CardContent().mergeFrom(input);
        }
    }

    /**
     * Card item. resId is an int64 at field 1 and corIcon an int32 at field 6; the other ten
     * fields are strings at 2 to 5 and 7 to 12.
     */
    public static final class CardItem extends MessageNano {
        private static volatile CardItem[] _emptyArray;
        public long resId;
        public String name;
        public String desc;
        public String biz;
        public String imgUrl;
        public int corIcon;
        public String action;
        public String actionParam;
        public String downUrl;
        public String backupDownUrl;
        public String pkgName;
        public String pkgSize;

        public static CardItem[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CardItem[0];
                    }
                }
            }
            return _emptyArray;
        }

        public CardItem() {
            clear();
        }

        public CardItem clear() {
            this.resId = 0L;
            this.name = "";
            this.desc = "";
            this.biz = "";
            this.imgUrl = "";
            this.corIcon = 0;
            this.action = "";
            this.actionParam = "";
            this.downUrl = "";
            this.backupDownUrl = "";
            this.pkgName = "";
            this.pkgSize = "";
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // A resId of 0 is not sent and reads back as 0, so 0 cannot be told apart from an
            // absent id.
            if (this.resId != 0) {
                output.writeInt64(1, this.resId);
            }
            if (this.name != null && !this.name.equals("")) {
                output.writeString(2, this.name);
            }
            if (this.desc != null && !this.desc.equals("")) {
                output.writeString(3, this.desc);
            }
            if (this.biz != null && !this.biz.equals("")) {
                output.writeString(4, this.biz);
            }
            if (this.imgUrl != null && !this.imgUrl.equals("")) {
                output.writeString(5, this.imgUrl);
            }
            // A corIcon of 0 is omitted. A negative value is sign-extended by writeInt32 to a
            // 10-byte varint, and computeInt32Size counts the same 10 bytes.
            if (this.corIcon != 0) {
                output.writeInt32(6, this.corIcon);
            }
            if (this.action != null && !this.action.equals("")) {
                output.writeString(7, this.action);
            }
            if (this.actionParam != null && !this.actionParam.equals("")) {
                output.writeString(8, this.actionParam);
            }
            if (this.downUrl != null && !this.downUrl.equals("")) {
                output.writeString(9, this.downUrl);
            }
            if (this.backupDownUrl != null && !this.backupDownUrl.equals("")) {
                output.writeString(10, this.backupDownUrl);
            }
            if (this.pkgName != null && !this.pkgName.equals("")) {
                output.writeString(11, this.pkgName);
            }
            if (this.pkgSize != null && !this.pkgSize.equals("")) {
                output.writeString(12, this.pkgSize);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.resId != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.resId);
            }
            if (this.name != null && !this.name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.name);
            }
            if (this.desc != null && !this.desc.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.desc);
            }
            if (this.biz != null && !this.biz.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.biz);
            }
            if (this.imgUrl != null && !this.imgUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.imgUrl);
            }
            if (this.corIcon != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(6, this.corIcon);
            }
            if (this.action != null && !this.action.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(7, this.action);
            }
            if (this.actionParam != null && !this.actionParam.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(8, this.actionParam);
            }
            if (this.downUrl != null && !this.downUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(9, this.downUrl);
            }
            if (this.backupDownUrl != null && !this.backupDownUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(10, this.backupDownUrl);
            }
            if (this.pkgName != null && !this.pkgName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(11, this.pkgName);
            }
            if (this.pkgSize != null && !this.pkgSize.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(12, this.pkgSize);
            }
            return size;
        }

        @Override
        public CardItem mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                // Varint fields use wire type 0: tag 8 is field 1 and tag 48 is field 6. String
                // fields use type 2, running from 18 (field 2) to 98 (field 12 = 12 << 3 | 2).
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        this.resId = input.readInt64();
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
                        this.biz = input.readString();
                        break;
                    }
                    case 42: {
                        this.imgUrl = input.readString();
                        break;
                    }
                    case 48: {
                        this.corIcon = input.readInt32();
                        break;
                    }
                    case 58: {
                        this.action = input.readString();
                        break;
                    }
                    case 66: {
                        this.actionParam = input.readString();
                        break;
                    }
                    case 74: {
                        this.downUrl = input.readString();
                        break;
                    }
                    case 82: {
                        this.backupDownUrl = input.readString();
                        break;
                    }
                    case 90: {
                        this.pkgName = input.readString();
                        break;
                    }
                    case 98: {
                        this.pkgSize = input.readString();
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
         * Throws InvalidProtocolBufferNanoException when the bytes are malformed or truncated.
         */
        public static CardItem parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CardItem(), data);
        }

        public static CardItem parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new CardItem().mergeFrom(input);
        }
    }
}
