package com.taltevel.qao.message;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.MessageNano;

public final class AdRequest2 extends MessageNano {
    private ClientInfo clientInfo;
    private DeviceInfo deviceInfo;
    private DeviceProfile deviceProfile;
    private boolean hasClientInfo;
    private boolean hasDeviceInfo;
    private boolean hasDeviceProfile;
    private boolean hasPageIndex;
    private boolean hasPlacement;
    private List<String> keywords;
    private String placement;
    private int pageIndex;
    private List<String> tags;
    private int cachedSize;

    public AdRequest2() {
        this.clientInfo = null;
        this.deviceProfile = null;
        this.deviceInfo = null;
        this.keywords = Collections.emptyList();
        this.placement = "";
        this.tags = Collections.emptyList();
        this.pageIndex = 0;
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
                    ClientInfo clientInfo = new ClientInfo();
                    input.readMessage((MessageNano) clientInfo);
                    setClientInfo(clientInfo);
                    break;
                case 18:
                    DeviceProfile deviceProfile = new DeviceProfile();
                    input.readMessage((MessageNano) deviceProfile);
                    setDeviceProfile(deviceProfile);
                    break;
                case 26:
                    DeviceInfo deviceInfo = new DeviceInfo();
                    input.readMessage((MessageNano) deviceInfo);
                    setDeviceInfo(deviceInfo);
                    break;
                case 34:
                    addKeyword(input.readString());
                    break;
                case 42:
                    setPlacement(input.readString());
                    break;
                case 50:
                    addTag(input.readString());
                    break;
                case 56:
                    setPageIndex(input.readInt32());
                    break;
                default:
                    if (!input.skipField(tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    public final AdRequest2 setClientInfo(ClientInfo clientInfo) {
        this.hasClientInfo = true;
        this.clientInfo = clientInfo;
        return this;
    }

    public final AdRequest2 setDeviceProfile(DeviceProfile deviceProfile) {
        this.hasDeviceProfile = true;
        this.deviceProfile = deviceProfile;
        return this;
    }

    public final AdRequest2 setDeviceInfo(DeviceInfo deviceInfo) {
        this.hasDeviceInfo = true;
        this.deviceInfo = deviceInfo;
        return this;
    }

    public final AdRequest2 addKeyword(String str) {
        if (str == null) {
            throw new NullPointerException();
        }
        if (this.keywords.isEmpty()) {
            this.keywords = new ArrayList();
        }
        this.keywords.add(str);
        return this;
    }

    public final AdRequest2 setPlacement(String str) {
        this.hasPlacement = true;
        this.placement = str;
        return this;
    }

    public final AdRequest2 addTag(String str) {
        if (str == null) {
            throw new NullPointerException();
        }
        if (this.tags.isEmpty()) {
            this.tags = new ArrayList();
        }
        this.tags.add(str);
        return this;
    }

    public final AdRequest2 setPageIndex(int i) {
        this.hasPageIndex = true;
        this.pageIndex = i;
        return this;
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano codedOutputStreamMicro) throws IOException {
        if (this.hasClientInfo) {
            codedOutputStreamMicro.writeMessage(1, this.clientInfo);
        }
        if (this.hasDeviceProfile) {
            codedOutputStreamMicro.writeMessage(2, this.deviceProfile);
        }
        if (this.hasDeviceInfo) {
            codedOutputStreamMicro.writeMessage(3, this.deviceInfo);
        }
        for (String keyword : this.keywords) {
            codedOutputStreamMicro.writeString(4, keyword);
        }
        if (this.hasPlacement) {
            codedOutputStreamMicro.writeString(5, this.placement);
        }
        for (String tag : this.tags) {
            codedOutputStreamMicro.writeString(6, tag);
        }
        if (this.hasPageIndex) {
            codedOutputStreamMicro.writeInt32(7, this.pageIndex);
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
        int size = this.hasClientInfo ? CodedOutputByteBufferNano.computeMessageSize(1, this.clientInfo) + 0 : 0;
        if (this.hasDeviceProfile) {
            size += CodedOutputByteBufferNano.computeMessageSize(2, this.deviceProfile);
        }
        if (this.hasDeviceInfo) {
            size += CodedOutputByteBufferNano.computeMessageSize(3, this.deviceInfo);
        }
        int keywordsSize = 0;
        for (String keyword : this.keywords) {
            keywordsSize += CodedOutputByteBufferNano.computeStringSizeNoTag(keyword);
        }
        size = (size + keywordsSize) + (this.keywords.size() * 1);
        if (this.hasPlacement) {
            size += CodedOutputByteBufferNano.computeStringSize(5, this.placement);
        }
        for (String tag : this.tags) {
            i += CodedOutputByteBufferNano.computeStringSizeNoTag(tag);
        }
        size = (size + i) + (this.tags.size() * 1);
        if (this.hasPageIndex) {
            size += CodedOutputByteBufferNano.computeInt32Size(7, this.pageIndex);
        }
        this.cachedSize = size;
        return size;
    }
}
