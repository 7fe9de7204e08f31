/*
 * Plain value holder passed to CommonTabLayout.setTabData, which reads it only through the three
 * CustomTabEntity getters; the fields are public and can also be set directly.
 */
package com.belroria.widget.custom.integral;

import com.flyco.tablayout.listener.CustomTabEntity;

/**
 * One tab of a flyco CommonTabLayout: a title and a selected/unselected icon. The one-argument
 * form has no icons (0), and a null title shows no text.
 */
public class TabEntity implements CustomTabEntity {
    public String title;
    public int selectedIcon;
    public int unSelectedIcon;

    public TabEntity(String title) {
        // 0 is never a valid Android resource id, so both icons mean "no drawable".
        this(title, 0, 0);
    }

    public TabEntity(String title, int selectedIcon, int unSelectedIcon) {
        this.title = title;
        this.selectedIcon = selectedIcon;
        this.unSelectedIcon = unSelectedIcon;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return selectedIcon;
    }

    @Override
    public int getTabUnselectedIcon() {
        return unSelectedIcon;
    }
}
