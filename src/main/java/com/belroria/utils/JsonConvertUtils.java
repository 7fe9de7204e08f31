/*
 * Static helpers around one shared Jackson ObjectMapper that turn objects into JSON strings and
 * back. A null input or any Jackson failure gives null after the stack trace is printed, so
 * callers must check results for null rather than catch exceptions.
 */
package com.belroria.utils;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

public class JsonConvertUtils {

    /**
     * One mapper serves every call; ObjectMapper instances are thread-safe for reading and writing
     * once they are configured.
     */
    private static ObjectMapper objectMapper = new ObjectMapper();

    /**
     * 获取json字串
     * @param obj
     * @return
     */
    public static String getStringValue(Object obj){
        // Returns null both for a null object and when serialisation fails.
        String value = null;
        if(obj!=null){
            try {
                value = objectMapper.writeValueAsString(obj);
            } catch (JsonProcessingException e) {
                e.printStackTrace();
            }
        }
        return value;
    }

    /**
     * 获取Json转换Model
     * @param value
     * @param clazz
     * @return
     */
    public static Object getModelValue(String value,Class clazz){
        // The result is an untyped Object that callers must cast. Any read failure returns null
        // instead of throwing.
        Object obj = null;
        if(value!=null){
            try {
                obj = objectMapper.readValue(value, clazz);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return obj;
    }

    /**
     * This overload takes a JavaType, usually from getJavaType, so generic targets such as a List
     * of a model class can be read.
     */
    public static Object getModelValue(String value,JavaType clazzType){
        Object obj = null;
        if(value!=null) {
            try {
                obj = objectMapper.readValue(value, clazzType);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return obj;
    }

    /**
     * 获取泛型类型
     * @param typeClass
     * @param rawTypeClass
     * @return
     */
    public static JavaType getJavaType(Class typeClass,Class rawTypeClass){
        JavaType javaType = null;
        try {
            // The first class is the generic container and the second is its type argument. For
            // example, getJavaType(List.class, Foo.class) gives the type List<Foo>.
            javaType = objectMapper.getTypeFactory().constructParametricType(typeClass, rawTypeClass);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return  javaType;
    }

    /**
     * 获取单个类型
     * @param typeClass
     * @return
     */
    public static JavaType getJavaType(Class typeClass){
        JavaType javaType = null;
        try {
            // Builds a plain type for a class with no type arguments bound. Errors are printed and
            // the method returns null.
            javaType =  objectMapper.getTypeFactory().uncheckedSimpleType(typeClass);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return javaType;
    }
}
