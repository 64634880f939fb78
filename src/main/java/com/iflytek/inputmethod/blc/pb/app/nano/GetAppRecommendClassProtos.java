package com.iflytek.inputmethod.blc.pb.app.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.iflytek.inputmethod.blc.pb.nano.CommonProtos;

import java.io.IOException;

/**
 * App recommend categories.
 * <p>
 * Messages in the shape protobuf-javanano generates. No .proto ships with the app: the field
 * numbers here are this project's own, chosen in the order the fields are listed.
 */
public final class GetAppRecommendClassProtos {

    private GetAppRecommendClassProtos() {
    }

    /**
     * Request for the categories of one module. An empty module is not sent, so the receiver sees
     * no module at all.
     */
    public static final class AppRdCtgRequest extends MessageNano {
        private static volatile AppRdCtgRequest[] _emptyArray;
        public CommonProtos.CommonRequest base;
        public String module;

        /**
         * One shared zero-length array, created once under the library lock and published through
         * the volatile field.
         */
        public static AppRdCtgRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new AppRdCtgRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * clear() runs here so base starts null and module starts empty rather than with Java
         * defaults.
         */
        public AppRdCtgRequest() {
            clear();
        }

        public AppRdCtgRequest clear() {
            this.base = null;
            this.module = "";
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.base != null) {
                output.writeMessage(1, this.base);
            }
            if (this.module != null && !this.module.equals("")) {
                output.writeString(2, this.module);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.base != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.base);
            }
            if (this.module != null && !this.module.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.module);
            }
            return size;
        }

        @Override
        public AppRdCtgRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Merges into an existing base rather than replacing it.
                    case 10: {
                        if (this.base == null) {
                            this.base = new CommonProtos.CommonRequest();
                        }
                        input.readMessage(this.base);
                        break;
                    }
                    case 18: {
                        this.module = input.readString();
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

        public static AppRdCtgRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new AppRdCtgRequest(), data);
        }

        public static AppRdCtgRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new AppRdCtgRequest().mergeFrom(input);
        }
    }

    /**
     * Top-level categories in field 2. Each category can hold sub-categories, so the whole
     * response is a tree.
     */
    public static final class AppRdCtgResponse extends MessageNano {
        private static volatile AppRdCtgResponse[] _emptyArray;
        public CommonProtos.CommonResponse base;
        public AppRdCategory[] cats;

        public static AppRdCtgResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new AppRdCtgResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public AppRdCtgResponse() {
            clear();
        }

        public AppRdCtgResponse clear() {
            this.base = null;
            this.cats = AppRdCategory.emptyArray();
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.base != null) {
                output.writeMessage(1, this.base);
            }
            if (this.cats != null && this.cats.length > 0) {
                for (AppRdCategory element : this.cats) {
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
            if (this.cats != null && this.cats.length > 0) {
                for (AppRdCategory element : this.cats) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }
            return size;
        }

        @Override
        public AppRdCtgResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                    // getRepeatedFieldArrayLength counts the run of tag-18 entries, including this
                    // one, so arrayLength is at least 1. New entries are appended after any
                    // categories already held. The last entry is read without consuming the tag
                    // that follows, which the while loop reads next.
                    case 18: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        int i = this.cats == null ? 0 : this.cats.length;
                        AppRdCategory[] newArray = new AppRdCategory[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.cats, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new AppRdCategory();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new AppRdCategory();
                        input.readMessage(newArray[i]);
                        this.cats = newArray;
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

        public static AppRdCtgResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new AppRdCtgResponse(), data);
        }

        public static AppRdCtgResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new AppRdCtgResponse().mergeFrom(input);
        }
    }

    /**
     * Recursive: subCtgs holds further AppRdCategory messages as field 7. Each nesting level is
     * one readMessage call. A tree deeper than the input's recursion limit fails with an exception
     * instead of exhausting the stack.
     */
    public static final class AppRdCategory extends MessageNano {
        private static volatile AppRdCategory[] _emptyArray;
        public String id;
        public String name;
        public String desc;
        public String imgUrl;
        public String sortno;
        public String actionParam;
        public AppRdCategory[] subCtgs;
        public GetAppRecommendProtos.AdItem[] adItems;

        public static AppRdCategory[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new AppRdCategory[0];
                    }
                }
            }
            return _emptyArray;
        }

        public AppRdCategory() {
            clear();
        }

        /**
         * subCtgs and adItems start as the shared empty arrays, never null. Strings start empty,
         * which writeTo treats as absent.
         */
        public AppRdCategory clear() {
            this.id = "";
            this.name = "";
            this.desc = "";
            this.imgUrl = "";
            this.sortno = "";
            this.actionParam = "";
            this.subCtgs = AppRdCategory.emptyArray();
            this.adItems = GetAppRecommendProtos.AdItem.emptyArray();
            this.cachedSize = -1;
            return this;
        }

        /**
         * String fields 1 to 6 are skipped when null or empty. Sub-categories and ad items are
         * written as nested messages, each with its own length prefix, and null elements are
         * dropped.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.id != null && !this.id.equals("")) {
                output.writeString(1, this.id);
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
            if (this.sortno != null && !this.sortno.equals("")) {
                output.writeString(5, this.sortno);
            }
            if (this.actionParam != null && !this.actionParam.equals("")) {
                output.writeString(6, this.actionParam);
            }
            if (this.subCtgs != null && this.subCtgs.length > 0) {
                for (AppRdCategory element : this.subCtgs) {
                    if (element != null) {
                        output.writeMessage(7, element);
                    }
                }
            }
            if (this.adItems != null && this.adItems.length > 0) {
                for (GetAppRecommendProtos.AdItem element : this.adItems) {
                    if (element != null) {
                        output.writeMessage(8, element);
                    }
                }
            }
            super.writeTo(output);
        }

        /**
         * Must count exactly what writeTo writes. For a deep tree, sizing each child walks that
         * child's whole subtree.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.id != null && !this.id.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.id);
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
            if (this.sortno != null && !this.sortno.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.sortno);
            }
            if (this.actionParam != null && !this.actionParam.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, this.actionParam);
            }
            if (this.subCtgs != null && this.subCtgs.length > 0) {
                for (AppRdCategory element : this.subCtgs) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(7, element);
                    }
                }
            }
            if (this.adItems != null && this.adItems.length > 0) {
                for (GetAppRecommendProtos.AdItem element : this.adItems) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(8, element);
                    }
                }
            }
            return size;
        }

        /**
         * Tags 10, 18, 26, 34, 42 and 50 are the string fields 1 to 6. Tag 58 is field 7 and tag
         * 66 is field 8, all length-delimited. Repeated fields are appended to what is already
         * held.
         */
        @Override
        public AppRdCategory mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                        this.sortno = input.readString();
                        break;
                    }
                    case 50: {
                        this.actionParam = input.readString();
                        break;
                    }
                    // Each sub-category is read by a fresh AppRdCategory's mergeFrom inside its
                    // length prefix; this is where the recursion happens.
                    case 58: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 58);
                        int i = this.subCtgs == null ? 0 : this.subCtgs.length;
                        AppRdCategory[] newArray = new AppRdCategory[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.subCtgs, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new AppRdCategory();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new AppRdCategory();
                        input.readMessage(newArray[i]);
                        this.subCtgs = newArray;
                        break;
                    }
                    // Same run counting and appending as subCtgs, with each ad item read as its
                    // own nested message.
                    case 66: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 66);
                        int i = this.adItems == null ? 0 : this.adItems.length;
                        GetAppRecommendProtos.AdItem[] newArray = new GetAppRecommendProtos.AdItem[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.adItems, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new GetAppRecommendProtos.AdItem();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new GetAppRecommendProtos.AdItem();
                        input.readMessage(newArray[i]);
                        this.adItems = newArray;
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
         * Throws InvalidProtocolBufferNanoException when data is not a well-formed message,
         * including a tree nested too deep.
         */
        public static AppRdCategory parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new AppRdCategory(), data);
        }

        public static AppRdCategory parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new AppRdCategory().mergeFrom(input);
        }
    }
}
