// Stand-in for the tectonic use-case library: the builder of a use case run.
package com.morkim.tectonic.usecase;

public class UseCaseBuilder {

    /** Instance id; runs of one class with different ids are separate use cases. */
    public String a;
    /** The use case class. */
    public Class<? extends UseCase> b;
    /** Result actors told of completion or abort. */
    public ResultActor[] d;
    /** The triggers that started the run; sub use cases are started through it. */
    public UseCaseRunner e;

    /**
     * Returns the live use case of the class and id when one runs, else a new instance. The
     * result actors are added to it either way.
     */
    @SuppressWarnings("unchecked")
    public UseCase a() {
        String id = a == null ? "" : a;
        UseCase<?> useCase;
        synchronized (UseCase.ALIVE) {
            useCase = UseCase.ALIVE.get(b.getName() + id);
            if (useCase == null) {
                try {
                    useCase = b.getDeclaredConstructor().newInstance();
                } catch (ReflectiveOperationException ex) {
                    throw new IllegalStateException("cannot create " + b.getName(), ex);
                }
                useCase.instanceId = id;
                useCase.triggers = e;
            }
        }
        if (d != null) {
            for (ResultActor actor : d) {
                useCase.addResultActor(actor);
            }
        }
        return useCase;
    }
}
