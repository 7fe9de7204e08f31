/*
 * Stand-in for Android-PickerView 2.x (com.bigkoo.pickerview), written for this project from its
 * call sites. It is not the library's code.
 */
package com.bigkoo.pickerview.model;

/** An option that supplies its own display text to OptionsPickerView (otherwise toString() is shown). */
public interface IPickerViewData {
    String getPickerViewText();
}
