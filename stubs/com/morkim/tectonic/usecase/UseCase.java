// Stand-in for the tectonic use-case library: the readable name of the use case p_2.
package com.morkim.tectonic.usecase;

public abstract class UseCase<R> extends p_2<R> {
}
