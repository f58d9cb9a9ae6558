// Stand-in for the tectonic use-case library: a secondary actor (a data or service party of a use
// case).
package com.morkim.tectonic.usecase;

public interface SecondaryActor<E> extends Actor<E> {
}
