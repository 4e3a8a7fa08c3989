package com.taltevel.qao.message;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.MessageNano;

public final class AdResponse extends MessageNano {

    private List<AdUnit> banners;
    private int code;
    private float score;
    private float ratio;
    private boolean hasCode;
    private boolean hasMessage;
    private boolean hasScore;
    private boolean hasRatio;
    private List<AdUnit> interstitials;
    private List<AdUnit> natives;
    private List<AdUnit> videos;
    private String message;
    private int cachedSize;

    public AdResponse() {
        this.code = 0;
        this.banners = Collections.emptyList();
        this.interstitials = Collections.emptyList();
        this.natives = Collections.emptyList();
        this.message = "";
        this.videos = Collections.emptyList();
        this.score = 0.0f;
        this.ratio = 0f;
        this.cachedSize = -1;
    }

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    this.code = input.readInt32();
                    this.hasCode = true;
                    break;
                case 18:
                    AdUnit adUnit = new AdUnit();
                    input.readMessage((MessageNano) adUnit);
                    if (this.banners.isEmpty()) {
                        this.banners = new ArrayList();
                    }
                    this.banners.add(adUnit);
                    break;
                case 26:
                    AdUnit interstitialUnit = new AdUnit();
                    input.readMessage((MessageNano) interstitialUnit);
                    if (this.interstitials.isEmpty()) {
                        this.interstitials = new ArrayList();
                    }
                    this.interstitials.add(interstitialUnit);
                    break;
                case 34:
                    AdUnit nativeUnit = new AdUnit();
                    input.readMessage((MessageNano) nativeUnit);
                    if (this.natives.isEmpty()) {
                        this.natives = new ArrayList();
                    }
                    this.natives.add(nativeUnit);
                    break;
                case 42:
                    this.message = input.readString();
                    this.hasMessage = true;
                    break;
                case 50:
                    AdUnit videoUnit = new AdUnit();
                    input.readMessage((MessageNano) videoUnit);
                    if (this.videos.isEmpty()) {
                        this.videos = new ArrayList();
                    }
                    this.videos.add(videoUnit);
                    break;
                case 61:
                    this.score = Float.intBitsToFloat(input.readRawLittleEndian32());
                    this.hasScore = true;
                    break;
                case 69:
                    this.ratio = Float.intBitsToFloat(input.readRawLittleEndian32());
                    this.hasRatio = true;
                    break;
                default:
                    if (!input.skipField(tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    public final int getCode() {
        return this.code;
    }

    public final List<AdUnit> getBanners() {
        return this.banners;
    }

    public final List<AdUnit> getInterstitials() {
        return this.interstitials;
    }

    public final List<AdUnit> getNatives() {
        return this.natives;
    }

    public final List<AdUnit> getVideos() {
        return this.videos;
    }

    public final float getScore() {
        return this.score;
    }

    public final float getRatio() {
        return this.ratio;
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano codedOutputStreamMicro) throws IOException {
        if (this.hasCode) {
            codedOutputStreamMicro.writeInt32(1, this.code);
        }
        for (AdUnit adUnit : this.banners) {
            codedOutputStreamMicro.writeMessage(2, adUnit);
        }
        for (AdUnit interstitialUnit : this.interstitials) {
            codedOutputStreamMicro.writeMessage(3, interstitialUnit);
        }
        for (AdUnit nativeUnit : this.natives) {
            codedOutputStreamMicro.writeMessage(4, nativeUnit);
        }
        if (this.hasMessage) {
            codedOutputStreamMicro.writeString(5, this.message);
        }
        for (AdUnit videoUnit : this.videos) {
            codedOutputStreamMicro.writeMessage(6, videoUnit);
        }
        if (this.hasScore) {
            codedOutputStreamMicro.writeFloat(7, this.score);
        }
        if (this.hasRatio) {
            codedOutputStreamMicro.writeFloat(8, this.ratio);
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
        int size = this.hasCode ? CodedOutputByteBufferNano.computeInt32Size(1, this.code) + 0 : 0;
        for (AdUnit adUnit : this.banners) {
            size += CodedOutputByteBufferNano.computeMessageSize(2, adUnit);
        }
        for (AdUnit interstitialUnit : this.interstitials) {
            size += CodedOutputByteBufferNano.computeMessageSize(3, interstitialUnit);
        }
        for (AdUnit nativeUnit : this.natives) {
            size += CodedOutputByteBufferNano.computeMessageSize(4, nativeUnit);
        }
        if (this.hasMessage) {
            size += CodedOutputByteBufferNano.computeStringSize(5, this.message);
        }
        for (AdUnit videoUnit : this.videos) {
            size += CodedOutputByteBufferNano.computeMessageSize(6, videoUnit);
        }
        if (this.hasScore) {
            size += CodedOutputByteBufferNano.computeFloatSize(7, this.score);
        }
        if (this.hasRatio) {
            i = CodedOutputByteBufferNano.computeFloatSize(8, this.ratio) + size;
        } else {
            i = size;
        }
        this.cachedSize = i;
        return i;
    }
}
