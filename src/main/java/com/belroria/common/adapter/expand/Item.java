/*
 * Holds one grid entry. name and id are fixed at construction. For id "tu", the adapter loads name
 * as the image source.
 */
package com.belroria.common.adapter.expand;

public class Item {
    private String name;
    private String id;
    public String section;//所属章节
    public String time;

    public Item(String name,String id,String section,String time) {
        this.name = name;
        this.id = id;
        this.section=section;
        this.time=time;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
