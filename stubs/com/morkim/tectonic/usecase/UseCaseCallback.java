// Stand-in for the tectonic use-case library: the readable name of e_2, a primary actor (callback).
package com.morkim.tectonic.usecase;

public interface UseCaseCallback<E> extends e_2<E> {
}
