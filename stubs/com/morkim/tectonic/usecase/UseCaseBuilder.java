// Stand-in for the tectonic use-case library: the builder of a use case run.
package com.morkim.tectonic.usecase;

public class UseCaseBuilder {

    /** Instance id; runs of one class with different ids are separate use cases. */
    public String instanceId;
    /** The use case class. */
    public Class<? extends UseCase> useCaseClass;
    /** Result actors told of completion or abort. */
    public ResultActor[] resultActors;
    /** The triggers that started the run; sub use cases are started through it. */
    public UseCaseRunner triggers;

    /**
     * Returns the live use case of the class and id when one runs, else a new instance. The
     * result actors are added to it either way.
     */
    @SuppressWarnings("unchecked")
    public UseCase build() {
        String id = instanceId == null ? "" : instanceId;
        UseCase<?> useCase;
        synchronized (UseCase.ALIVE) {
            useCase = UseCase.ALIVE.get(useCaseClass.getName() + id);
            if (useCase == null) {
                try {
                    useCase = useCaseClass.getDeclaredConstructor().newInstance();
                } catch (ReflectiveOperationException ex) {
                    throw new IllegalStateException("cannot create " + useCaseClass.getName(), ex);
                }
                useCase.instanceId = id;
                useCase.triggers = triggers;
            }
        }
        if (resultActors != null) {
            for (ResultActor actor : resultActors) {
                useCase.addResultActor(actor);
            }
        }
        return useCase;
    }
}
