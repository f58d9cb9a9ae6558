package app.di17;

import usecases.TestUseCase;

/**
 * Members-injection entry point: inject fills the fields of the TestUseCase passed in.
 */
public interface Injector {

    void inject(TestUseCase useCase);
}
