/*
 * Holds a named section header. Its shuoming supplies the header text, and isExpanded starts true
 * and sets the header's toggle.
 */
package com.belroria.common.adapter.expand;

import com.belroria.utils.BingLi;

public class Section {
    private final String name;
    public boolean isExpanded;
    public BingLi shuoming;

    public Section(String name,BingLi shuoming) {
        this.name = name;
        this.isExpanded = true;
        this.shuoming=shuoming;
    }

    public String getName() {
        return name;
    }

}
