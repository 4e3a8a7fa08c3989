/*
 * Turns a MessageNano into an HTTP body: it serializes the message, runs the bytes through
 * ProtoUtils.zipAndEncrypt with the key given at construction, and labels the result
 * application/x-protobuf.
 */
package com.zenralix.meetyou.support.rxnet.converter;

import com.google.protobuf.nano.MessageNano;
import com.zenralix.meetyou.support.rxnet.protocol.ProtoUtils;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Converter;

final class ProtoRequestBodyConverter<T extends MessageNano> implements Converter<T, RequestBody> {
    private static final MediaType MEDIA_TYPE =
            MediaType.parse("application/x-protobuf");
    private final double encryptKey;

    public ProtoRequestBodyConverter(double encryptKey) {
        this.encryptKey = encryptKey;
    }

    @Override public final RequestBody convert(T value) throws IOException {
        byte[] array = MessageNano.toByteArray(value);
        // The payload is the compressed and encrypted form, so it is no longer plain protobuf even
        // though the media type says so.
        return RequestBody.create(MEDIA_TYPE,
                ProtoUtils.zipAndEncrypt(array, encryptKey));
    }
}
