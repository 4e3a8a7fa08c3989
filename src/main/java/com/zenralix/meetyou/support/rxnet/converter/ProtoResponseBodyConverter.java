package com.zenralix.meetyou.support.rxnet.converter;

import com.google.protobuf.nano.MessageNano;
import com.zenralix.meetyou.support.rxnet.protocol.ProtoUtils;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

/**
 * Reverses ProtoRequestBodyConverter: decrypts and inflates the body, then parses it as the
 * declared message class. An empty body is a message with all fields at their defaults.
 */
final class ProtoResponseBodyConverter<T extends MessageNano> implements Converter<ResponseBody, T> {
    private final Class<T> messageClass;
    private final double decryptKey;

    public ProtoResponseBodyConverter(Class<T> messageClass, double decryptKey) {
        this.messageClass = messageClass;
        this.decryptKey = decryptKey;
    }

    @Override public final T convert(ResponseBody value) throws IOException {
        try {
            T message = messageClass.newInstance();
            byte[] data = ProtoUtils.decryptAndUnzip(value.bytes(), decryptKey);
            return data == null ? message : MessageNano.mergeFrom(message, data);
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IOException(e);
        } finally {
            value.close();
        }
    }
}
