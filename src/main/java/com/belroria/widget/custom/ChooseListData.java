/*
 * Holds one value of type T in a public, mutable field.
 */
package com.belroria.widget.custom;

public class ChooseListData<T> {
    public T data;
}
