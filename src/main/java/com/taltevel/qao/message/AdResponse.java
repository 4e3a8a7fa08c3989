package com.taltevel.qao.message;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.virgo.protobuf.micro.CodedOutputStreamMicro;
import org.virgo.protobuf.micro.b;
import org.virgo.protobuf.micro.c;

public final class AdResponse extends c {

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
    public final c a(b input) throws IOException {
        while (true) {
            int tag = input.a();
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    this.code = input.c();
                    this.hasCode = true;
                    break;
                case 18:
                    AdUnit adUnit = new AdUnit();
                    input.a((c) adUnit);
                    if (this.banners.isEmpty()) {
                        this.banners = new ArrayList();
                    }
                    this.banners.add(adUnit);
                    break;
                case 26:
                    AdUnit interstitialUnit = new AdUnit();
                    input.a((c) interstitialUnit);
                    if (this.interstitials.isEmpty()) {
                        this.interstitials = new ArrayList();
                    }
                    this.interstitials.add(interstitialUnit);
                    break;
                case 34:
                    AdUnit nativeUnit = new AdUnit();
                    input.a((c) nativeUnit);
                    if (this.natives.isEmpty()) {
                        this.natives = new ArrayList();
                    }
                    this.natives.add(nativeUnit);
                    break;
                case 42:
                    this.message = input.e();
                    this.hasMessage = true;
                    break;
                case 50:
                    AdUnit videoUnit = new AdUnit();
                    input.a((c) videoUnit);
                    if (this.videos.isEmpty()) {
                        this.videos = new ArrayList();
                    }
                    this.videos.add(videoUnit);
                    break;
                case 61:
                    this.score = Float.intBitsToFloat(input.g());
                    this.hasScore = true;
                    break;
                case 69:
                    this.ratio = Float.intBitsToFloat(input.g());
                    this.hasRatio = true;
                    break;
                default:
                    if (!input.b(tag)) {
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
    public final void a(CodedOutputStreamMicro codedOutputStreamMicro) throws IOException {
        if (this.hasCode) {
            codedOutputStreamMicro.a(1, this.code);
        }
        for (AdUnit adUnit : this.banners) {
            codedOutputStreamMicro.a(2, adUnit);
        }
        for (AdUnit interstitialUnit : this.interstitials) {
            codedOutputStreamMicro.a(3, interstitialUnit);
        }
        for (AdUnit nativeUnit : this.natives) {
            codedOutputStreamMicro.a(4, nativeUnit);
        }
        if (this.hasMessage) {
            codedOutputStreamMicro.a(5, this.message);
        }
        for (AdUnit videoUnit : this.videos) {
            codedOutputStreamMicro.a(6, videoUnit);
        }
        if (this.hasScore) {
            codedOutputStreamMicro.a(7, this.score);
        }
        if (this.hasRatio) {
            codedOutputStreamMicro.a(8, this.ratio);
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
        int size = this.hasCode ? CodedOutputStreamMicro.b(1, this.code) + 0 : 0;
        for (AdUnit adUnit : this.banners) {
            size += CodedOutputStreamMicro.b(2, adUnit);
        }
        for (AdUnit interstitialUnit : this.interstitials) {
            size += CodedOutputStreamMicro.b(3, interstitialUnit);
        }
        for (AdUnit nativeUnit : this.natives) {
            size += CodedOutputStreamMicro.b(4, nativeUnit);
        }
        if (this.hasMessage) {
            size += CodedOutputStreamMicro.b(5, this.message);
        }
        for (AdUnit videoUnit : this.videos) {
            size += CodedOutputStreamMicro.b(6, videoUnit);
        }
        if (this.hasScore) {
            size += CodedOutputStreamMicro.b(7);
        }
        if (this.hasRatio) {
            i = CodedOutputStreamMicro.b(8) + size;
        } else {
            i = size;
        }
        this.cachedSize = i;
        return i;
    }
}
