package com.taltevel.qao.message;

import java.io.IOException;

import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.MessageNano;

public final class DeviceInfo extends MessageNano {
    private String appName;
    private String appVersion;
    private String deviceId;
    private boolean hasAppName;
    private boolean hasAppVersion;
    private boolean hasBrand;
    private boolean hasDeviceId;
    private boolean hasModel;
    private boolean hasOsVersion;
    private String model;
    private String brand;
    private String osVersion;
    private int cachedSize;

    public DeviceInfo() {
        this.appName = "";
        this.appVersion = "";
        this.deviceId = "";
        this.osVersion = "";
        this.model = "";
        this.brand = "";
        this.cachedSize = -1;
    }

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    setAppName(input.readString());
                    break;
                case 18:
                    setAppVersion(input.readString());
                    break;
                case 26:
                    setDeviceId(input.readString());
                    break;
                case 34:
                    setOsVersion(input.readString());
                    break;
                case 42:
                    setModel(input.readString());
                    break;
                case 50:
                    setBrand(input.readString());
                    break;
                default:
                    if (!input.skipField(tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    public final DeviceInfo setAppName(String str) {
        this.hasAppName = true;
        this.appName = str;
        return this;
    }

    public final DeviceInfo setAppVersion(String str) {
        this.hasAppVersion = true;
        this.appVersion = str;
        return this;
    }

    public final DeviceInfo setDeviceId(String str) {
        this.hasDeviceId = true;
        this.deviceId = str;
        return this;
    }

    public final DeviceInfo setOsVersion(String str) {
        this.hasOsVersion = true;
        this.osVersion = str;
        return this;
    }

    public final DeviceInfo setModel(String str) {
        this.hasModel = true;
        this.model = str;
        return this;
    }

    public final DeviceInfo setBrand(String str) {
        this.hasBrand = true;
        this.brand = str;
        return this;
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano codedOutputStreamMicro) throws IOException {
        if (this.hasAppName) {
            codedOutputStreamMicro.writeString(1, this.appName);
        }
        if (this.hasAppVersion) {
            codedOutputStreamMicro.writeString(2, this.appVersion);
        }
        if (this.hasDeviceId) {
            codedOutputStreamMicro.writeString(3, this.deviceId);
        }
        if (this.hasOsVersion) {
            codedOutputStreamMicro.writeString(4, this.osVersion);
        }
        if (this.hasModel) {
            codedOutputStreamMicro.writeString(5, this.model);
        }
        if (this.hasBrand) {
            codedOutputStreamMicro.writeString(6, this.brand);
        }
    }

    @Override
    public final int getCachedSize() {
        if (this.cachedSize < 0) {
            getSerializedSize();
        }
        return this.cachedSize;
    }

    @Override
    public final int getSerializedSize() {
        int i = 0;
        if (this.hasAppName) {
            i = CodedOutputByteBufferNano.computeStringSize(1, this.appName) + 0;
        }
        if (this.hasAppVersion) {
            i += CodedOutputByteBufferNano.computeStringSize(2, this.appVersion);
        }
        if (this.hasDeviceId) {
            i += CodedOutputByteBufferNano.computeStringSize(3, this.deviceId);
        }
        if (this.hasOsVersion) {
            i += CodedOutputByteBufferNano.computeStringSize(4, this.osVersion);
        }
        if (this.hasModel) {
            i += CodedOutputByteBufferNano.computeStringSize(5, this.model);
        }
        if (this.hasBrand) {
            i += CodedOutputByteBufferNano.computeStringSize(6, this.brand);
        }
        this.cachedSize = i;
        return i;
    }
}
