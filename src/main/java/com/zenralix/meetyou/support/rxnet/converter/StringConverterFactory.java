package com.zenralix.meetyou.support.rxnet.converter;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.aa;
import okhttp3.t;
import okhttp3.y;

import retrofit2.d;
import retrofit2.l;

public class StringConverterFactory extends d.a_2 {

    public static StringConverterFactory create() {
        return new StringConverterFactory();
    }

    private static final t MEDIA_TYPE =
            t.a("text/plain");

    @Override
    public d<aa, ?> responseBodyConverter(Type type, Annotation[] annotations, l retrofit) {
        if (String.class.equals(type)) {
            return new d<aa, String>() {
                @Override
                public String convert(aa value) throws IOException {
                    return value.d();
                }
            };
        }
        return null;
    }

    @Override
    public d<?, y> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, l retrofit) {
        if (String.class.equals(type)) {
            return new d<String, y>() {
                @Override
                public y convert(String value) throws IOException {
                    return y.a(MEDIA_TYPE, value);
                }
            };
        }
        return null;
    }
}
