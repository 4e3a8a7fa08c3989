package com.zenralix.meetyou.support.rxnet.converter;

import com.google.protobuf.nano.g;
import com.zenralix.meetyou.support.rxnet.protocol.ProtoUtils;

import java.io.IOException;

import okhttp3.t;
import okhttp3.y;

import retrofit2.d;

final class ProtoRequestBodyConverter<T extends g> implements d<T, y> {
    private static final t MEDIA_TYPE =
            t.a("application/x-protobuf");
    private final double encryptKey;

    public ProtoRequestBodyConverter(double encryptKey) {
        this.encryptKey = encryptKey;
    }

    @Override public final y convert(T value) throws IOException {
        byte[] array = g.a(value);
        return y.a(MEDIA_TYPE,
                ProtoUtils.zipAndEncrypt(array, encryptKey));
    }
}
