/*
 * Converts objects to and from JSON with Gson, keeping one Gson per thread. Each Gson is built on
 * first use and gets a type adapter for every CodegenJsonSerializer that ServiceLoader finds. Each
 * adapter stores a target value as a JSON string primitive holding that serializer's own text, and
 * reads it back from that string. toJson serves request bodies and fromJson serves response
 * payloads.
 */
package com.atlassian.media.client;

import com.atlassian.media.codegen.CodegenJsonSerializer;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.ServiceLoader;

class JsonBodyParser {

    private static class GsonCodegenSerializer<T> implements JsonSerializer<T>, JsonDeserializer<T> {

        private final CodegenJsonSerializer<T> jsonSerializer;

        GsonCodegenSerializer(CodegenJsonSerializer<T> jsonSerializer) {
            this.jsonSerializer = jsonSerializer;
        }

        public T deserialize(JsonElement json,Type typeOfT, JsonDeserializationContext context)
                throws JsonParseException {
            // The element's string content, not the JSON tree, goes to the codegen serializer, so
            // the value has to arrive as a JSON string.
            return jsonSerializer.fromJson(json.getAsString());
        }

        public JsonElement serialize(T src,Type typeOfSrc, JsonSerializationContext context) {
            return new JsonPrimitive(jsonSerializer.toJson(src));
        }
    }

    /**
     * The ThreadLocal gives each thread its own Gson, so the ServiceLoader scan and builder setup
     * run once per thread, not on each call.
     */
    private static ThreadLocal<Gson> decoder = new ThreadLocal<Gson>() {

        @Override
        protected Gson initialValue() {

            GsonBuilder gsonBuilder = new GsonBuilder();

            ServiceLoader<CodegenJsonSerializer> jsonSerializers = ServiceLoader.load(CodegenJsonSerializer.class);

            for (CodegenJsonSerializer jsonSerializer : jsonSerializers) {
                register(gsonBuilder, jsonSerializer);
            }

            return gsonBuilder.create();
        }

        // The generic helper binds the raw serializer's type parameter. registerTypeAdapter
        // matches the exact target class only, not its subclasses.
        private <T> void  register(GsonBuilder gsonBuilder, CodegenJsonSerializer<T> jsonSerializer) {
            Class<T> targetClass = jsonSerializer.getTargetClass();

            gsonBuilder.registerTypeAdapter(targetClass, new GsonCodegenSerializer(jsonSerializer));
        }
    };

    static String toJson(Object value) {
        Gson gson = decoder.get();
        return gson.toJson(value);
    }

    static <T> T fromJson(InputStream is, Class<T> clazz) {
        Gson gson = decoder.get();
        // The body is read as UTF-8. The caller keeps ownership of the stream.
        return gson.fromJson(new InputStreamReader(is, StandardCharsets.UTF_8), clazz);
    }

}
