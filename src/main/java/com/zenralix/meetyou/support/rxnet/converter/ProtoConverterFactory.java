/*
 * Supplies Retrofit converters for nano protobuf messages. A request parameter whose declared type
 * is a MessageNano subclass is serialized and encrypted with encryptKey, and a response of such a
 * type goes to a converter built with decryptKey. For any other type both methods return null,
 * which tells Retrofit to try the next registered factory.
 */
package com.zenralix.meetyou.support.rxnet.converter;

import com.google.protobuf.nano.MessageNano;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import okhttp3.RequestBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Converter factory for protocol buffer messages with encrypted bodies.
 */
public final class ProtoConverterFactory extends Converter.Factory {

    /**
     * The two keys are separate so outgoing and incoming bodies can use different values; each is
     * passed to the converters this factory creates.
     */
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
    public final Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        ProtoResponseBodyConverter<MessageNano> converter = null;
        // Only a raw Class is accepted, so a parameterized type such as a List of messages falls
        // through to null.
        if (type instanceof Class && MessageNano.class.isAssignableFrom((Class<?>) type)) {
            converter = new ProtoResponseBodyConverter<>((Class<MessageNano>) type, decryptKey);
        }
        return converter;
    }

    @Override
    public final Converter<?, RequestBody> requestBodyConverter(Type type,
                                              Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        if (type instanceof Class && MessageNano.class.isAssignableFrom((Class<?>) type)) {
            return new ProtoRequestBodyConverter<>(encryptKey);
        }
        return null;
    }
}
