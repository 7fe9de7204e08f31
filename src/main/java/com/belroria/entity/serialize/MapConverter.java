/*
 * Fixes ModelSerializableConverter's type arguments to String and a raw Map; it adds no members.
 */
package com.belroria.entity.serialize;

import java.util.Map;

public class MapConverter extends ModelSerializableConverter<String, Map> {

}
