// Stand-in for the tectonic use-case library: the builder of a use case run.
package com.morkim.tectonic.usecase;

public class c_2 {

    /** Instance id; runs of one class with different ids are separate use cases. */
    public String a;
    /** The use case class. */
    public Class<? extends p_2> b;
    /** Result actors told of completion or abort. */
    public g_2[] d;
    /** The triggers that started the run; sub use cases are started through it. */
    public n_2 e;

    /**
     * Returns the live use case of the class and id when one runs, else a new instance. The
     * result actors are added to it either way.
     */
    @SuppressWarnings("unchecked")
    public p_2 a() {
        String id = a == null ? "" : a;
        p_2<?> useCase;
        synchronized (p_2.ALIVE) {
            useCase = p_2.ALIVE.get(b.getName() + id);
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
            for (g_2 actor : d) {
                useCase.addResultActor(actor);
            }
        }
        return useCase;
    }
}
