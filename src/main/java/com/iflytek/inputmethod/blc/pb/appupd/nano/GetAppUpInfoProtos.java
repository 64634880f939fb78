package com.iflytek.inputmethod.blc.pb.appupd.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.iflytek.inputmethod.blc.pb.nano.CommonProtos;

import java.io.IOException;

/**
 * App update info for the installed apps.
 * <p>
 * Messages in the shape protobuf-javanano generates. No .proto ships with the app: the field
 * numbers here are this project's own, chosen in the order the fields are listed.
 */
public final class GetAppUpInfoProtos {

    /**
     * Holder for the nested message classes only; it is never instantiated.
     */
    private GetAppUpInfoProtos() {
    }

    /**
     * Request message. Field 1 is base and field 2 is each InstalledAppInfo of app_3, written once
     * per element.
     */
    public static final class GetAppUpInfoRequest extends MessageNano {
        /**
         * Must stay volatile: emptyArray() reads it outside the lock, and without volatile another
         * thread could see a reference that is not fully published.
         */
        private static volatile GetAppUpInfoRequest[] _emptyArray;
        public CommonProtos.CommonRequest base;
        public InstalledAppInfo[] app_3;

        /**
         * Returns one shared zero-length array, created on first use. The check is repeated inside
         * the lock so two racing callers still end up with the same instance.
         */
        public static GetAppUpInfoRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetAppUpInfoRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetAppUpInfoRequest() {
            clear();
        }

        /**
         * Resets every field to the value that writeTo omits. Repeated fields get the shared empty
         * array rather than null. cachedSize = -1 marks the cached size stale, so the next size
         * query recomputes it.
         */
        public GetAppUpInfoRequest clear() {
            this.base = null;
            this.app_3 = InstalledAppInfo.emptyArray();
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.base != null) {
                output.writeMessage(1, this.base);
            }
            if (this.app_3 != null && this.app_3.length > 0) {
                for (InstalledAppInfo element : this.app_3) {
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
            if (this.app_3 != null && this.app_3.length > 0) {
                for (InstalledAppInfo element : this.app_3) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }
            return size;
        }

        @Override
        public GetAppUpInfoRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                // A tag is (field number << 3) | wire type, so each case value below encodes both.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // 10 = field 1 << 3 | 2, a length-delimited embedded message.
                    case 10: {
                        // An existing base is merged into, so a second occurrence of field 1
                        // combines with the first instead of discarding it.
                        if (this.base == null) {
                            this.base = new CommonProtos.CommonRequest();
                        }
                        input.readMessage(this.base);
                        break;
                    }
                    // 18 = field 2 << 3 | 2. This must stay in step with the 2 passed to
                    // writeMessage in writeTo.
                    case 18: {
                        // Counts the run of consecutive tag-18 entries starting at the one whose
                        // tag was just read, then rewinds the position; the result is therefore at
                        // least 1.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        // New entries go after the existing ones. For example, 2 existing entries
                        // plus a run of 3 gives an array of 5, with the new entries at indexes 2
                        // to 4.
                        int i = this.app_3 == null ? 0 : this.app_3.length;
                        InstalledAppInfo[] newArray = new InstalledAppInfo[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.app_3, 0, newArray, 0, i);
                        }
                        // Each entry except the last is followed by the next tag 18, which is
                        // consumed here. The last entry is read after the loop without a readTag,
                        // so the following field's tag is left for the outer loop; reading one
                        // more tag would lose that field.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new InstalledAppInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new InstalledAppInfo();
                        input.readMessage(newArray[i]);
                        this.app_3 = newArray;
                        break;
                    }
                    // Unknown fields are skipped and not kept, so they are not written back out. A
                    // false return, such as for an end-group tag, ends this message.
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
         * Parses the whole array into a fresh message. Truncated or malformed data throws instead
         * of returning a partial message.
         */
        public static GetAppUpInfoRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetAppUpInfoRequest(), data);
        }

        /**
         * Reads into a fresh message until end of input or an end-group tag.
         */
        public static GetAppUpInfoRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GetAppUpInfoRequest().mergeFrom(input);
        }
    }

    /**
     * Response message. Field 1 is base, fields 2 to 4 are the int32 show values, and fields 5, 6
     * and 7 are periods, ctgs and rcmdCtgs, one entry each.
     */
    public static final class GetAppUpInfoResponse extends MessageNano {
        private static volatile GetAppUpInfoResponse[] _emptyArray;
        public CommonProtos.CommonResponse base;
        public int showType;
        public int showCase;
        public int showTimes;
        public ShowPeriod[] periods;
        public UpCategory[] ctgs;
        public RcmdCategory[] rcmdCtgs;

        public static GetAppUpInfoResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetAppUpInfoResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetAppUpInfoResponse() {
            clear();
        }

        /**
         * After clear, all three repeated fields are non-null empty arrays, so a reader can
         * iterate them without a null check unless a caller assigns null.
         */
        public GetAppUpInfoResponse clear() {
            this.base = null;
            this.showType = 0;
            this.showCase = 0;
            this.showTimes = 0;
            this.periods = ShowPeriod.emptyArray();
            this.ctgs = UpCategory.emptyArray();
            this.rcmdCtgs = RcmdCategory.emptyArray();
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.base != null) {
                output.writeMessage(1, this.base);
            }
            // A zero int is never written, so after parsing, 0 and "absent" cannot be told apart.
            // A negative value is sign-extended to a 10-byte varint: computeInt32Size(2, -1) is 1
            // tag byte + 10 = 11, while showType = 3 costs 2 bytes.
            if (this.showType != 0) {
                output.writeInt32(2, this.showType);
            }
            if (this.showCase != 0) {
                output.writeInt32(3, this.showCase);
            }
            if (this.showTimes != 0) {
                output.writeInt32(4, this.showTimes);
            }
            // Null elements are skipped both here and in computeSerializedSize, so a round trip
            // drops them and shortens the array.
            if (this.periods != null && this.periods.length > 0) {
                for (ShowPeriod element : this.periods) {
                    if (element != null) {
                        output.writeMessage(5, element);
                    }
                }
            }
            if (this.ctgs != null && this.ctgs.length > 0) {
                for (UpCategory element : this.ctgs) {
                    if (element != null) {
                        output.writeMessage(6, element);
                    }
                }
            }
            if (this.rcmdCtgs != null && this.rcmdCtgs.length > 0) {
                for (RcmdCategory element : this.rcmdCtgs) {
                    if (element != null) {
                        output.writeMessage(7, element);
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
            if (this.showType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.showType);
            }
            if (this.showCase != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.showCase);
            }
            if (this.showTimes != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.showTimes);
            }
            if (this.periods != null && this.periods.length > 0) {
                for (ShowPeriod element : this.periods) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(5, element);
                    }
                }
            }
            if (this.ctgs != null && this.ctgs.length > 0) {
                for (UpCategory element : this.ctgs) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(6, element);
                    }
                }
            }
            if (this.rcmdCtgs != null && this.rcmdCtgs.length > 0) {
                for (RcmdCategory element : this.rcmdCtgs) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(7, element);
                    }
                }
            }
            return size;
        }

        @Override
        public GetAppUpInfoResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                    // 16 = field 2 << 3 | 0 (varint). Likewise 24 is field 3 and 32 is field 4.
                    case 16: {
                        this.showType = input.readInt32();
                        break;
                    }
                    case 24: {
                        this.showCase = input.readInt32();
                        break;
                    }
                    case 32: {
                        this.showTimes = input.readInt32();
                        break;
                    }
                    // 42 = field 5 << 3 | 2. This uses the same run-counting and append scheme as
                    // the request's tag 18, and its last entry is also read outside the loop.
                    case 42: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 42);
                        int i = this.periods == null ? 0 : this.periods.length;
                        ShowPeriod[] newArray = new ShowPeriod[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.periods, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new ShowPeriod();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new ShowPeriod();
                        input.readMessage(newArray[i]);
                        this.periods = newArray;
                        break;
                    }
                    // 50 = field 6 << 3 | 2, for UpCategory entries.
                    case 50: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 50);
                        int i = this.ctgs == null ? 0 : this.ctgs.length;
                        UpCategory[] newArray = new UpCategory[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.ctgs, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new UpCategory();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new UpCategory();
                        input.readMessage(newArray[i]);
                        this.ctgs = newArray;
                        break;
                    }
                    // 58 = field 7 << 3 | 2, for RcmdCategory entries.
                    case 58: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 58);
                        int i = this.rcmdCtgs == null ? 0 : this.rcmdCtgs.length;
                        RcmdCategory[] newArray = new RcmdCategory[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.rcmdCtgs, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new RcmdCategory();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new RcmdCategory();
                        input.readMessage(newArray[i]);
                        this.rcmdCtgs = newArray;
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

        public static GetAppUpInfoResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetAppUpInfoResponse(), data);
        }

        public static GetAppUpInfoResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GetAppUpInfoResponse().mergeFrom(input);
        }
    }

    /**
     * A pair of strings, startTime as field 1 and endTime as field 2. No format is checked here;
     * whatever text arrives is stored.
     */
    public static final class ShowPeriod extends MessageNano {
        private static volatile ShowPeriod[] _emptyArray;
        public String startTime;
        public String endTime;

        public static ShowPeriod[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ShowPeriod[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ShowPeriod() {
            clear();
        }

        /**
         * Strings default to "", which is also the value that writeTo omits.
         */
        public ShowPeriod clear() {
            this.startTime = "";
            this.endTime = "";
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Null and "" are both omitted, so either one reads back as "". computeStringSize(1,
            // "abc") = 1 tag + 1 length + 3 bytes = 5.
            if (this.startTime != null && !this.startTime.equals("")) {
                output.writeString(1, this.startTime);
            }
            if (this.endTime != null && !this.endTime.equals("")) {
                output.writeString(2, this.endTime);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.startTime != null && !this.startTime.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.startTime);
            }
            if (this.endTime != null && !this.endTime.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.endTime);
            }
            return size;
        }

        @Override
        public ShowPeriod mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        this.startTime = input.readString();
                        break;
                    }
                    case 18: {
                        this.endTime = input.readString();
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

        public static ShowPeriod parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ShowPeriod(), data);
        }

        public static ShowPeriod parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ShowPeriod().mergeFrom(input);
        }
    }

    /**
     * Category with int ctgId as field 1, five strings as fields 2 to 6, and UpApp entries as
     * field 7.
     */
    public static final class UpCategory extends MessageNano {
        private static volatile UpCategory[] _emptyArray;
        public int ctgId;
        public String name;
        public String title;
        public String desc;
        public String logoUrl;
        public String btnText;
        public UpApp[] apps;

        public static UpCategory[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new UpCategory[0];
                    }
                }
            }
            return _emptyArray;
        }

        public UpCategory() {
            clear();
        }

        /**
         * ctgId 0 and empty strings are the omitted defaults; apps becomes the shared empty array.
         */
        public UpCategory clear() {
            this.ctgId = 0;
            this.name = "";
            this.title = "";
            this.desc = "";
            this.logoUrl = "";
            this.btnText = "";
            this.apps = UpApp.emptyArray();
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // A zero ctgId is not written, so a category with id 0 arrives without field 1 and
            // parses back as 0.
            if (this.ctgId != 0) {
                output.writeInt32(1, this.ctgId);
            }
            if (this.name != null && !this.name.equals("")) {
                output.writeString(2, this.name);
            }
            if (this.title != null && !this.title.equals("")) {
                output.writeString(3, this.title);
            }
            if (this.desc != null && !this.desc.equals("")) {
                output.writeString(4, this.desc);
            }
            if (this.logoUrl != null && !this.logoUrl.equals("")) {
                output.writeString(5, this.logoUrl);
            }
            if (this.btnText != null && !this.btnText.equals("")) {
                output.writeString(6, this.btnText);
            }
            // Here apps is field 7, whereas in RcmdCategory it is field 4. Code copied between the
            // two classes needs its field numbers and tags changed.
            if (this.apps != null && this.apps.length > 0) {
                for (UpApp element : this.apps) {
                    if (element != null) {
                        output.writeMessage(7, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.ctgId != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.ctgId);
            }
            if (this.name != null && !this.name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.name);
            }
            if (this.title != null && !this.title.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.title);
            }
            if (this.desc != null && !this.desc.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.desc);
            }
            if (this.logoUrl != null && !this.logoUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.logoUrl);
            }
            if (this.btnText != null && !this.btnText.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, this.btnText);
            }
            if (this.apps != null && this.apps.length > 0) {
                for (UpApp element : this.apps) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(7, element);
                    }
                }
            }
            return size;
        }

        @Override
        public UpCategory mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        this.ctgId = input.readInt32();
                        break;
                    }
                    case 18: {
                        this.name = input.readString();
                        break;
                    }
                    case 26: {
                        this.title = input.readString();
                        break;
                    }
                    case 34: {
                        this.desc = input.readString();
                        break;
                    }
                    case 42: {
                        this.logoUrl = input.readString();
                        break;
                    }
                    case 50: {
                        this.btnText = input.readString();
                        break;
                    }
                    // 58 = field 7 << 3 | 2. The run count and append follow the same scheme as
                    // the other repeated fields.
                    case 58: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 58);
                        int i = this.apps == null ? 0 : this.apps.length;
                        UpApp[] newArray = new UpApp[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.apps, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new UpApp();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new UpApp();
                        input.readMessage(newArray[i]);
                        this.apps = newArray;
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

        public static UpCategory parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new UpCategory(), data);
        }

        public static UpCategory parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new UpCategory().mergeFrom(input);
        }
    }

    /**
     * Category with ctgId as field 1, name as field 2, slotId as field 3, and UpApp entries as
     * field 4.
     */
    public static final class RcmdCategory extends MessageNano {
        private static volatile RcmdCategory[] _emptyArray;
        public int ctgId;
        public String name;
        public String slotId;
        public UpApp[] apps;

        public static RcmdCategory[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new RcmdCategory[0];
                    }
                }
            }
            return _emptyArray;
        }

        public RcmdCategory() {
            clear();
        }

        /**
         * Same defaults as UpCategory: 0, "", and the shared empty UpApp array.
         */
        public RcmdCategory clear() {
            this.ctgId = 0;
            this.name = "";
            this.slotId = "";
            this.apps = UpApp.emptyArray();
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.ctgId != 0) {
                output.writeInt32(1, this.ctgId);
            }
            if (this.name != null && !this.name.equals("")) {
                output.writeString(2, this.name);
            }
            if (this.slotId != null && !this.slotId.equals("")) {
                output.writeString(3, this.slotId);
            }
            // Null UpApp elements are skipped, so they never reach the wire.
            if (this.apps != null && this.apps.length > 0) {
                for (UpApp element : this.apps) {
                    if (element != null) {
                        output.writeMessage(4, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.ctgId != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.ctgId);
            }
            if (this.name != null && !this.name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.name);
            }
            if (this.slotId != null && !this.slotId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.slotId);
            }
            if (this.apps != null && this.apps.length > 0) {
                for (UpApp element : this.apps) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(4, element);
                    }
                }
            }
            return size;
        }

        @Override
        public RcmdCategory mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        this.ctgId = input.readInt32();
                        break;
                    }
                    case 18: {
                        this.name = input.readString();
                        break;
                    }
                    case 26: {
                        this.slotId = input.readString();
                        break;
                    }
                    // Appends the run of consecutive tag-34 entries after any apps already
                    // present.
                    case 34: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
                        int i = this.apps == null ? 0 : this.apps.length;
                        UpApp[] newArray = new UpApp[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.apps, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new UpApp();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new UpApp();
                        input.readMessage(newArray[i]);
                        this.apps = newArray;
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

        public static RcmdCategory parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new RcmdCategory(), data);
        }

        public static RcmdCategory parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new RcmdCategory().mergeFrom(input);
        }
    }

    /**
     * App entry with seven strings as fields 1 to 7 and int appType as field 8. versionCode is
     * carried as a string and never parsed as a number here.
     */
    public static final class UpApp extends MessageNano {
        private static volatile UpApp[] _emptyArray;
        public String clientId;
        public String title;
        public String desc;
        public String pkgName;
        public String versionCode;
        public String linkUrl;
        public String backupLinkUrl;
        public int appType;

        public static UpApp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new UpApp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public UpApp() {
            clear();
        }

        /**
         * All strings reset to "" and appType to 0, which are exactly the values writeTo leaves
         * out.
         */
        public UpApp clear() {
            this.clientId = "";
            this.title = "";
            this.desc = "";
            this.pkgName = "";
            this.versionCode = "";
            this.linkUrl = "";
            this.backupLinkUrl = "";
            this.appType = 0;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.clientId != null && !this.clientId.equals("")) {
                output.writeString(1, this.clientId);
            }
            if (this.title != null && !this.title.equals("")) {
                output.writeString(2, this.title);
            }
            if (this.desc != null && !this.desc.equals("")) {
                output.writeString(3, this.desc);
            }
            if (this.pkgName != null && !this.pkgName.equals("")) {
                output.writeString(4, this.pkgName);
            }
            if (this.versionCode != null && !this.versionCode.equals("")) {
                output.writeString(5, this.versionCode);
            }
            if (this.linkUrl != null && !this.linkUrl.equals("")) {
                output.writeString(6, this.linkUrl);
            }
            if (this.backupLinkUrl != null && !this.backupLinkUrl.equals("")) {
                output.writeString(7, this.backupLinkUrl);
            }
            // appType is written last because it has the highest field number. A zero appType is
            // omitted, and a negative one costs 11 bytes, as in the response's ints.
            if (this.appType != 0) {
                output.writeInt32(8, this.appType);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.clientId != null && !this.clientId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.clientId);
            }
            if (this.title != null && !this.title.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.title);
            }
            if (this.desc != null && !this.desc.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.desc);
            }
            if (this.pkgName != null && !this.pkgName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.pkgName);
            }
            if (this.versionCode != null && !this.versionCode.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.versionCode);
            }
            if (this.linkUrl != null && !this.linkUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, this.linkUrl);
            }
            if (this.backupLinkUrl != null && !this.backupLinkUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(7, this.backupLinkUrl);
            }
            if (this.appType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(8, this.appType);
            }
            return size;
        }

        @Override
        public UpApp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        this.clientId = input.readString();
                        break;
                    }
                    case 18: {
                        this.title = input.readString();
                        break;
                    }
                    case 26: {
                        this.desc = input.readString();
                        break;
                    }
                    case 34: {
                        this.pkgName = input.readString();
                        break;
                    }
                    case 42: {
                        this.versionCode = input.readString();
                        break;
                    }
                    case 50: {
                        this.linkUrl = input.readString();
                        break;
                    }
                    case 58: {
                        this.backupLinkUrl = input.readString();
                        break;
                    }
                    case 64: {
                        this.appType = input.readInt32();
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

        public static UpApp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new UpApp(), data);
        }

        public static UpApp parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new UpApp().mergeFrom(input);
        }
    }

    /**
     * Entry sent in the request's app_3, with packagename as field 1 and version as field 2, both
     * strings.
     */
    public static final class InstalledAppInfo extends MessageNano {
        private static volatile InstalledAppInfo[] _emptyArray;
        public String packagename;
        public String version;

        public static InstalledAppInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new InstalledAppInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public InstalledAppInfo() {
            clear();
        }

        /**
         * Both strings default to "", so an entry with neither set serializes to zero bytes. In
         * the request it still costs a tag byte and a zero length byte.
         */
        public InstalledAppInfo clear() {
            this.packagename = "";
            this.version = "";
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // An empty or null packagename is not written, and the receiver sees it as "".
            if (this.packagename != null && !this.packagename.equals("")) {
                output.writeString(1, this.packagename);
            }
            if (this.version != null && !this.version.equals("")) {
                output.writeString(2, this.version);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.packagename != null && !this.packagename.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.packagename);
            }
            if (this.version != null && !this.version.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.version);
            }
            return size;
        }

        @Override
        public InstalledAppInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        this.packagename = input.readString();
                        break;
                    }
                    case 18: {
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

        public static InstalledAppInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new InstalledAppInfo(), data);
        }

        public static InstalledAppInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new InstalledAppInfo().mergeFrom(input);
        }
    }
}
