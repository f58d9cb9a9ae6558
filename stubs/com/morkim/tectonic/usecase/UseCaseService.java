// Stand-in for the tectonic use-case library: the readable name of h_2, a secondary actor (service).
package com.morkim.tectonic.usecase;

public interface UseCaseService<E> extends h_2<E> {
}
