/*
 * Empty abstract base type whose only contribution to subclasses is the Serializable marker.
 */
package com.belroria.entity.decode;

import java.io.Serializable;

public abstract class BaseEntity implements Serializable {

}
