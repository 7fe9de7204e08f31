/*
 * Specializes ModelSerializableConverter with the type arguments String and Map, adding no members
 * of its own.
 */
package com.lornemex.common.serialize;

import java.util.Map;

public class MapConverter extends ModelSerializableConverter<String,Map> {


}
