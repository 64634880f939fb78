package com.iflytek.inputmethod.blc.pb.ad.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.iflytek.inputmethod.blc.pb.nano.CommonProtos;

import java.io.IOException;

/**
 * Ads of a slot: request with device and slot fields, response with the ad objects.
 * <p>
 * Messages in the shape protobuf-javanano generates. No .proto ships with the app: the field
 * numbers here are this project's own, chosen in the order the fields are listed.
 */
public final class GetAdProtos {

    private GetAdProtos() {
    }

    /**
     * One ad. Its fields are numbered 1 to 30 in the order they are declared. Each mergeFrom case
     * label is field × 8 + wire type, where the wire type is 0 for int32 and bool and 2 for
     * strings. For example, title is field 3, so 3 × 8 + 2 = 26.
     */
    public static final class AdObject extends MessageNano {
        /**
         * Zero-length, so one instance serves every caller. volatile together with the lock in
         * emptyArray means it is built only once.
         */
        private static volatile AdObject[] _emptyArray;
        public String adslot;
        /**
         * PbResultHelper.getAdInfo orders ads by this value.
         */
        public int adposition;
        public String title;
        public String desc;
        public int mattype;
        public String maturl;
        public String mathtml;
        /**
         * Repeated field 8, with each element written under its own tag.
         */
        public String[] matcontent;
        public String action;
        public String actionparam;
        public String noticeurl;
        public String clicknoticeurl;
        public String ignorenoticeurl;
        public int showtime;
        public int platformid;
        public String downstarturls;
        public String downsuccurls;
        public String installstarturls;
        public String installsuccurls;
        public boolean isfullscreen;
        public String pkgname;
        public String deeplink;
        public String adsource;
        public String icon;
        public String wakefailurls;
        public String wakesuccurls;
        public int type;
        public String sessionid;
        public String voiceappid;
        public String voicelibid;

        public static AdObject[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new AdObject[0];
                    }
                }
            }
            return _emptyArray;
        }

        public AdObject() {
            clear();
        }

        /**
         * Resets every field to its protobuf default, which writeTo leaves out. cachedSize -1
         * marks the size as not yet computed.
         */
        public AdObject clear() {
            this.adslot = "";
            this.adposition = 0;
            this.title = "";
            this.desc = "";
            this.mattype = 0;
            this.maturl = "";
            this.mathtml = "";
            this.matcontent = WireFormatNano.EMPTY_STRING_ARRAY;
            this.action = "";
            this.actionparam = "";
            this.noticeurl = "";
            this.clicknoticeurl = "";
            this.ignorenoticeurl = "";
            this.showtime = 0;
            this.platformid = 0;
            this.downstarturls = "";
            this.downsuccurls = "";
            this.installstarturls = "";
            this.installsuccurls = "";
            this.isfullscreen = false;
            this.pkgname = "";
            this.deeplink = "";
            this.adsource = "";
            this.icon = "";
            this.wakefailurls = "";
            this.wakesuccurls = "";
            this.type = 0;
            this.sessionid = "";
            this.voiceappid = "";
            this.voicelibid = "";
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // A field that holds its default is not written, so a reader gets the default back for
            // it.
            if (this.adslot != null && !this.adslot.equals("")) {
                output.writeString(1, this.adslot);
            }
            if (this.adposition != 0) {
                output.writeInt32(2, this.adposition);
            }
            if (this.title != null && !this.title.equals("")) {
                output.writeString(3, this.title);
            }
            if (this.desc != null && !this.desc.equals("")) {
                output.writeString(4, this.desc);
            }
            if (this.mattype != 0) {
                output.writeInt32(5, this.mattype);
            }
            if (this.maturl != null && !this.maturl.equals("")) {
                output.writeString(6, this.maturl);
            }
            if (this.mathtml != null && !this.mathtml.equals("")) {
                output.writeString(7, this.mathtml);
            }
            if (this.matcontent != null && this.matcontent.length > 0) {
                for (String element : this.matcontent) {
                    // Null elements are skipped, so a reader may get back fewer elements than the
                    // array holds.
                    if (element != null) {
                        output.writeString(8, element);
                    }
                }
            }
            if (this.action != null && !this.action.equals("")) {
                output.writeString(9, this.action);
            }
            if (this.actionparam != null && !this.actionparam.equals("")) {
                output.writeString(10, this.actionparam);
            }
            if (this.noticeurl != null && !this.noticeurl.equals("")) {
                output.writeString(11, this.noticeurl);
            }
            if (this.clicknoticeurl != null && !this.clicknoticeurl.equals("")) {
                output.writeString(12, this.clicknoticeurl);
            }
            if (this.ignorenoticeurl != null && !this.ignorenoticeurl.equals("")) {
                output.writeString(13, this.ignorenoticeurl);
            }
            if (this.showtime != 0) {
                output.writeInt32(14, this.showtime);
            }
            if (this.platformid != 0) {
                output.writeInt32(15, this.platformid);
            }
            if (this.downstarturls != null && !this.downstarturls.equals("")) {
                output.writeString(16, this.downstarturls);
            }
            if (this.downsuccurls != null && !this.downsuccurls.equals("")) {
                output.writeString(17, this.downsuccurls);
            }
            if (this.installstarturls != null && !this.installstarturls.equals("")) {
                output.writeString(18, this.installstarturls);
            }
            if (this.installsuccurls != null && !this.installsuccurls.equals("")) {
                output.writeString(19, this.installsuccurls);
            }
            // false is the default, so only true is written.
            if (this.isfullscreen) {
                output.writeBool(20, this.isfullscreen);
            }
            if (this.pkgname != null && !this.pkgname.equals("")) {
                output.writeString(21, this.pkgname);
            }
            if (this.deeplink != null && !this.deeplink.equals("")) {
                output.writeString(22, this.deeplink);
            }
            if (this.adsource != null && !this.adsource.equals("")) {
                output.writeString(23, this.adsource);
            }
            if (this.icon != null && !this.icon.equals("")) {
                output.writeString(24, this.icon);
            }
            if (this.wakefailurls != null && !this.wakefailurls.equals("")) {
                output.writeString(25, this.wakefailurls);
            }
            if (this.wakesuccurls != null && !this.wakesuccurls.equals("")) {
                output.writeString(26, this.wakesuccurls);
            }
            if (this.type != 0) {
                output.writeInt32(27, this.type);
            }
            if (this.sessionid != null && !this.sessionid.equals("")) {
                output.writeString(28, this.sessionid);
            }
            if (this.voiceappid != null && !this.voiceappid.equals("")) {
                output.writeString(29, this.voiceappid);
            }
            if (this.voicelibid != null && !this.voicelibid.equals("")) {
                output.writeString(30, this.voicelibid);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // This must count exactly the fields writeTo writes. The length prefix of this message
            // inside AdResponse comes from this size, so a field added to writeTo must be added
            // here as well.
            int size = super.computeSerializedSize();
            if (this.adslot != null && !this.adslot.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.adslot);
            }
            if (this.adposition != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.adposition);
            }
            if (this.title != null && !this.title.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.title);
            }
            if (this.desc != null && !this.desc.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.desc);
            }
            if (this.mattype != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, this.mattype);
            }
            if (this.maturl != null && !this.maturl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, this.maturl);
            }
            if (this.mathtml != null && !this.mathtml.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(7, this.mathtml);
            }
            if (this.matcontent != null && this.matcontent.length > 0) {
                for (String element : this.matcontent) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeStringSize(8, element);
                    }
                }
            }
            if (this.action != null && !this.action.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(9, this.action);
            }
            if (this.actionparam != null && !this.actionparam.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(10, this.actionparam);
            }
            if (this.noticeurl != null && !this.noticeurl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(11, this.noticeurl);
            }
            if (this.clicknoticeurl != null && !this.clicknoticeurl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(12, this.clicknoticeurl);
            }
            if (this.ignorenoticeurl != null && !this.ignorenoticeurl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(13, this.ignorenoticeurl);
            }
            if (this.showtime != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(14, this.showtime);
            }
            if (this.platformid != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(15, this.platformid);
            }
            if (this.downstarturls != null && !this.downstarturls.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(16, this.downstarturls);
            }
            if (this.downsuccurls != null && !this.downsuccurls.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(17, this.downsuccurls);
            }
            if (this.installstarturls != null && !this.installstarturls.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(18, this.installstarturls);
            }
            if (this.installsuccurls != null && !this.installsuccurls.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(19, this.installsuccurls);
            }
            if (this.isfullscreen) {
                size += CodedOutputByteBufferNano.computeBoolSize(20, this.isfullscreen);
            }
            if (this.pkgname != null && !this.pkgname.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(21, this.pkgname);
            }
            if (this.deeplink != null && !this.deeplink.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(22, this.deeplink);
            }
            if (this.adsource != null && !this.adsource.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(23, this.adsource);
            }
            if (this.icon != null && !this.icon.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(24, this.icon);
            }
            if (this.wakefailurls != null && !this.wakefailurls.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(25, this.wakefailurls);
            }
            if (this.wakesuccurls != null && !this.wakesuccurls.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(26, this.wakesuccurls);
            }
            if (this.type != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(27, this.type);
            }
            if (this.sessionid != null && !this.sessionid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(28, this.sessionid);
            }
            if (this.voiceappid != null && !this.voiceappid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(29, this.voiceappid);
            }
            if (this.voicelibid != null && !this.voicelibid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(30, this.voicelibid);
            }
            return size;
        }

        @Override
        public AdObject mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                // readTag gives 0 at the end of the input, which ends the loop.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // 10 = field 1 × 8 + wire type 2.
                    case 10: {
                        this.adslot = input.readString();
                        break;
                    }
                    // 16 = field 2 × 8 + wire type 0, a varint.
                    case 16: {
                        this.adposition = input.readInt32();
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
                    case 40: {
                        this.mattype = input.readInt32();
                        break;
                    }
                    case 50: {
                        this.maturl = input.readString();
                        break;
                    }
                    case 58: {
                        this.mathtml = input.readString();
                        break;
                    }
                    case 66: {
                        // Counts the run of consecutive tag-66 entries, so the array grows once
                        // per run. A later run of the same tag is appended to what was read
                        // before.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 66);
                        int i = this.matcontent == null ? 0 : this.matcontent.length;
                        String[] newArray = new String[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.matcontent, 0, newArray, 0, i);
                        }
                        // The tag between elements is consumed here. After the last element the
                        // tag is left for readTag at the top of the loop.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readString();
                            input.readTag();
                        }
                        newArray[i] = input.readString();
                        this.matcontent = newArray;
                        break;
                    }
                    case 74: {
                        this.action = input.readString();
                        break;
                    }
                    case 82: {
                        this.actionparam = input.readString();
                        break;
                    }
                    case 90: {
                        this.noticeurl = input.readString();
                        break;
                    }
                    case 98: {
                        this.clicknoticeurl = input.readString();
                        break;
                    }
                    case 106: {
                        this.ignorenoticeurl = input.readString();
                        break;
                    }
                    case 112: {
                        this.showtime = input.readInt32();
                        break;
                    }
                    case 120: {
                        this.platformid = input.readInt32();
                        break;
                    }
                    // Fields from 16 on have tags above 127, which take two bytes as varints. Here
                    // 130 = 16 × 8 + 2.
                    case 130: {
                        this.downstarturls = input.readString();
                        break;
                    }
                    case 138: {
                        this.downsuccurls = input.readString();
                        break;
                    }
                    case 146: {
                        this.installstarturls = input.readString();
                        break;
                    }
                    case 154: {
                        this.installsuccurls = input.readString();
                        break;
                    }
                    // 160 = field 20 × 8 + wire type 0.
                    case 160: {
                        this.isfullscreen = input.readBool();
                        break;
                    }
                    case 170: {
                        this.pkgname = input.readString();
                        break;
                    }
                    case 178: {
                        this.deeplink = input.readString();
                        break;
                    }
                    case 186: {
                        this.adsource = input.readString();
                        break;
                    }
                    case 194: {
                        this.icon = input.readString();
                        break;
                    }
                    case 202: {
                        this.wakefailurls = input.readString();
                        break;
                    }
                    case 210: {
                        this.wakesuccurls = input.readString();
                        break;
                    }
                    // 216 = field 27 × 8 + wire type 0.
                    case 216: {
                        this.type = input.readInt32();
                        break;
                    }
                    case 226: {
                        this.sessionid = input.readString();
                        break;
                    }
                    case 234: {
                        this.voiceappid = input.readString();
                        break;
                    }
                    // 242 = field 30 × 8 + wire type 2, the highest field in this message.
                    case 242: {
                        this.voicelibid = input.readString();
                        break;
                    }
                    // Unknown fields are skipped, so fields the sender adds do not break this
                    // reader. A false result means an end-group tag, which ends this message.
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static AdObject parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            // Malformed data throws InvalidProtocolBufferNanoException instead of giving a partial
            // ad.
            return MessageNano.mergeFrom(new AdObject(), data);
        }

        public static AdObject parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new AdObject().mergeFrom(input);
        }
    }

    /**
     * The ad query. voicetype (field 11) and videotype (field 16) are written unpacked, one tag
     * per value, but reading accepts both the packed and the unpacked form.
     */
    public static final class AdRequest extends MessageNano {
        private static volatile AdRequest[] _emptyArray;
        /**
         * A message field, null until set. writeTo leaves it out while it is null.
         */
        public CommonProtos.CommonRequest base;
        public String adslot;
        public String osVersion;
        public String adwidth;
        public String adheight;
        public String newuserflag;
        public String useragent;
        public String density;
        public String operator;
        public int voicesupport;
        public int[] voicetype;
        public String keyword;
        public String pkgname;
        public int compatibletype;
        public int videosupport;
        public int[] videotype;

        public static AdRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new AdRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public AdRequest() {
            clear();
        }

        public AdRequest clear() {
            this.base = null;
            this.adslot = "";
            this.osVersion = "";
            this.adwidth = "";
            this.adheight = "";
            this.newuserflag = "";
            this.useragent = "";
            this.density = "";
            this.operator = "";
            this.voicesupport = 0;
            // Points to a shared empty array. Reading always allocates new arrays and never writes
            // into this one.
            this.voicetype = WireFormatNano.EMPTY_INT_ARRAY;
            this.keyword = "";
            this.pkgname = "";
            this.compatibletype = 0;
            this.videosupport = 0;
            this.videotype = WireFormatNano.EMPTY_INT_ARRAY;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.base != null) {
                output.writeMessage(1, this.base);
            }
            if (this.adslot != null && !this.adslot.equals("")) {
                output.writeString(2, this.adslot);
            }
            if (this.osVersion != null && !this.osVersion.equals("")) {
                output.writeString(3, this.osVersion);
            }
            if (this.adwidth != null && !this.adwidth.equals("")) {
                output.writeString(4, this.adwidth);
            }
            if (this.adheight != null && !this.adheight.equals("")) {
                output.writeString(5, this.adheight);
            }
            if (this.newuserflag != null && !this.newuserflag.equals("")) {
                output.writeString(6, this.newuserflag);
            }
            if (this.useragent != null && !this.useragent.equals("")) {
                output.writeString(7, this.useragent);
            }
            if (this.density != null && !this.density.equals("")) {
                output.writeString(8, this.density);
            }
            if (this.operator != null && !this.operator.equals("")) {
                output.writeString(9, this.operator);
            }
            if (this.voicesupport != 0) {
                output.writeInt32(10, this.voicesupport);
            }
            // Each value is written with its own tag 11, not packed. A negative value takes ten
            // bytes as an int32 varint.
            if (this.voicetype != null && this.voicetype.length > 0) {
                for (int element : this.voicetype) {
                    output.writeInt32(11, element);
                }
            }
            if (this.keyword != null && !this.keyword.equals("")) {
                output.writeString(12, this.keyword);
            }
            if (this.pkgname != null && !this.pkgname.equals("")) {
                output.writeString(13, this.pkgname);
            }
            if (this.compatibletype != 0) {
                output.writeInt32(14, this.compatibletype);
            }
            if (this.videosupport != 0) {
                output.writeInt32(15, this.videosupport);
            }
            if (this.videotype != null && this.videotype.length > 0) {
                for (int element : this.videotype) {
                    output.writeInt32(16, element);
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
            if (this.adslot != null && !this.adslot.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.adslot);
            }
            if (this.osVersion != null && !this.osVersion.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.osVersion);
            }
            if (this.adwidth != null && !this.adwidth.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.adwidth);
            }
            if (this.adheight != null && !this.adheight.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.adheight);
            }
            if (this.newuserflag != null && !this.newuserflag.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, this.newuserflag);
            }
            if (this.useragent != null && !this.useragent.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(7, this.useragent);
            }
            if (this.density != null && !this.density.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(8, this.density);
            }
            if (this.operator != null && !this.operator.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(9, this.operator);
            }
            if (this.voicesupport != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(10, this.voicesupport);
            }
            if (this.voicetype != null && this.voicetype.length > 0) {
                for (int element : this.voicetype) {
                    size += CodedOutputByteBufferNano.computeInt32Size(11, element);
                }
            }
            if (this.keyword != null && !this.keyword.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(12, this.keyword);
            }
            if (this.pkgname != null && !this.pkgname.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(13, this.pkgname);
            }
            if (this.compatibletype != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(14, this.compatibletype);
            }
            if (this.videosupport != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(15, this.videosupport);
            }
            if (this.videotype != null && this.videotype.length > 0) {
                for (int element : this.videotype) {
                    size += CodedOutputByteBufferNano.computeInt32Size(16, element);
                }
            }
            return size;
        }

        @Override
        public AdRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        // A repeated base merges into the message already there rather than
                        // replacing it.
                        if (this.base == null) {
                            this.base = new CommonProtos.CommonRequest();
                        }
                        input.readMessage(this.base);
                        break;
                    }
                    case 18: {
                        this.adslot = input.readString();
                        break;
                    }
                    case 26: {
                        this.osVersion = input.readString();
                        break;
                    }
                    case 34: {
                        this.adwidth = input.readString();
                        break;
                    }
                    case 42: {
                        this.adheight = input.readString();
                        break;
                    }
                    case 50: {
                        this.newuserflag = input.readString();
                        break;
                    }
                    case 58: {
                        this.useragent = input.readString();
                        break;
                    }
                    case 66: {
                        this.density = input.readString();
                        break;
                    }
                    case 74: {
                        this.operator = input.readString();
                        break;
                    }
                    case 80: {
                        this.voicesupport = input.readInt32();
                        break;
                    }
                    // 88 = field 11 × 8 + wire type 0, one value per tag.
                    case 88: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 88);
                        int i = this.voicetype == null ? 0 : this.voicetype.length;
                        int[] newArray = new int[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.voicetype, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readInt32();
                            input.readTag();
                        }
                        newArray[i] = input.readInt32();
                        this.voicetype = newArray;
                        break;
                    }
                    // 90 = field 11 × 8 + wire type 2, a packed run. The values are counted first,
                    // then the position is rewound, and they are read into an array of the right
                    // size.
                    case 90: {
                        // The length is the byte count of the run, not the number of values.
                        int length = input.readRawVarint32();
                        int limit = input.pushLimit(length);
                        int arrayLength = 0;
                        int startPos = input.getPosition();
                        while (input.getBytesUntilLimit() > 0) {
                            input.readInt32();
                            arrayLength++;
                        }
                        input.rewindToPosition(startPos);
                        int i = this.voicetype == null ? 0 : this.voicetype.length;
                        int[] newArray = new int[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.voicetype, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length; i++) {
                            newArray[i] = input.readInt32();
                        }
                        this.voicetype = newArray;
                        // Restores the enclosing limit. Without it, the rest of the message could
                        // not be read.
                        input.popLimit(limit);
                        break;
                    }
                    case 98: {
                        this.keyword = input.readString();
                        break;
                    }
                    case 106: {
                        this.pkgname = input.readString();
                        break;
                    }
                    case 112: {
                        this.compatibletype = input.readInt32();
                        break;
                    }
                    case 120: {
                        this.videosupport = input.readInt32();
                        break;
                    }
                    // 128 = field 16 × 8 + wire type 0.
                    case 128: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 128);
                        int i = this.videotype == null ? 0 : this.videotype.length;
                        int[] newArray = new int[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.videotype, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readInt32();
                            input.readTag();
                        }
                        newArray[i] = input.readInt32();
                        this.videotype = newArray;
                        break;
                    }
                    // 130 = field 16 × 8 + wire type 2, the packed form of videotype. It is read
                    // the same way as case 90.
                    case 130: {
                        int length = input.readRawVarint32();
                        int limit = input.pushLimit(length);
                        int arrayLength = 0;
                        int startPos = input.getPosition();
                        while (input.getBytesUntilLimit() > 0) {
                            input.readInt32();
                            arrayLength++;
                        }
                        input.rewindToPosition(startPos);
                        int i = this.videotype == null ? 0 : this.videotype.length;
                        int[] newArray = new int[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.videotype, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length; i++) {
                            newArray[i] = input.readInt32();
                        }
                        this.videotype = newArray;
                        input.popLimit(limit);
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

        public static AdRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new AdRequest(), data);
        }

        public static AdRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new AdRequest().mergeFrom(input);
        }
    }

    /**
     * The reply: the common head as field 1, and the ads as field 2, a repeated message.
     */
    public static final class AdResponse extends MessageNano {
        private static volatile AdResponse[] _emptyArray;
        public CommonProtos.CommonResponse base;
        public AdObject[] ads;

        public static AdResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new AdResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public AdResponse() {
            clear();
        }

        public AdResponse clear() {
            this.base = null;
            // Starts as the shared empty array, so ads is not null after clear. mergeFrom copies
            // into a new array and never writes into this one.
            this.ads = AdObject.emptyArray();
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.base != null) {
                output.writeMessage(1, this.base);
            }
            if (this.ads != null && this.ads.length > 0) {
                for (AdObject element : this.ads) {
                    // Null ads are skipped when writing and when sizing, so both stay in step.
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
            if (this.ads != null && this.ads.length > 0) {
                for (AdObject element : this.ads) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }
            return size;
        }

        @Override
        public AdResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // 10 = field 1 × 8 + wire type 2. A second head merges into the first.
                    case 10: {
                        if (this.base == null) {
                            this.base = new CommonProtos.CommonResponse();
                        }
                        input.readMessage(this.base);
                        break;
                    }
                    case 18: {
                        // 18 = field 2 × 8 + wire type 2. Ads that arrive in several runs are
                        // appended in the order they are read.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        int i = this.ads == null ? 0 : this.ads.length;
                        AdObject[] newArray = new AdObject[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.ads, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            // Each ad gets a fresh AdObject. The tag between ads is consumed here,
                            // and the tag after the last ad is left for the loop.
                            newArray[i] = new AdObject();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new AdObject();
                        input.readMessage(newArray[i]);
                        this.ads = newArray;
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

        public static AdResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new AdResponse(), data);
        }

        public static AdResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new AdResponse().mergeFrom(input);
        }
    }
}
