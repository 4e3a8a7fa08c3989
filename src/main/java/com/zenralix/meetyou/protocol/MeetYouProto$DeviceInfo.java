/*
 * Carries fifteen device fields, fourteen strings and one int density, serialized as protobuf nano
 * fields 1 to 15 and parcelable through the inherited creator. Fields 1 to 5 are written on every
 * call, even when empty. Fields 6 to 15 are written only when non-empty or non-zero, so a reader
 * cannot tell an empty optional value from an absent one. writeTo and computeSerializedSize apply
 * the same conditions in the same order, so the precomputed size matches the bytes written.
 * mergeFrom overwrites each field it meets and leaves the others at their current values.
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

public final class MeetYouProto$DeviceInfo extends ParcelableMessageNano {
    public static final Parcelable.Creator<MeetYouProto$DeviceInfo> CREATOR = new ParcelableMessageNanoCreator<>(MeetYouProto$DeviceInfo.class);
    public String androidId;
    /**
     * Private with no accessor in this class, carrier, locale, timezone, userAgent and macAddress
     * change only through the constructor or mergeFrom. Outside the class they appear only in the
     * serialized bytes.
     */
    private String carrier;
    public String language;
    private String locale;
    public String manufacturer;
    public String model;
    public String network;
    public String resolution;
    private String timezone;
    private String userAgent;
    private String macAddress;
    public int screenDensity;
    public String serialNumber;
    public String brand;
    public String osVersion;

    public MeetYouProto$DeviceInfo() {
        // Strings start as empty, not null. The serializers call equals on fields 6 to 15 and
        // write fields 1 to 5 unconditionally, so each string must stay non-null.
        this.androidId = "";
        this.model = "";
        this.brand = "";
        this.manufacturer = "";
        this.osVersion = "";
        this.serialNumber = "";
        this.macAddress = "";
        this.resolution = "";
        this.language = "";
        this.screenDensity = 0;
        this.carrier = "";
        this.network = "";
        this.timezone = "";
        this.locale = "";
        this.userAgent = "";
        this.cachedSize = -1;
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Fields 1 to 5 go out on every call, so an empty androidId still costs its tag and a
        // zero-length byte.
        output.writeString(1, this.androidId);
        output.writeString(2, this.model);
        output.writeString(3, this.brand);
        output.writeString(4, this.manufacturer);
        output.writeString(5, this.osVersion);
        if (!this.serialNumber.equals("")) {
            output.writeString(6, this.serialNumber);
        }
        if (!this.macAddress.equals("")) {
            output.writeString(7, this.macAddress);
        }
        if (!this.resolution.equals("")) {
            output.writeString(8, this.resolution);
        }
        if (!this.language.equals("")) {
            output.writeString(9, this.language);
        }
        // screenDensity is the only int field; 0 counts as unset and is omitted.
        if (this.screenDensity != 0) {
            output.writeInt32(10, this.screenDensity);
        }
        if (!this.carrier.equals("")) {
            output.writeString(11, this.carrier);
        }
        if (!this.network.equals("")) {
            output.writeString(12, this.network);
        }
        if (!this.timezone.equals("")) {
            output.writeString(13, this.timezone);
        }
        if (!this.locale.equals("")) {
            output.writeString(14, this.locale);
        }
        if (!this.userAgent.equals("")) {
            output.writeString(15, this.userAgent);
        }
        super.writeTo(output);
    }

    @Override
    protected final int computeSerializedSize() {
        // Starts from the superclass's count, then adds each field under exactly the conditions
        // writeTo uses. Any mismatch would make the precomputed size differ from what is written.
        int size = super.computeSerializedSize();
        size += CodedOutputByteBufferNano.computeStringSize(1, this.androidId);
        size += CodedOutputByteBufferNano.computeStringSize(2, this.model);
        size += CodedOutputByteBufferNano.computeStringSize(3, this.brand);
        size += CodedOutputByteBufferNano.computeStringSize(4, this.manufacturer);
        size += CodedOutputByteBufferNano.computeStringSize(5, this.osVersion);
        if (!this.serialNumber.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(6, this.serialNumber);
        }
        if (!this.macAddress.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(7, this.macAddress);
        }
        if (!this.resolution.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(8, this.resolution);
        }
        if (!this.language.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(9, this.language);
        }
        if (this.screenDensity != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(10, this.screenDensity);
        }
        if (!this.carrier.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(11, this.carrier);
        }
        if (!this.network.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(12, this.network);
        }
        if (!this.timezone.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(13, this.timezone);
        }
        if (!this.locale.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(14, this.locale);
        }
        if (!this.userAgent.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(15, this.userAgent);
        }
        return size;
    }

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // Each tag is the field number shifted left three bits plus the wire type. Strings use
            // type 2, so field 1 is 10 and field 15 is 15 * 8 + 2 = 122. screenDensity uses varint
            // type 0, giving 80.
            int tag = input.readTag();
            switch (tag) {
                // The default case sits first, but switch order does not change matching. Unknown
                // tags are skipped, and a false result (an end-group tag) ends parsing.
                default:
                    if (WireFormatNano.parseUnknownField(input, tag)) {
                        break;
                    } else {
                        return this;
                    }
                case 0:
                    return this;
                // A repeated occurrence of a field replaces the earlier value, so the last one in
                // the input wins.
                case 10:
                    this.androidId = input.readString();
                    break;
                case 18:
                    this.model = input.readString();
                    break;
                case 26:
                    this.brand = input.readString();
                    break;
                case 34:
                    this.manufacturer = input.readString();
                    break;
                case 42:
                    this.osVersion = input.readString();
                    break;
                case 50:
                    this.serialNumber = input.readString();
                    break;
                case 58:
                    this.macAddress = input.readString();
                    break;
                case 66:
                    this.resolution = input.readString();
                    break;
                case 74:
                    this.language = input.readString();
                    break;
                case 80:
                    this.screenDensity = input.readInt32();
                    break;
                case 90:
                    this.carrier = input.readString();
                    break;
                case 98:
                    this.network = input.readString();
                    break;
                case 106:
                    this.timezone = input.readString();
                    break;
                case 114:
                    this.locale = input.readString();
                    break;
                case 122:
                    this.userAgent = input.readString();
                    break;
            }
        }
    }
}
