package com.lornemex.common.serialize;

/**
 * Base of the converters between a stored value (K) and a model value (V); MapConverter ties it
 * to String and Map. Nothing in the app converts through it yet, so it holds no members.
 */
public class ModelSerializableConverter<K, V> {
}
