/*
 * Holds a user's profile text, contact details and a set of device and locale descriptors as one
 * 24-field protobuf nano message, carried as field 2 of InfoBundle. mergeFrom maps each tag to one
 * field, and writeTo emits the fields in field-number order. computeSerializedSize must apply
 * exactly the same conditions, so that the length a parent writes before this message matches the
 * bytes that follow. Fields 1 to 5 and 8 to 12 are written on every call, while 6, 7 and 13 to 24
 * are left out when empty or zero.
 */
package com.zenralix.meetyou.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class ProfileInfo extends MessageNano {
    public String name;
    public String avatarUrl;
    public String city;
    public String province;
    public String country;

    public String signature;

    public int gender;

    public String birthday;

    /**
     * Private, so apart from the constructor only mergeFrom in this class assigns it. It is still
     * written as field 9 on every call to writeTo.
     */
    private String mobile;

    public String school;
    public String company;
    public int age;

    /**
     * Private like mobile and occupation, and written as field 13 only when it is non-empty.
     */
    private String email;

    private String occupation;
    public String deviceId;
    public String androidId;
    public String model;
    public String manufacturer;
    public String brand;
    public String language;
    public String timeZone;
    public String resolution;
    public String networkType;
    public String carrier;

    /**
     * Every string defaults to empty rather than null. writeTo relies on this, because it passes
     * nine string fields straight to writeString and calls equals on the other thirteen.
     */
    public ProfileInfo() {
        name = "";
        avatarUrl = "";
        city = "";
        province = "";
        country = "";
        signature = "";
        gender = 0;
        birthday = "";
        mobile = "";
        school = "";
        company = "";
        age = 0;
        email = "";
        occupation = "";
        deviceId = "";
        androidId = "";
        model = "";
        manufacturer = "";
        brand = "";
        language = "";
        timeZone = "";
        resolution = "";
        networkType = "";
        carrier = "";
        cachedSize = -1;
    }

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano in)
            throws IOException {
        // Reads until end of input (tag 0), or until parseUnknownField rejects an end-group tag.
        // Other unknown tags are skipped and parsing continues.
        for (; ; ) {
            int tag = in.readTag();
            switch (tag) {
                case 0:
                    return this;
                default: {
                    if (!WireFormatNano.parseUnknownField(in, tag)) {
                        return this;
                    }
                    break;
                }
                // Each tag is the field number times 8 plus the wire type: 10 is field 1 as a
                // string, and 56 is field 7 as a varint (7*8+0). From field 16 on the tag needs
                // two varint bytes, for example 130 = 16*8+2.
                case 10:
                    name = in.readString();
                    break;
                case 18:
                    avatarUrl = in.readString();
                    break;
                case 26:
                    city = in.readString();
                    break;
                case 34:
                    province = in.readString();
                    break;
                case 42:
                    country = in.readString();
                    break;
                case 50:
                    signature = in.readString();
                    break;
                case 56:
                    gender = in.readInt32();
                    break;
                case 66:
                    birthday = in.readString();
                    break;
                case 74:
                    mobile = in.readString();
                    break;
                case 82:
                    school = in.readString();
                    break;
                case 90:
                    company = in.readString();
                    break;
                case 96:
                    age = in.readInt32();
                    break;
                case 106:
                    email = in.readString();
                    break;
                case 114:
                    occupation = in.readString();
                    break;
                case 122:
                    deviceId = in.readString();
                    break;
                case 130:
                    androidId = in.readString();
                    break;
                case 138:
                    model = in.readString();
                    break;
                case 146:
                    manufacturer = in.readString();
                    break;
                case 154:
                    brand = in.readString();
                    break;
                case 162:
                    language = in.readString();
                    break;
                case 170:
                    timeZone = in.readString();
                    break;
                case 178:
                    resolution = in.readString();
                    break;
                case 186:
                    networkType = in.readString();
                    break;
                case 194:
                    carrier = in.readString();
                    break;
            }
        }
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano codedOutput) throws IOException {
        // Fields 1 to 5 are written unconditionally, so an empty name still costs two bytes: a tag
        // byte and a zero length byte.
        codedOutput.writeString(1, name);
        codedOutput.writeString(2, avatarUrl);
        codedOutput.writeString(3, city);
        codedOutput.writeString(4, province);
        codedOutput.writeString(5, country);
        // signature and gender are optional on the wire. An empty signature or a zero gender is
        // skipped, and a reader keeps its default for them.
        if (!signature.equals("")) {
            codedOutput.writeString(6, signature);
        }
        if (gender != 0) {
            codedOutput.writeInt32(7, gender);
        }
        // birthday, mobile, school, company and age are written on every call, age included when
        // it is zero.
        codedOutput.writeString(8, birthday);
        codedOutput.writeString(9, mobile);
        codedOutput.writeString(10, school);
        codedOutput.writeString(11, company);
        codedOutput.writeInt32(12, age);
        if (!email.equals("")) {
            codedOutput.writeString(13, email);
        }
        if (!occupation.equals("")) {
            codedOutput.writeString(14, occupation);
        }
        // From here on, each field is emitted only when it is non-empty. Fields 16 and above cost
        // two tag bytes each when present.
        if (!deviceId.equals("")) {
            codedOutput.writeString(15, deviceId);
        }
        if (!androidId.equals("")) {
            codedOutput.writeString(16, androidId);
        }
        if (!model.equals("")) {
            codedOutput.writeString(17, model);
        }
        if (!manufacturer.equals("")) {
            codedOutput.writeString(18, manufacturer);
        }
        if (!brand.equals("")) {
            codedOutput.writeString(19, brand);
        }
        if (!language.equals("")) {
            codedOutput.writeString(20, language);
        }
        if (!timeZone.equals("")) {
            codedOutput.writeString(21, timeZone);
        }
        if (!resolution.equals("")) {
            codedOutput.writeString(22, resolution);
        }
        if (!networkType.equals("")) {
            codedOutput.writeString(23, networkType);
        }
        if (!carrier.equals("")) {
            codedOutput.writeString(24, carrier);
        }
        super.writeTo(codedOutput);
    }

    @Override
    protected final int computeSerializedSize() {
        // Mirrors writeTo condition for condition. Example: with every field at its default,
        // fields 1 to 5 and 8 to 11 add 2 bytes each and age adds 2, for a total of 20.
        int size = super.computeSerializedSize();
        size += CodedOutputByteBufferNano.computeStringSize(1, name);
        size += CodedOutputByteBufferNano.computeStringSize(2, avatarUrl);
        size += CodedOutputByteBufferNano.computeStringSize(3, city);
        size += CodedOutputByteBufferNano.computeStringSize(4, province);
        size += CodedOutputByteBufferNano.computeStringSize(5, country);
        if (!signature.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(6, signature);
        }
        if (gender != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(7, gender);
        }
        size += CodedOutputByteBufferNano.computeStringSize(8, birthday);
        size += CodedOutputByteBufferNano.computeStringSize(9, mobile);
        size += CodedOutputByteBufferNano.computeStringSize(10, school);
        size += CodedOutputByteBufferNano.computeStringSize(11, company);
        size += CodedOutputByteBufferNano.computeInt32Size(12, age);
        if (!email.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(13, email);
        }
        if (!occupation.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(14, occupation);
        }
        if (!deviceId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(15, deviceId);
        }
        if (!androidId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(16, androidId);
        }
        if (!model.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(17, model);
        }
        if (!manufacturer.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(18, manufacturer);
        }
        if (!brand.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(19, brand);
        }
        if (!language.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(20, language);
        }
        if (!timeZone.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(21, timeZone);
        }
        if (!resolution.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(22, resolution);
        }
        if (!networkType.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(23, networkType);
        }
        if (!carrier.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(24, carrier);
        }
        return size;
    }
}
