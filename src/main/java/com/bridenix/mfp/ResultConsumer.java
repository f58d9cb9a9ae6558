/*
 * Single-method callback that takes a result of type T and returns nothing.
 */
package com.bridenix.mfp;

@FunctionalInterface
public interface ResultConsumer<T> {
    void accept(T result);
}
