// Stand-in for the tectonic use-case library: a primary actor under another name (callback).
package com.morkim.tectonic.usecase;

public interface UseCaseCallback<E> extends PrimaryActor<E> {
}
