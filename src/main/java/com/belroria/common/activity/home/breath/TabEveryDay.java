package com.belroria.common.activity.home.breath;

import com.belroria.widget.custom.integral.TabEntity;

/**
 * A tab with a selected and an unselected icon for the breath screens' flyco tab rows; callers
 * pass a null title for icon-only tabs.
 */
public class TabEveryDay extends TabEntity {

    public TabEveryDay(String title, int selectedIcon, int unSelectedIcon) {
        super(title, selectedIcon, unSelectedIcon);
    }
}
