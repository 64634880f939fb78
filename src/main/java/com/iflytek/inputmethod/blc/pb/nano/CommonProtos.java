package com.iflytek.inputmethod.blc.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Common head of every business request and response: client fields, extras, server hosts.
 * <p>
 * Messages in the shape protobuf-javanano generates. No .proto ships with the app: the field
 * numbers here are this project's own, chosen in the order the fields are listed.
 */
public final class CommonProtos {

    private CommonProtos() {
    }

    /**
     * Request head sent with every business call. Each string field is field number N in
     * declaration order and is written length-delimited, so its tag is N*8+2: appId is field 1
     * with tag 10, and traceId is field 21 with tag 170. Renumbering a field means changing
     * writeTo, computeSerializedSize and the case label in mergeFrom together. Otherwise the peer
     * reads the value into the wrong field.
     */
    public static final class CommonRequest extends MessageNano {
        private static volatile CommonRequest[] _emptyArray;
        public String appId;
        public String uid;
        public String imei;
        public String mac;
        public String imsi;
        public String osid;
        public String ua;
        public String version;
        public String df;
        public String caller;
        public String cpu;
        public String androidId;
        public String cellId;
        public String state;
        public String userId;
        public String sid;
        public String ap;
        public String bundleInfo;
        public String callScene;
        public String oaid;
        public String traceId;
        public Entry[] extras;

        /**
         * Double-checked lazy creation. The volatile field and the shared lock give every thread
         * the same zero-length instance, and having no slots, it cannot be changed by any holder.
         */
        public static CommonRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CommonRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public CommonRequest() {
            clear();
        }

        public CommonRequest clear() {
            this.appId = "";
            this.uid = "";
            this.imei = "";
            this.mac = "";
            this.imsi = "";
            this.osid = "";
            this.ua = "";
            this.version = "";
            this.df = "";
            this.caller = "";
            this.cpu = "";
            this.androidId = "";
            this.cellId = "";
            this.state = "";
            this.userId = "";
            this.sid = "";
            this.ap = "";
            this.bundleInfo = "";
            this.callScene = "";
            this.oaid = "";
            this.traceId = "";
            // This is the shared zero-length array, not null, so callers can iterate extras
            // without a null check right after construction or clear().
            this.extras = Entry.emptyArray();
            // -1 marks the cached size as stale, so the next size query recomputes it after the
            // reset.
            this.cachedSize = -1;
            return this;
        }

        /**
         * Fields are written in field-number order. A null or empty string is never written, so
         * the receiver cannot tell "" from an absent field and parses both as "". Each condition
         * here must match the one in computeSerializedSize, because the size is computed first and
         * the bytes written must fill it exactly.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.appId != null && !this.appId.equals("")) {
                output.writeString(1, this.appId);
            }
            if (this.uid != null && !this.uid.equals("")) {
                output.writeString(2, this.uid);
            }
            if (this.imei != null && !this.imei.equals("")) {
                output.writeString(3, this.imei);
            }
            if (this.mac != null && !this.mac.equals("")) {
                output.writeString(4, this.mac);
            }
            if (this.imsi != null && !this.imsi.equals("")) {
                output.writeString(5, this.imsi);
            }
            if (this.osid != null && !this.osid.equals("")) {
                output.writeString(6, this.osid);
            }
            if (this.ua != null && !this.ua.equals("")) {
                output.writeString(7, this.ua);
            }
            if (this.version != null && !this.version.equals("")) {
                output.writeString(8, this.version);
            }
            if (this.df != null && !this.df.equals("")) {
                output.writeString(9, this.df);
            }
            if (this.caller != null && !this.caller.equals("")) {
                output.writeString(10, this.caller);
            }
            if (this.cpu != null && !this.cpu.equals("")) {
                output.writeString(11, this.cpu);
            }
            if (this.androidId != null && !this.androidId.equals("")) {
                output.writeString(12, this.androidId);
            }
            if (this.cellId != null && !this.cellId.equals("")) {
                output.writeString(13, this.cellId);
            }
            if (this.state != null && !this.state.equals("")) {
                output.writeString(14, this.state);
            }
            if (this.userId != null && !this.userId.equals("")) {
                output.writeString(15, this.userId);
            }
            if (this.sid != null && !this.sid.equals("")) {
                output.writeString(16, this.sid);
            }
            if (this.ap != null && !this.ap.equals("")) {
                output.writeString(17, this.ap);
            }
            if (this.bundleInfo != null && !this.bundleInfo.equals("")) {
                output.writeString(18, this.bundleInfo);
            }
            if (this.callScene != null && !this.callScene.equals("")) {
                output.writeString(19, this.callScene);
            }
            if (this.oaid != null && !this.oaid.equals("")) {
                output.writeString(20, this.oaid);
            }
            if (this.traceId != null && !this.traceId.equals("")) {
                output.writeString(21, this.traceId);
            }
            // Null elements are skipped here and in computeSerializedSize alike. An array holding
            // only nulls writes nothing for field 22.
            if (this.extras != null && this.extras.length > 0) {
                for (Entry element : this.extras) {
                    if (element != null) {
                        output.writeMessage(22, element);
                    }
                }
            }
            // Adds the base class's output after the known fields; computeSerializedSize starts
            // from the base size to match.
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.appId != null && !this.appId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.appId);
            }
            if (this.uid != null && !this.uid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.uid);
            }
            if (this.imei != null && !this.imei.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.imei);
            }
            if (this.mac != null && !this.mac.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.mac);
            }
            if (this.imsi != null && !this.imsi.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.imsi);
            }
            if (this.osid != null && !this.osid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, this.osid);
            }
            if (this.ua != null && !this.ua.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(7, this.ua);
            }
            if (this.version != null && !this.version.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(8, this.version);
            }
            if (this.df != null && !this.df.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(9, this.df);
            }
            if (this.caller != null && !this.caller.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(10, this.caller);
            }
            if (this.cpu != null && !this.cpu.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(11, this.cpu);
            }
            if (this.androidId != null && !this.androidId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(12, this.androidId);
            }
            if (this.cellId != null && !this.cellId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(13, this.cellId);
            }
            if (this.state != null && !this.state.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(14, this.state);
            }
            if (this.userId != null && !this.userId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(15, this.userId);
            }
            if (this.sid != null && !this.sid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(16, this.sid);
            }
            if (this.ap != null && !this.ap.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(17, this.ap);
            }
            if (this.bundleInfo != null && !this.bundleInfo.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(18, this.bundleInfo);
            }
            if (this.callScene != null && !this.callScene.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(19, this.callScene);
            }
            if (this.oaid != null && !this.oaid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(20, this.oaid);
            }
            if (this.traceId != null && !this.traceId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(21, this.traceId);
            }
            if (this.extras != null && this.extras.length > 0) {
                for (Entry element : this.extras) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(22, element);
                    }
                }
            }
            return size;
        }

        /**
         * Reads until readTag returns 0 at end of input. A string field seen twice keeps the last
         * value. Fields not handled below are skipped and not stored, so a parse followed by
         * writeTo drops them.
         */
        @Override
        public CommonRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        this.appId = input.readString();
                        break;
                    }
                    case 18: {
                        this.uid = input.readString();
                        break;
                    }
                    case 26: {
                        this.imei = input.readString();
                        break;
                    }
                    case 34: {
                        this.mac = input.readString();
                        break;
                    }
                    case 42: {
                        this.imsi = input.readString();
                        break;
                    }
                    case 50: {
                        this.osid = input.readString();
                        break;
                    }
                    case 58: {
                        this.ua = input.readString();
                        break;
                    }
                    case 66: {
                        this.version = input.readString();
                        break;
                    }
                    case 74: {
                        this.df = input.readString();
                        break;
                    }
                    case 82: {
                        this.caller = input.readString();
                        break;
                    }
                    case 90: {
                        this.cpu = input.readString();
                        break;
                    }
                    case 98: {
                        this.androidId = input.readString();
                        break;
                    }
                    case 106: {
                        this.cellId = input.readString();
                        break;
                    }
                    case 114: {
                        this.state = input.readString();
                        break;
                    }
                    case 122: {
                        this.userId = input.readString();
                        break;
                    }
                    // From field 16 on, the tag no longer fits in 7 bits (130 = 16*8+2), so it
                    // takes two bytes on the wire instead of one.
                    case 130: {
                        this.sid = input.readString();
                        break;
                    }
                    case 138: {
                        this.ap = input.readString();
                        break;
                    }
                    case 146: {
                        this.bundleInfo = input.readString();
                        break;
                    }
                    case 154: {
                        this.callScene = input.readString();
                        break;
                    }
                    case 162: {
                        this.oaid = input.readString();
                        break;
                    }
                    case 170: {
                        this.traceId = input.readString();
                        break;
                    }
                    // Tag 178 is field 22 (extras), since 22*8+2 = 178.
                    // getRepeatedFieldArrayLength counts this record and every directly following
                    // record with the same tag, then rewinds, so arrayLength is at least 1. New
                    // entries go after any already held: with 2 existing extras and 3 consecutive
                    // records, newArray has 5 slots and indices 2 to 4 are filled.
                    case 178: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 178);
                        int i = this.extras == null ? 0 : this.extras.length;
                        Entry[] newArray = new Entry[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.extras, 0, newArray, 0, i);
                        }
                        // Every element but the last is followed by a readTag that consumes the
                        // next tag, already known to be 178. The last element is read without one,
                        // so the outer loop's readTag sees whatever field comes next.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new Entry();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new Entry();
                        input.readMessage(newArray[i]);
                        this.extras = newArray;
                        break;
                    }
                    // parseUnknownField returns false on an end-group tag, which ends this
                    // message; otherwise it skips the unknown field's bytes.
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
         * Throws InvalidProtocolBufferNanoException on truncated or malformed data instead of
         * returning a partial message.
         */
        public static CommonRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CommonRequest(), data);
        }

        /**
         * Reads from the stream's current position to its end or limit; this is the path used when
         * the message is embedded in another.
         */
        public static CommonRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new CommonRequest().mergeFrom(input);
        }
    }

    /**
     * Common head of every response. retCode, desc and traceId are fields 1 to 3 (tags 10, 18,
     * 26). serverHosts is repeated field 4 with tag 34.
     */
    public static final class CommonResponse extends MessageNano {
        private static volatile CommonResponse[] _emptyArray;
        public String retCode;
        public String desc;
        public String traceId;
        public Host[] serverHosts;

        public static CommonResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CommonResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public CommonResponse() {
            clear();
        }

        public CommonResponse clear() {
            this.retCode = "";
            this.desc = "";
            this.traceId = "";
            this.serverHosts = Host.emptyArray();
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.retCode != null && !this.retCode.equals("")) {
                output.writeString(1, this.retCode);
            }
            if (this.desc != null && !this.desc.equals("")) {
                output.writeString(2, this.desc);
            }
            if (this.traceId != null && !this.traceId.equals("")) {
                output.writeString(3, this.traceId);
            }
            if (this.serverHosts != null && this.serverHosts.length > 0) {
                for (Host element : this.serverHosts) {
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
            if (this.retCode != null && !this.retCode.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.retCode);
            }
            if (this.desc != null && !this.desc.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.desc);
            }
            if (this.traceId != null && !this.traceId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.traceId);
            }
            if (this.serverHosts != null && this.serverHosts.length > 0) {
                for (Host element : this.serverHosts) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(4, element);
                    }
                }
            }
            return size;
        }

        @Override
        public CommonResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        this.retCode = input.readString();
                        break;
                    }
                    case 18: {
                        this.desc = input.readString();
                        break;
                    }
                    case 26: {
                        this.traceId = input.readString();
                        break;
                    }
                    // Same append scheme as extras in CommonRequest. Merging twice, or one input
                    // listing hosts in two separate runs, collects all Host entries in arrival
                    // order.
                    case 34: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
                        int i = this.serverHosts == null ? 0 : this.serverHosts.length;
                        Host[] newArray = new Host[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.serverHosts, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new Host();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new Host();
                        input.readMessage(newArray[i]);
                        this.serverHosts = newArray;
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

        public static CommonResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CommonResponse(), data);
        }

        public static CommonResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new CommonResponse().mergeFrom(input);
        }
    }

    /**
     * One key/value pair in CommonRequest.extras. key is field 1 (tag 10) and value is field 2
     * (tag 18). The value is raw bytes, so its encoding is whatever the two sides agree on.
     */
    public static final class Entry extends MessageNano {
        private static volatile Entry[] _emptyArray;
        public String key;
        public byte[] value;

        public static Entry[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Entry[0];
                    }
                }
            }
            return _emptyArray;
        }

        public Entry() {
            clear();
        }

        public Entry clear() {
            this.key = "";
            this.value = WireFormatNano.EMPTY_BYTES;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.key != null && !this.key.equals("")) {
                output.writeString(1, this.key);
            }
            // A zero-length value is not written, matching computeSerializedSize. It parses back
            // as the shared empty array set by clear().
            if (!java.util.Arrays.equals(this.value, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.value);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.key != null && !this.key.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.key);
            }
            if (!java.util.Arrays.equals(this.value, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.value);
            }
            return size;
        }

        @Override
        public Entry mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        this.key = input.readString();
                        break;
                    }
                    case 18: {
                        this.value = input.readBytes();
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

        public static Entry parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Entry(), data);
        }

        public static Entry parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new Entry().mergeFrom(input);
        }
    }

    /**
     * One server host entry in CommonResponse.serverHosts. domain is field 1 and ipList is field
     * 2; both are plain strings, and this class does no parsing of them.
     */
    public static final class Host extends MessageNano {
        private static volatile Host[] _emptyArray;
        public String domain;
        public String ipList;

        public static Host[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Host[0];
                    }
                }
            }
            return _emptyArray;
        }

        public Host() {
            clear();
        }

        public Host clear() {
            this.domain = "";
            this.ipList = "";
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.domain != null && !this.domain.equals("")) {
                output.writeString(1, this.domain);
            }
            if (this.ipList != null && !this.ipList.equals("")) {
                output.writeString(2, this.ipList);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.domain != null && !this.domain.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.domain);
            }
            if (this.ipList != null && !this.ipList.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.ipList);
            }
            return size;
        }

        @Override
        public Host mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        this.domain = input.readString();
                        break;
                    }
                    case 18: {
                        this.ipList = input.readString();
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

        public static Host parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Host(), data);
        }

        public static Host parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new Host().mergeFrom(input);
        }
    }
}
