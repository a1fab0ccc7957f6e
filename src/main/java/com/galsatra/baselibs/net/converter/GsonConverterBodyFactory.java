/*
 * Connects one Gson instance to Retrofit in both directions. responseBodyConverter turns each
 * response body into the declared return type, and requestBodyConverter writes @Body arguments as
 * UTF-8 JSON request bodies. Each converter looks up a TypeAdapter once for its declared type and
 * reuses it on every call.
 */
package com.galsatra.baselibs.net.converter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okio.Buffer;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Retrofit的Gson转换工厂：响应体按声明的类型解析，@Body参数写成JSON。
 */
public class GsonConverterBodyFactory extends Converter.Factory {
    private static final MediaType MEDIA_TYPE = MediaType.get("application/json; charset=UTF-8");
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private final Gson gson;

    private GsonConverterBodyFactory(Gson gson) {
        this.gson = gson;
    }

    public static GsonConverterBodyFactory create() {
        // Uses a default Gson with no custom adapters or naming policy, so JSON keys map straight
        // to Java field names unless a field is annotated.
        return new GsonConverterBodyFactory(new Gson());
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        final TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new Converter<ResponseBody, Object>() {
            @Override
            public Object convert(ResponseBody value) throws IOException {
                try {
                    // charStream decodes using the response's declared charset. The finally block
                    // closes the body even when parsing throws, which releases the underlying
                    // connection.
                    return adapter.read(gson.newJsonReader(value.charStream()));
                } finally {
                    value.close();
                }
            }
        };
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        final TypeAdapter<Object> adapter = (TypeAdapter<Object>) gson.getAdapter(TypeToken.get(type));
        return new Converter<Object, RequestBody>() {
            @Override
            public RequestBody convert(Object value) throws IOException {
                Buffer buffer = new Buffer();
                Writer writer = new OutputStreamWriter(buffer.outputStream(), UTF_8);
                JsonWriter jsonWriter = gson.newJsonWriter(writer);
                adapter.write(jsonWriter, value);
                // Closing flushes characters still held in the OutputStreamWriter into the buffer;
                // reading the buffer before this step could miss them.
                jsonWriter.close();
                // The content type is always UTF-8 application/json, whatever type is being
                // written.
                return RequestBody.create(MEDIA_TYPE, buffer.readByteString());
            }
        };
    }
}
