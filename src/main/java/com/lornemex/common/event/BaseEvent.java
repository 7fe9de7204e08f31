/*
 * Empty base type for event objects; it carries no data.
 */
package com.lornemex.common.event;

public class BaseEvent {
    public BaseEvent(){}
}
