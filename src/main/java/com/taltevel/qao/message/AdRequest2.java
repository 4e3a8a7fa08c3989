package com.taltevel.qao.message;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.virgo.protobuf.micro.CodedOutputStreamMicro;
import org.virgo.protobuf.micro.b;
import org.virgo.protobuf.micro.c;

public final class AdRequest2 extends c {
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
    public final c a(b input) throws IOException {
        while (true) {
            int tag = input.a();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    ClientInfo clientInfo = new ClientInfo();
                    input.a((c) clientInfo);
                    setClientInfo(clientInfo);
                    break;
                case 18:
                    DeviceProfile deviceProfile = new DeviceProfile();
                    input.a((c) deviceProfile);
                    setDeviceProfile(deviceProfile);
                    break;
                case 26:
                    DeviceInfo deviceInfo = new DeviceInfo();
                    input.a((c) deviceInfo);
                    setDeviceInfo(deviceInfo);
                    break;
                case 34:
                    addKeyword(input.e());
                    break;
                case 42:
                    setPlacement(input.e());
                    break;
                case 50:
                    addTag(input.e());
                    break;
                case 56:
                    setPageIndex(input.c());
                    break;
                default:
                    if (!input.b(tag)) {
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
    public final void a(CodedOutputStreamMicro codedOutputStreamMicro) throws IOException {
        if (this.hasClientInfo) {
            codedOutputStreamMicro.a(1, this.clientInfo);
        }
        if (this.hasDeviceProfile) {
            codedOutputStreamMicro.a(2, this.deviceProfile);
        }
        if (this.hasDeviceInfo) {
            codedOutputStreamMicro.a(3, this.deviceInfo);
        }
        for (String keyword : this.keywords) {
            codedOutputStreamMicro.a(4, keyword);
        }
        if (this.hasPlacement) {
            codedOutputStreamMicro.a(5, this.placement);
        }
        for (String tag : this.tags) {
            codedOutputStreamMicro.a(6, tag);
        }
        if (this.hasPageIndex) {
            codedOutputStreamMicro.a(7, this.pageIndex);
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
        int size = this.hasClientInfo ? CodedOutputStreamMicro.b(1, this.clientInfo) + 0 : 0;
        if (this.hasDeviceProfile) {
            size += CodedOutputStreamMicro.b(2, this.deviceProfile);
        }
        if (this.hasDeviceInfo) {
            size += CodedOutputStreamMicro.b(3, this.deviceInfo);
        }
        int keywordsSize = 0;
        for (String keyword : this.keywords) {
            keywordsSize += CodedOutputStreamMicro.a(keyword);
        }
        size = (size + keywordsSize) + (this.keywords.size() * 1);
        if (this.hasPlacement) {
            size += CodedOutputStreamMicro.b(5, this.placement);
        }
        for (String tag : this.tags) {
            i += CodedOutputStreamMicro.a(tag);
        }
        size = (size + i) + (this.tags.size() * 1);
        if (this.hasPageIndex) {
            size += CodedOutputStreamMicro.b(7, this.pageIndex);
        }
        this.cachedSize = size;
        return size;
    }
}
