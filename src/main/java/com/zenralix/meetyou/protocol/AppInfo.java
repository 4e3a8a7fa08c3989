/*
 * Holds app and device identification strings plus a version number as a protobuf nano message
 * with seven fields, and is nested as field 1 of InfoBundle. mergeFrom reads tagged fields from a
 * coded stream into the public fields. writeTo and computeSerializedSize walk the same fields in
 * the same order and must agree on which ones are emitted. Fields 1 to 4 are written on every
 * call, even when empty or zero, while fields 5 to 7 are skipped when they hold the empty string.
 */
package com.zenralix.meetyou.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class AppInfo extends MessageNano {
    public String appId;

    public int versionCode;

    public String versionName;

    public String channel;

    public String deviceModel;

    public String osVersion;
    public String radioVersion;

    /**
     * Every string starts as the empty string rather than null. writeTo and computeSerializedSize
     * depend on this because they pass fields 1 to 4 to the writer without a null check and call
     * equals on fields 5 to 7. A cachedSize of -1 marks the serialized size as not yet computed.
     */
    public AppInfo() {
        appId = "";
        versionCode = 0;
        versionName = "";
        channel = "";
        deviceModel = "";
        osVersion = "";
        radioVersion = "";
        cachedSize = -1;
    }

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano in)
            throws IOException {
        // Loops until readTag returns 0 at end of input, or until an unknown field cannot be
        // skipped. Each tag is the field number shifted left three bits, ORed with the wire type:
        // 10 is field 1 length-delimited and 16 is field 2 as a varint. A field that appears twice
        // keeps the later value.
        for (; ; ) {
            int tag = in.readTag();
            switch (tag) {
                case 0:
                    return this;
                default: {
                    // Unknown tags are skipped so input with extra fields still parses.
                    // parseUnknownField returns false for an end-group tag, which ends this
                    // message.
                    if (!WireFormatNano.parseUnknownField(in, tag)) {
                        return this;
                    }
                    break;
                }
                case 10:
                    appId = in.readString();
                    break;
                case 16:
                    versionCode = in.readInt32();
                    break;
                case 26:
                    versionName = in.readString();
                    break;
                case 34:
                    channel = in.readString();
                    break;
                case 42:
                    deviceModel = in.readString();
                    break;
                case 50:
                    osVersion = in.readString();
                    break;
                case 58:
                    radioVersion = in.readString();
                    break;
            }
        }
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano codedOutput) throws IOException {
        codedOutput.writeString(1, appId);
        codedOutput.writeInt32(2, versionCode);
        codedOutput.writeString(3, versionName);
        codedOutput.writeString(4, channel);
        // Empty strings are left off the wire for fields 5 to 7. A reader then keeps its
        // constructor default of empty, so the value round-trips unchanged.
        if (!deviceModel.equals("")) {
            codedOutput.writeString(5, deviceModel);
        }
        if (!osVersion.equals("")) {
            codedOutput.writeString(6, osVersion);
        }
        if (!radioVersion.equals("")) {
            codedOutput.writeString(7, radioVersion);
        }
        super.writeTo(codedOutput);
    }

    @Override
    protected final int computeSerializedSize() {
        // Must mirror writeTo condition for condition, because a parent uses this size as the
        // length prefix of the nested message.
        int size = super.computeSerializedSize();
        size += CodedOutputByteBufferNano.computeStringSize(1, appId);
        size += CodedOutputByteBufferNano.computeInt32Size(2, versionCode);
        size += CodedOutputByteBufferNano.computeStringSize(3, versionName);
        size += CodedOutputByteBufferNano.computeStringSize(4, channel);
        if (!deviceModel.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(5, deviceModel);
        }
        if (!osVersion.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(6, osVersion);
        }
        if (!radioVersion.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(7, radioVersion);
        }
        return size;
    }
}
