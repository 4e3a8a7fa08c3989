package com.taltevel.qao.message;

import java.io.IOException;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;

/**
 * The device state sent with an ad request: field 2 of AdRequest2. Numbered in the order AdFetchRequest
 * fills them; like DeviceInfo, a field is written only once it was set.
 */
public final class DeviceProfile extends MessageNano {
    private String appVersion = "";
    private String appName = "";
    private String model = "";
    private int simState = 0;
    private String countryCode = "";
    private String signalStrength = "";
    private String brand = "";
    private byte[] extraBytes = new byte[0];
    private String language = "";
    private String sessionId = "";
    private String userAgent = "";
    private int cpuCount = 0;
    private String networkType = "";
    private int screenWidth = 0;
    private long freeStorage = 0L;
    private long totalMemory = 0L;
    private float displayDensity = 0f;
    private String carrier = "";
    private long ramSize = 0L;
    private double latitude = 0d;
    private double longitude = 0d;
    private String ipAddress = "";
    private long uptime = 0L;
    private long timestamp = 0L;
    private int batteryLevel = 0;
    private int sdkInt = 0;
    private int rotation = 0;
    private String osVersion = "";
    private String macAddress = "";
    private int screenHeight = 0;
    private int sdkLevel = 0;
    private String signalStrengthText = "";
    private boolean debug = false;
    private boolean hasAppVersion;
    private boolean hasAppName;
    private boolean hasModel;
    private boolean hasSimState;
    private boolean hasCountryCode;
    private boolean hasSignalStrength;
    private boolean hasBrand;
    private boolean hasExtraBytes;
    private boolean hasLanguage;
    private boolean hasSessionId;
    private boolean hasUserAgent;
    private boolean hasCpuCount;
    private boolean hasNetworkType;
    private boolean hasScreenWidth;
    private boolean hasFreeStorage;
    private boolean hasTotalMemory;
    private boolean hasDisplayDensity;
    private boolean hasCarrier;
    private boolean hasRamSize;
    private boolean hasLatitude;
    private boolean hasLongitude;
    private boolean hasIpAddress;
    private boolean hasUptime;
    private boolean hasTimestamp;
    private boolean hasBatteryLevel;
    private boolean hasSdkInt;
    private boolean hasRotation;
    private boolean hasOsVersion;
    private boolean hasMacAddress;
    private boolean hasScreenHeight;
    private boolean hasSdkLevel;
    private boolean hasSignalStrengthText;
    private boolean hasDebug;
    private int cachedSize = -1;

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    setAppVersion(input.readString());
                    break;
                case 18:
                    setAppName(input.readString());
                    break;
                case 26:
                    setModel(input.readString());
                    break;
                case 32:
                    setSimState(input.readInt32());
                    break;
                case 42:
                    setCountryCode(input.readString());
                    break;
                case 50:
                    setSignalStrength(input.readString());
                    break;
                case 58:
                    setBrand(input.readString());
                    break;
                case 66:
                    setExtraBytes(input.readBytes());
                    break;
                case 74:
                    setLanguage(input.readString());
                    break;
                case 82:
                    setSessionId(input.readString());
                    break;
                case 90:
                    setUserAgent(input.readString());
                    break;
                case 96:
                    setCpuCount(input.readInt32());
                    break;
                case 106:
                    setNetworkType(input.readString());
                    break;
                case 112:
                    setScreenWidth(input.readInt32());
                    break;
                case 120:
                    setFreeStorage(input.readInt64());
                    break;
                case 128:
                    setTotalMemory(input.readInt64());
                    break;
                case 141:
                    setDisplayDensity(input.readFloat());
                    break;
                case 146:
                    setCarrier(input.readString());
                    break;
                case 152:
                    setRamSize(input.readInt64());
                    break;
                case 161:
                    setLatitude(input.readDouble());
                    break;
                case 169:
                    setLongitude(input.readDouble());
                    break;
                case 178:
                    setIpAddress(input.readString());
                    break;
                case 184:
                    setUptime(input.readInt64());
                    break;
                case 192:
                    setTimestamp(input.readInt64());
                    break;
                case 200:
                    setBatteryLevel(input.readInt32());
                    break;
                case 208:
                    setSdkInt(input.readInt32());
                    break;
                case 216:
                    setRotation(input.readInt32());
                    break;
                case 226:
                    setOsVersion(input.readString());
                    break;
                case 234:
                    setMacAddress(input.readString());
                    break;
                case 240:
                    setScreenHeight(input.readInt32());
                    break;
                case 248:
                    setSdkLevel(input.readInt32());
                    break;
                case 258:
                    setSignalStrengthText(input.readString());
                    break;
                case 264:
                    setDebug(input.readBool());
                    break;
                default:
                    if (!input.skipField(tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    public final DeviceProfile setAppVersion(String value) {
        this.hasAppVersion = true;
        this.appVersion = value;
        return this;
    }

    public final DeviceProfile setAppName(String value) {
        this.hasAppName = true;
        this.appName = value;
        return this;
    }

    public final DeviceProfile setModel(String value) {
        this.hasModel = true;
        this.model = value;
        return this;
    }

    public final DeviceProfile setSimState(int value) {
        this.hasSimState = true;
        this.simState = value;
        return this;
    }

    public final DeviceProfile setCountryCode(String value) {
        this.hasCountryCode = true;
        this.countryCode = value;
        return this;
    }

    public final DeviceProfile setSignalStrength(String value) {
        this.hasSignalStrength = true;
        this.signalStrength = value;
        return this;
    }

    public final DeviceProfile setBrand(String value) {
        this.hasBrand = true;
        this.brand = value;
        return this;
    }

    public final DeviceProfile setExtraBytes(byte[] value) {
        this.hasExtraBytes = true;
        this.extraBytes = value;
        return this;
    }

    public final DeviceProfile setLanguage(String value) {
        this.hasLanguage = true;
        this.language = value;
        return this;
    }

    public final DeviceProfile setSessionId(String value) {
        this.hasSessionId = true;
        this.sessionId = value;
        return this;
    }

    public final DeviceProfile setUserAgent(String value) {
        this.hasUserAgent = true;
        this.userAgent = value;
        return this;
    }

    public final DeviceProfile setCpuCount(int value) {
        this.hasCpuCount = true;
        this.cpuCount = value;
        return this;
    }

    public final DeviceProfile setNetworkType(String value) {
        this.hasNetworkType = true;
        this.networkType = value;
        return this;
    }

    public final DeviceProfile setScreenWidth(int value) {
        this.hasScreenWidth = true;
        this.screenWidth = value;
        return this;
    }

    public final DeviceProfile setFreeStorage(long value) {
        this.hasFreeStorage = true;
        this.freeStorage = value;
        return this;
    }

    public final DeviceProfile setTotalMemory(long value) {
        this.hasTotalMemory = true;
        this.totalMemory = value;
        return this;
    }

    public final DeviceProfile setDisplayDensity(float value) {
        this.hasDisplayDensity = true;
        this.displayDensity = value;
        return this;
    }

    public final DeviceProfile setCarrier(String value) {
        this.hasCarrier = true;
        this.carrier = value;
        return this;
    }

    public final DeviceProfile setRamSize(long value) {
        this.hasRamSize = true;
        this.ramSize = value;
        return this;
    }

    public final DeviceProfile setLatitude(double value) {
        this.hasLatitude = true;
        this.latitude = value;
        return this;
    }

    public final DeviceProfile setLongitude(double value) {
        this.hasLongitude = true;
        this.longitude = value;
        return this;
    }

    public final DeviceProfile setIpAddress(String value) {
        this.hasIpAddress = true;
        this.ipAddress = value;
        return this;
    }

    public final DeviceProfile setUptime(long value) {
        this.hasUptime = true;
        this.uptime = value;
        return this;
    }

    public final DeviceProfile setTimestamp(long value) {
        this.hasTimestamp = true;
        this.timestamp = value;
        return this;
    }

    public final DeviceProfile setBatteryLevel(int value) {
        this.hasBatteryLevel = true;
        this.batteryLevel = value;
        return this;
    }

    public final DeviceProfile setSdkInt(int value) {
        this.hasSdkInt = true;
        this.sdkInt = value;
        return this;
    }

    public final DeviceProfile setRotation(int value) {
        this.hasRotation = true;
        this.rotation = value;
        return this;
    }

    public final DeviceProfile setOsVersion(String value) {
        this.hasOsVersion = true;
        this.osVersion = value;
        return this;
    }

    public final DeviceProfile setMacAddress(String value) {
        this.hasMacAddress = true;
        this.macAddress = value;
        return this;
    }

    public final DeviceProfile setScreenHeight(int value) {
        this.hasScreenHeight = true;
        this.screenHeight = value;
        return this;
    }

    public final DeviceProfile setSdkLevel(int value) {
        this.hasSdkLevel = true;
        this.sdkLevel = value;
        return this;
    }

    public final DeviceProfile setSignalStrengthText(String value) {
        this.hasSignalStrengthText = true;
        this.signalStrengthText = value;
        return this;
    }

    public final DeviceProfile setDebug(boolean value) {
        this.hasDebug = true;
        this.debug = value;
        return this;
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.hasAppVersion) {
            output.writeString(1, this.appVersion);
        }
        if (this.hasAppName) {
            output.writeString(2, this.appName);
        }
        if (this.hasModel) {
            output.writeString(3, this.model);
        }
        if (this.hasSimState) {
            output.writeInt32(4, this.simState);
        }
        if (this.hasCountryCode) {
            output.writeString(5, this.countryCode);
        }
        if (this.hasSignalStrength) {
            output.writeString(6, this.signalStrength);
        }
        if (this.hasBrand) {
            output.writeString(7, this.brand);
        }
        if (this.hasExtraBytes) {
            output.writeBytes(8, this.extraBytes);
        }
        if (this.hasLanguage) {
            output.writeString(9, this.language);
        }
        if (this.hasSessionId) {
            output.writeString(10, this.sessionId);
        }
        if (this.hasUserAgent) {
            output.writeString(11, this.userAgent);
        }
        if (this.hasCpuCount) {
            output.writeInt32(12, this.cpuCount);
        }
        if (this.hasNetworkType) {
            output.writeString(13, this.networkType);
        }
        if (this.hasScreenWidth) {
            output.writeInt32(14, this.screenWidth);
        }
        if (this.hasFreeStorage) {
            output.writeInt64(15, this.freeStorage);
        }
        if (this.hasTotalMemory) {
            output.writeInt64(16, this.totalMemory);
        }
        if (this.hasDisplayDensity) {
            output.writeFloat(17, this.displayDensity);
        }
        if (this.hasCarrier) {
            output.writeString(18, this.carrier);
        }
        if (this.hasRamSize) {
            output.writeInt64(19, this.ramSize);
        }
        if (this.hasLatitude) {
            output.writeDouble(20, this.latitude);
        }
        if (this.hasLongitude) {
            output.writeDouble(21, this.longitude);
        }
        if (this.hasIpAddress) {
            output.writeString(22, this.ipAddress);
        }
        if (this.hasUptime) {
            output.writeInt64(23, this.uptime);
        }
        if (this.hasTimestamp) {
            output.writeInt64(24, this.timestamp);
        }
        if (this.hasBatteryLevel) {
            output.writeInt32(25, this.batteryLevel);
        }
        if (this.hasSdkInt) {
            output.writeInt32(26, this.sdkInt);
        }
        if (this.hasRotation) {
            output.writeInt32(27, this.rotation);
        }
        if (this.hasOsVersion) {
            output.writeString(28, this.osVersion);
        }
        if (this.hasMacAddress) {
            output.writeString(29, this.macAddress);
        }
        if (this.hasScreenHeight) {
            output.writeInt32(30, this.screenHeight);
        }
        if (this.hasSdkLevel) {
            output.writeInt32(31, this.sdkLevel);
        }
        if (this.hasSignalStrengthText) {
            output.writeString(32, this.signalStrengthText);
        }
        if (this.hasDebug) {
            output.writeBool(33, this.debug);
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
        int size = 0;
        if (this.hasAppVersion) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.appVersion);
        }
        if (this.hasAppName) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.appName);
        }
        if (this.hasModel) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.model);
        }
        if (this.hasSimState) {
            size += CodedOutputByteBufferNano.computeInt32Size(4, this.simState);
        }
        if (this.hasCountryCode) {
            size += CodedOutputByteBufferNano.computeStringSize(5, this.countryCode);
        }
        if (this.hasSignalStrength) {
            size += CodedOutputByteBufferNano.computeStringSize(6, this.signalStrength);
        }
        if (this.hasBrand) {
            size += CodedOutputByteBufferNano.computeStringSize(7, this.brand);
        }
        if (this.hasExtraBytes) {
            size += CodedOutputByteBufferNano.computeBytesSize(8, this.extraBytes);
        }
        if (this.hasLanguage) {
            size += CodedOutputByteBufferNano.computeStringSize(9, this.language);
        }
        if (this.hasSessionId) {
            size += CodedOutputByteBufferNano.computeStringSize(10, this.sessionId);
        }
        if (this.hasUserAgent) {
            size += CodedOutputByteBufferNano.computeStringSize(11, this.userAgent);
        }
        if (this.hasCpuCount) {
            size += CodedOutputByteBufferNano.computeInt32Size(12, this.cpuCount);
        }
        if (this.hasNetworkType) {
            size += CodedOutputByteBufferNano.computeStringSize(13, this.networkType);
        }
        if (this.hasScreenWidth) {
            size += CodedOutputByteBufferNano.computeInt32Size(14, this.screenWidth);
        }
        if (this.hasFreeStorage) {
            size += CodedOutputByteBufferNano.computeInt64Size(15, this.freeStorage);
        }
        if (this.hasTotalMemory) {
            size += CodedOutputByteBufferNano.computeInt64Size(16, this.totalMemory);
        }
        if (this.hasDisplayDensity) {
            size += CodedOutputByteBufferNano.computeFloatSize(17, this.displayDensity);
        }
        if (this.hasCarrier) {
            size += CodedOutputByteBufferNano.computeStringSize(18, this.carrier);
        }
        if (this.hasRamSize) {
            size += CodedOutputByteBufferNano.computeInt64Size(19, this.ramSize);
        }
        if (this.hasLatitude) {
            size += CodedOutputByteBufferNano.computeDoubleSize(20, this.latitude);
        }
        if (this.hasLongitude) {
            size += CodedOutputByteBufferNano.computeDoubleSize(21, this.longitude);
        }
        if (this.hasIpAddress) {
            size += CodedOutputByteBufferNano.computeStringSize(22, this.ipAddress);
        }
        if (this.hasUptime) {
            size += CodedOutputByteBufferNano.computeInt64Size(23, this.uptime);
        }
        if (this.hasTimestamp) {
            size += CodedOutputByteBufferNano.computeInt64Size(24, this.timestamp);
        }
        if (this.hasBatteryLevel) {
            size += CodedOutputByteBufferNano.computeInt32Size(25, this.batteryLevel);
        }
        if (this.hasSdkInt) {
            size += CodedOutputByteBufferNano.computeInt32Size(26, this.sdkInt);
        }
        if (this.hasRotation) {
            size += CodedOutputByteBufferNano.computeInt32Size(27, this.rotation);
        }
        if (this.hasOsVersion) {
            size += CodedOutputByteBufferNano.computeStringSize(28, this.osVersion);
        }
        if (this.hasMacAddress) {
            size += CodedOutputByteBufferNano.computeStringSize(29, this.macAddress);
        }
        if (this.hasScreenHeight) {
            size += CodedOutputByteBufferNano.computeInt32Size(30, this.screenHeight);
        }
        if (this.hasSdkLevel) {
            size += CodedOutputByteBufferNano.computeInt32Size(31, this.sdkLevel);
        }
        if (this.hasSignalStrengthText) {
            size += CodedOutputByteBufferNano.computeStringSize(32, this.signalStrengthText);
        }
        if (this.hasDebug) {
            size += CodedOutputByteBufferNano.computeBoolSize(33, this.debug);
        }
        this.cachedSize = size;
        return size;
    }
}
