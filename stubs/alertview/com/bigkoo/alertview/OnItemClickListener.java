/*
 * Stand-in for Android-AlertView (com.bigkoo.alertview), written for this project from its call
 * sites. It is not the library's code.
 */
package com.bigkoo.alertview;

/**
 * Button taps of an {@link AlertView}: o is the AlertView, position is
 * {@link AlertView#CANCELPOSITION} for the cancel button, otherwise the button's index counting the
 * destructive buttons first and then the other buttons.
 */
public interface OnItemClickListener {
    void onItemClick(Object o, int position);
}
