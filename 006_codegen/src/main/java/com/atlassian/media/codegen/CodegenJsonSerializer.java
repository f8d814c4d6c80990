package com.atlassian.media.codegen;

/**
 * Interface for Json serializers used in transport layer.
 * An implementation responsible for serializing, deserializing and exposing target class.
 *
 * @param <T> Type to serialize/deserialize.
 */
public interface CodegenJsonSerializer<T> {

    /**
     * Exposes T's class at runtime, since Java erases generic type arguments.
     */
    Class<T> getTargetClass();

    String toJson(T value);

    T fromJson(String value);

}
