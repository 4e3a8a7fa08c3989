/*
 * Holds one login's account, numeric login type, password and device token as a protocol buffer
 * message. It is read with mergeFrom, written with writeTo and sized with computeSerializedSize.
 * Fields left at their defaults (empty string or zero) are skipped on write and in the size alike,
 * so a fresh instance adds no bytes of its own. The public CREATOR lets instances cross Android
 * Parcel boundaries, and MeetYouProto$LoginRequest embeds this message as its field 3.
 */
package com.zenralix.meetyou.protocol;

import android.os.Parcelable;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

import java.io.IOException;

public final class MeetYouProto$LoginInfo extends ParcelableMessageNano {
    public static final Parcelable.Creator<MeetYouProto$LoginInfo> CREATOR = new ParcelableMessageNanoCreator<>(MeetYouProto$LoginInfo.class);
    public String account = "";
    public int loginType = 0;
    public String password = "";
    public String deviceToken = "";

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        // Each tag packs field number and wire type as (field << 3) | type; for example 26 is (3
        // << 3) | 2, a length-delimited field 3, and 16 is (2 << 3) | 0, a varint field 2.
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                // readTag yields 0 at the end of the input, which leaves the switch and returns
                // the message.
                case 0:
                    break;
                case 10:
                    // If a field appears more than once, the later value overwrites the earlier
                    // one.
                    this.account = input.readString();
                    continue;
                case 16:
                    this.loginType = input.readInt32();
                    continue;
                case 26:
                    this.password = input.readString();
                    continue;
                case 34:
                    this.deviceToken = input.readString();
                    continue;
                default:
                    // When WireFormatNano.EMPTY_STRING_ARRAY returns false, parsing stops and the fields read up to
                    // here are kept.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        break;
                    } else {
                        continue;
                    }
            }
            return this;
        }
    }

    public MeetYouProto$LoginInfo() {
        // -1 marks the serialized size as not yet computed, so the library works it out on first
        // request instead of trusting a stale value.
        this.cachedSize = -1;
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
        if (!this.account.equals("")) {
            codedOutputByteBufferNano.writeString(1, this.account);
        }
        if (this.loginType != 0) {
            codedOutputByteBufferNano.writeInt32(2, this.loginType);
        }
        if (!this.password.equals("")) {
            codedOutputByteBufferNano.writeString(3, this.password);
        }
        if (!this.deviceToken.equals("")) {
            codedOutputByteBufferNano.writeString(4, this.deviceToken);
        }
        super.writeTo(codedOutputByteBufferNano);
    }

    @Override
    protected final int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (!this.account.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.account);
        }
        if (this.loginType != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(2, this.loginType);
        }
        if (!this.password.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.password);
        }
        return !this.deviceToken.equals("") ? size + CodedOutputByteBufferNano.computeStringSize(4, this.deviceToken) : size;
    }
}
