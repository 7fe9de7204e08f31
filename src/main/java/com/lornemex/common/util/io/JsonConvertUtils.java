/*
 * Jackson helpers built around one shared ObjectMapper: they write objects to JSON strings, read
 * strings into a class or a JavaType, and build JavaTypes for generic targets. Each method catches
 * its exception, prints the stack trace and returns null. A null result can therefore mean either
 * null input or a failed conversion.
 */
package com.lornemex.common.util.io;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

public class JsonConvertUtils {

    /**
     * One mapper is shared by all calls and is never reconfigured here.
     */
    private static ObjectMapper objectMapper = new ObjectMapper();

    public static String getStringValue(Object obj){
        String value = null;
        if (obj != null) {
            try {
                value = objectMapper.writeValueAsString(obj);
            } catch (JsonProcessingException e) {
                e.printStackTrace();
            }
        }
        return value;
    }

    /**
     * Returns a plain Object, so the caller must cast it to clazz.
     */
    public static Object getModelValue(String data ,Class clazz){
        Object value = null;
        if (data != null) {
            try {
                value = objectMapper.readValue(data, clazz);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return value;
    }

    /**
     * Overload for generic targets, whose element types a Class alone cannot express, using a
     * JavaType from getJavaType.
     */
    public static Object getModelValue(String data , JavaType clazz){
        Object value = null;
        if (data != null) {
            try {
                value = objectMapper.readValue(data, clazz);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return value;
    }

    /**
     * For example, getJavaType(List.class, Foo.class) builds the type List<Foo>, which lets
     * getModelValue read a JSON array into Foo elements.
     */
    public static JavaType getJavaType(Class javaParameter,Class elementParameter)
    {
        JavaType value = null;
        try {
            value = objectMapper.getTypeFactory().constructParametricType(javaParameter, elementParameter);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * Builds a type for a single class with no type parameters.
     */
    public static JavaType getJavaType(Class javaParameterl)
    {
        JavaType value = null;
        try {
            value = objectMapper.getTypeFactory().uncheckedSimpleType(javaParameterl);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

}
