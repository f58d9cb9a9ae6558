/*
 * Fixes ViewUseCase's component type to UseCaseComponent and leaves only the result type open.
 */
package lib.ibm.uc;

public abstract class BaseUseCase<R> extends ViewUseCase<R, ViewUseCase.UseCaseComponent> {
}
