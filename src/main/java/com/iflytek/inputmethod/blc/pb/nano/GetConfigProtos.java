package com.iflytek.inputmethod.blc.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Client configuration: the request names the wanted config keys, the response holds the values.
 * <p>
 * Messages in the shape protobuf-javanano generates. No .proto ships with the app: the field
 * numbers here are this project's own, chosen in the order the fields are listed.
 */
public final class GetConfigProtos {

    /**
     * Holder for the nested message classes only; it is never instantiated.
     */
    private GetConfigProtos() {
    }

    /**
     * Asks for configuration. param says which values are wanted, and each of base and param is
     * left off the wire when null.
     */
    public static final class GetConfigRequest extends MessageNano {
        private static volatile GetConfigRequest[] _emptyArray;
        public CommonProtos.CommonRequest base;
        public Param param;

        public static GetConfigRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetConfigRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetConfigRequest() {
            clear();
        }

        public GetConfigRequest clear() {
            this.base = null;
            // Null rather than an empty Param, so an unset param is not written at all. A Param
            // must be created before its type can be set.
            this.param = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Written in field-number order. The null tests must stay the same as in
         * computeSerializedSize.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.base != null) {
                output.writeMessage(1, this.base);
            }
            if (this.param != null) {
                output.writeMessage(2, this.param);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.base != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.base);
            }
            if (this.param != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, this.param);
            }
            return size;
        }

        @Override
        public GetConfigRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        if (this.base == null) {
                            this.base = new CommonProtos.CommonRequest();
                        }
                        input.readMessage(this.base);
                        break;
                    }
                    case 18: {
                        // A repeated field 2 is merged into the param already held instead of
                        // replacing it.
                        if (this.param == null) {
                            this.param = new Param();
                        }
                        input.readMessage(this.param);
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

        public static GetConfigRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetConfigRequest(), data);
        }

        public static GetConfigRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GetConfigRequest().mergeFrom(input);
        }
    }

    /**
     * Configuration values as key/value pairs in input order, plus caller in field 3.
     */
    public static final class GetConfigResponse extends MessageNano {
        private static volatile GetConfigResponse[] _emptyArray;
        public CommonProtos.CommonResponse base;
        public ConfigItem[] config;
        public String caller;

        public static GetConfigResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetConfigResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetConfigResponse() {
            clear();
        }

        public GetConfigResponse clear() {
            this.base = null;
            // Parsing never writes into this shared empty array. mergeFrom always allocates a new
            // array and replaces it.
            this.config = ConfigItem.emptyArray();
            this.caller = "";
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.base != null) {
                output.writeMessage(1, this.base);
            }
            // Null entries are skipped. Items with the same key are all written, in array order.
            if (this.config != null && this.config.length > 0) {
                for (ConfigItem element : this.config) {
                    if (element != null) {
                        output.writeMessage(2, element);
                    }
                }
            }
            if (this.caller != null && !this.caller.equals("")) {
                output.writeString(3, this.caller);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.base != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.base);
            }
            if (this.config != null && this.config.length > 0) {
                for (ConfigItem element : this.config) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }
            if (this.caller != null && !this.caller.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.caller);
            }
            return size;
        }

        @Override
        public GetConfigResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                        // The first tag 18 is already read. This counts the tags 18 that follow
                        // back to back, without moving the position. Items already held stay in
                        // front. For example, 1 held item and a run of 2 give an array of 3,
                        // filled at indexes 1 and 2.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        int i = this.config == null ? 0 : this.config.length;
                        ConfigItem[] newArray = new ConfigItem[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.config, 0, newArray, 0, i);
                        }
                        // After each item but the last, readTag consumes the tag 18 of the next
                        // item. The last item is read without it, so the loop above reads the tag
                        // that follows the run.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new ConfigItem();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new ConfigItem();
                        input.readMessage(newArray[i]);
                        this.config = newArray;
                        break;
                    }
                    // A tag 26 between two runs of tag 18 ends the first run. The second run is
                    // then appended to the same config array.
                    case 26: {
                        this.caller = input.readString();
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

        public static GetConfigResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetConfigResponse(), data);
        }

        public static GetConfigResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GetConfigResponse().mergeFrom(input);
        }
    }

    /**
     * The wanted configuration type, in field 1 (tag 10). With an empty type it encodes to zero
     * bytes, yet a non-null Param is still written in the request as field 2 with length 0.
     */
    public static final class Param extends MessageNano {
        private static volatile Param[] _emptyArray;
        public String type;

        public static Param[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Param[0];
                    }
                }
            }
            return _emptyArray;
        }

        public Param() {
            clear();
        }

        public Param clear() {
            this.type = "";
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.type != null && !this.type.equals("")) {
                output.writeString(1, this.type);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.type != null && !this.type.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.type);
            }
            return size;
        }

        @Override
        public Param mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        this.type = input.readString();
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

        public static Param parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Param(), data);
        }

        public static Param parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new Param().mergeFrom(input);
        }
    }

    /**
     * One configuration entry. An empty key or value is not written, and either reads back as an
     * empty string when absent.
     */
    public static final class ConfigItem extends MessageNano {
        private static volatile ConfigItem[] _emptyArray;
        public String key;
        public String value;

        public static ConfigItem[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ConfigItem[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ConfigItem() {
            clear();
        }

        public ConfigItem clear() {
            this.key = "";
            this.value = "";
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.key != null && !this.key.equals("")) {
                output.writeString(1, this.key);
            }
            if (this.value != null && !this.value.equals("")) {
                output.writeString(2, this.value);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.key != null && !this.key.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.key);
            }
            if (this.value != null && !this.value.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.value);
            }
            return size;
        }

        @Override
        public ConfigItem mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                // A key or value repeated within one item keeps the last occurrence.
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        this.key = input.readString();
                        break;
                    }
                    case 18: {
                        this.value = input.readString();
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

        public static ConfigItem parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ConfigItem(), data);
        }

        public static ConfigItem parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ConfigItem().mergeFrom(input);
        }
    }
}
