/*
 * Stand-in for FlycoTabLayout (com.flyco.tablayout), written for this project from its call sites.
 * It is not the library's code.
 */
package com.flyco.tablayout.listener;

/** Tab taps: onTabSelect when a different tab is tapped, onTabReselect when the current one is. */
public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
