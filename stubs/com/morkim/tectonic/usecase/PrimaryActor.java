// Stand-in for the tectonic use-case library: a primary actor (a screen-side party of a use case).
package com.morkim.tectonic.usecase;

public interface PrimaryActor<E> extends Actor<E> {
}
