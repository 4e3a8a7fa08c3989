package com.taltevel.qao.message;

import java.io.IOException;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;

/**
 * The SDK and app that ask for ads: field 1 of AdRequest2. Numbered in the order AdFetchRequest fills them;
 * like DeviceInfo, a field is written only once it was set.
 */
public final class ClientInfo extends MessageNano {
    private String appId = "";
    private boolean trackingEnabled = false;
    private String appName = "";
    private String appVersion = "";
    private String sdkVersion = "";
    private String channel = "";
    private String packageName = "";
    private boolean debug = false;
    private boolean logEnabled = false;
    private boolean crashEnabled = false;
    private boolean offlineEnabled = false;
    private String region = "";
    private String language = "";
    private String identifier = "";
    private String sessionId = "";
    private String token = "";
    private String signature = "";
    private String sdkBuild = "";
    private boolean hasAppId;
    private boolean hasTrackingEnabled;
    private boolean hasAppName;
    private boolean hasAppVersion;
    private boolean hasSdkVersion;
    private boolean hasChannel;
    private boolean hasPackageName;
    private boolean hasDebug;
    private boolean hasLogEnabled;
    private boolean hasCrashEnabled;
    private boolean hasOfflineEnabled;
    private boolean hasRegion;
    private boolean hasLanguage;
    private boolean hasIdentifier;
    private boolean hasSessionId;
    private boolean hasToken;
    private boolean hasSignature;
    private boolean hasSdkBuild;
    private int cachedSize = -1;

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    setAppId(input.readString());
                    break;
                case 16:
                    setTrackingEnabled(input.readBool());
                    break;
                case 26:
                    setAppName(input.readString());
                    break;
                case 34:
                    setAppVersion(input.readString());
                    break;
                case 42:
                    setSdkVersion(input.readString());
                    break;
                case 50:
                    setChannel(input.readString());
                    break;
                case 58:
                    setPackageName(input.readString());
                    break;
                case 64:
                    setDebug(input.readBool());
                    break;
                case 72:
                    setLogEnabled(input.readBool());
                    break;
                case 80:
                    setCrashEnabled(input.readBool());
                    break;
                case 88:
                    setOfflineEnabled(input.readBool());
                    break;
                case 98:
                    setRegion(input.readString());
                    break;
                case 106:
                    setLanguage(input.readString());
                    break;
                case 114:
                    setIdentifier(input.readString());
                    break;
                case 122:
                    setSessionId(input.readString());
                    break;
                case 130:
                    setToken(input.readString());
                    break;
                case 138:
                    setSignature(input.readString());
                    break;
                case 146:
                    setSdkBuild(input.readString());
                    break;
                default:
                    if (!input.skipField(tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    public final ClientInfo setAppId(String value) {
        this.hasAppId = true;
        this.appId = value;
        return this;
    }

    public final ClientInfo setTrackingEnabled(boolean value) {
        this.hasTrackingEnabled = true;
        this.trackingEnabled = value;
        return this;
    }

    public final ClientInfo setAppName(String value) {
        this.hasAppName = true;
        this.appName = value;
        return this;
    }

    public final ClientInfo setAppVersion(String value) {
        this.hasAppVersion = true;
        this.appVersion = value;
        return this;
    }

    public final ClientInfo setSdkVersion(String value) {
        this.hasSdkVersion = true;
        this.sdkVersion = value;
        return this;
    }

    public final ClientInfo setChannel(String value) {
        this.hasChannel = true;
        this.channel = value;
        return this;
    }

    public final ClientInfo setPackageName(String value) {
        this.hasPackageName = true;
        this.packageName = value;
        return this;
    }

    public final ClientInfo setDebug(boolean value) {
        this.hasDebug = true;
        this.debug = value;
        return this;
    }

    public final ClientInfo setLogEnabled(boolean value) {
        this.hasLogEnabled = true;
        this.logEnabled = value;
        return this;
    }

    public final ClientInfo setCrashEnabled(boolean value) {
        this.hasCrashEnabled = true;
        this.crashEnabled = value;
        return this;
    }

    public final ClientInfo setOfflineEnabled(boolean value) {
        this.hasOfflineEnabled = true;
        this.offlineEnabled = value;
        return this;
    }

    public final ClientInfo setRegion(String value) {
        this.hasRegion = true;
        this.region = value;
        return this;
    }

    public final ClientInfo setLanguage(String value) {
        this.hasLanguage = true;
        this.language = value;
        return this;
    }

    public final ClientInfo setIdentifier(String value) {
        this.hasIdentifier = true;
        this.identifier = value;
        return this;
    }

    public final ClientInfo setSessionId(String value) {
        this.hasSessionId = true;
        this.sessionId = value;
        return this;
    }

    public final ClientInfo setToken(String value) {
        this.hasToken = true;
        this.token = value;
        return this;
    }

    public final ClientInfo setSignature(String value) {
        this.hasSignature = true;
        this.signature = value;
        return this;
    }

    public final ClientInfo setSdkBuild(String value) {
        this.hasSdkBuild = true;
        this.sdkBuild = value;
        return this;
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.hasAppId) {
            output.writeString(1, this.appId);
        }
        if (this.hasTrackingEnabled) {
            output.writeBool(2, this.trackingEnabled);
        }
        if (this.hasAppName) {
            output.writeString(3, this.appName);
        }
        if (this.hasAppVersion) {
            output.writeString(4, this.appVersion);
        }
        if (this.hasSdkVersion) {
            output.writeString(5, this.sdkVersion);
        }
        if (this.hasChannel) {
            output.writeString(6, this.channel);
        }
        if (this.hasPackageName) {
            output.writeString(7, this.packageName);
        }
        if (this.hasDebug) {
            output.writeBool(8, this.debug);
        }
        if (this.hasLogEnabled) {
            output.writeBool(9, this.logEnabled);
        }
        if (this.hasCrashEnabled) {
            output.writeBool(10, this.crashEnabled);
        }
        if (this.hasOfflineEnabled) {
            output.writeBool(11, this.offlineEnabled);
        }
        if (this.hasRegion) {
            output.writeString(12, this.region);
        }
        if (this.hasLanguage) {
            output.writeString(13, this.language);
        }
        if (this.hasIdentifier) {
            output.writeString(14, this.identifier);
        }
        if (this.hasSessionId) {
            output.writeString(15, this.sessionId);
        }
        if (this.hasToken) {
            output.writeString(16, this.token);
        }
        if (this.hasSignature) {
            output.writeString(17, this.signature);
        }
        if (this.hasSdkBuild) {
            output.writeString(18, this.sdkBuild);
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
        if (this.hasAppId) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.appId);
        }
        if (this.hasTrackingEnabled) {
            size += CodedOutputByteBufferNano.computeBoolSize(2, this.trackingEnabled);
        }
        if (this.hasAppName) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.appName);
        }
        if (this.hasAppVersion) {
            size += CodedOutputByteBufferNano.computeStringSize(4, this.appVersion);
        }
        if (this.hasSdkVersion) {
            size += CodedOutputByteBufferNano.computeStringSize(5, this.sdkVersion);
        }
        if (this.hasChannel) {
            size += CodedOutputByteBufferNano.computeStringSize(6, this.channel);
        }
        if (this.hasPackageName) {
            size += CodedOutputByteBufferNano.computeStringSize(7, this.packageName);
        }
        if (this.hasDebug) {
            size += CodedOutputByteBufferNano.computeBoolSize(8, this.debug);
        }
        if (this.hasLogEnabled) {
            size += CodedOutputByteBufferNano.computeBoolSize(9, this.logEnabled);
        }
        if (this.hasCrashEnabled) {
            size += CodedOutputByteBufferNano.computeBoolSize(10, this.crashEnabled);
        }
        if (this.hasOfflineEnabled) {
            size += CodedOutputByteBufferNano.computeBoolSize(11, this.offlineEnabled);
        }
        if (this.hasRegion) {
            size += CodedOutputByteBufferNano.computeStringSize(12, this.region);
        }
        if (this.hasLanguage) {
            size += CodedOutputByteBufferNano.computeStringSize(13, this.language);
        }
        if (this.hasIdentifier) {
            size += CodedOutputByteBufferNano.computeStringSize(14, this.identifier);
        }
        if (this.hasSessionId) {
            size += CodedOutputByteBufferNano.computeStringSize(15, this.sessionId);
        }
        if (this.hasToken) {
            size += CodedOutputByteBufferNano.computeStringSize(16, this.token);
        }
        if (this.hasSignature) {
            size += CodedOutputByteBufferNano.computeStringSize(17, this.signature);
        }
        if (this.hasSdkBuild) {
            size += CodedOutputByteBufferNano.computeStringSize(18, this.sdkBuild);
        }
        this.cachedSize = size;
        return size;
    }
}
