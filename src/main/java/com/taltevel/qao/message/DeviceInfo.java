package com.taltevel.qao.message;

import java.io.IOException;

import org.virgo.protobuf.micro.CodedOutputStreamMicro;
import org.virgo.protobuf.micro.b;
import org.virgo.protobuf.micro.c;

public final class DeviceInfo extends c {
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
    public final c a(b input) throws IOException {
        while (true) {
            int tag = input.a();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    setAppName(input.e());
                    break;
                case 18:
                    setAppVersion(input.e());
                    break;
                case 26:
                    setDeviceId(input.e());
                    break;
                case 34:
                    setOsVersion(input.e());
                    break;
                case 42:
                    setModel(input.e());
                    break;
                case 50:
                    setBrand(input.e());
                    break;
                default:
                    if (!input.b(tag)) {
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
    public final void a(CodedOutputStreamMicro codedOutputStreamMicro) throws IOException {
        if (this.hasAppName) {
            codedOutputStreamMicro.a(1, this.appName);
        }
        if (this.hasAppVersion) {
            codedOutputStreamMicro.a(2, this.appVersion);
        }
        if (this.hasDeviceId) {
            codedOutputStreamMicro.a(3, this.deviceId);
        }
        if (this.hasOsVersion) {
            codedOutputStreamMicro.a(4, this.osVersion);
        }
        if (this.hasModel) {
            codedOutputStreamMicro.a(5, this.model);
        }
        if (this.hasBrand) {
            codedOutputStreamMicro.a(6, this.brand);
        }
    }

    @Override
    public final int a() {
        if (this.cachedSize < 0) {
            b();
        }
        return this.cachedSize;
    }

    @Override
    public final int b() {
        int i = 0;
        if (this.hasAppName) {
            i = CodedOutputStreamMicro.b(1, this.appName) + 0;
        }
        if (this.hasAppVersion) {
            i += CodedOutputStreamMicro.b(2, this.appVersion);
        }
        if (this.hasDeviceId) {
            i += CodedOutputStreamMicro.b(3, this.deviceId);
        }
        if (this.hasOsVersion) {
            i += CodedOutputStreamMicro.b(4, this.osVersion);
        }
        if (this.hasModel) {
            i += CodedOutputStreamMicro.b(5, this.model);
        }
        if (this.hasBrand) {
            i += CodedOutputStreamMicro.b(6, this.brand);
        }
        this.cachedSize = i;
        return i;
    }
}
