/*
 * Stand-in for FlycoTabLayout (com.flyco.tablayout), written for this project from its call sites.
 * It is not the library's code.
 */
package com.flyco.tablayout.listener;

/** Title and icons of one CommonTabLayout tab. A null title or a 0 icon is left out. */
public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
