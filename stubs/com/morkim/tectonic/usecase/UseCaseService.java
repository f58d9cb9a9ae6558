// Stand-in for the tectonic use-case library: a secondary actor under another name (service).
package com.morkim.tectonic.usecase;

public interface UseCaseService<E> extends SecondaryActor<E> {
}
