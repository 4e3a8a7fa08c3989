package com.zenralix.meetyou.support.rxnet.converter;

import com.google.protobuf.nano.g;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.aa;
import okhttp3.y;

import retrofit2.d;
import retrofit2.l;

/**
 * Converter factory for protocol buffer messages with encrypted bodies.
 */
public final class ProtoConverterFactory extends d.a_2 {

    private final double encryptKey;
    private final double decryptKey;

    /**
     * Create an instance using the given encrypt and decrypt keys.
     */
    public static ProtoConverterFactory create(double encryptKey, double decryptKey) {
        return new ProtoConverterFactory(encryptKey, decryptKey);
    }

    public ProtoConverterFactory(double encryptKey, double decryptKey) {
        this.encryptKey = encryptKey;
        this.decryptKey = decryptKey;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final d<aa, ?> responseBodyConverter(Type type, Annotation[] annotations, l retrofit) {
        ProtoResponseBodyConverter<g> converter = null;
        if (type instanceof Class && g.class.isAssignableFrom((Class<?>) type)) {
            converter = new ProtoResponseBodyConverter<>((Class<g>) type, decryptKey);
        }
        return converter;
    }

    @Override
    public final d<?, y> requestBodyConverter(Type type,
                                              Annotation[] parameterAnnotations, Annotation[] methodAnnotations, l retrofit) {
        if (type instanceof Class && g.class.isAssignableFrom((Class<?>) type)) {
            return new ProtoRequestBodyConverter<>(encryptKey);
        }
        return null;
    }
}
