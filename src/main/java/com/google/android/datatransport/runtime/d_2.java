/*
 * Builds the transport runtime's dependency graph as a Dagger component. A builder takes the
 * application context, and the component wires factories for the executor, backend registry,
 * SQLite event store, work scheduler, uploader and work initializer into one TransportRuntime.
 * Providers wrapped in DoubleCheck create their object once and return it on every later get,
 * while the others create a new object for each request. Both the store and the runtime come from
 * memoized providers, so g() and A() return the same instances on every call for one component.
 */
package com.google.android.datatransport.runtime;

import android.content.Context;

import com.google.android.datatransport.runtime.backends.CreationContextFactory_Factory;
import com.google.android.datatransport.runtime.backends.MetadataBackendRegistry_Factory;
import com.google.android.datatransport.runtime.dagger.internal.DaggerGenerated;
import com.google.android.datatransport.runtime.dagger.internal.DoubleCheck;
import com.google.android.datatransport.runtime.dagger.internal.InstanceFactory;
import com.google.android.datatransport.runtime.dagger.internal.Preconditions;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler_Factory;
import com.google.android.datatransport.runtime.scheduling.SchedulingConfigModule_ConfigFactory;
import com.google.android.datatransport.runtime.scheduling.SchedulingModule_WorkSchedulerFactory;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader_Factory;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer_Factory;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStoreModule_DbNameFactory;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStoreModule_PackageNameFactory;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStoreModule_SchemaVersionFactory;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStoreModule_StoreConfigFactory;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore_Factory;
import com.google.android.datatransport.runtime.scheduling.persistence.SchemaManager_Factory;
import com.google.android.datatransport.runtime.time.TimeModule_EventClockFactory;
import com.google.android.datatransport.runtime.time.TimeModule_UptimeClockFactory;

import java.util.concurrent.Executor;

import javax.inject.Provider;

@DaggerGenerated
public final class d_2 {

    private d_2() {}

    /**
     * Entry point that returns a new builder; callers must pass the context to a(Context) before
     * calling build().
     */
    public static f_2.a_2 a() {
        return new b_2();
    }

    public static final class b_2 implements f_2.a_2 {

        public Context a;

        private b_2() {}

        @Override
        public b_2 a(Context applicationContext) {
            // checkNotNull throws a NullPointerException right away for a null context, so the
            // error shows up here rather than later in build.
            this.a = Preconditions.checkNotNull(applicationContext);
            return this;
        }

        @Override
        public f_2 build() {
            // Throws IllegalStateException when a(Context) was never called, because every part of
            // the graph needs the context.
            Preconditions.checkBuilderRequirement(a, Context.class);
            return new c_2(a);
        }
    }


    public static final class c_2 extends f_2 {

        public final c_2 K = this;
        public Provider<Executor> L;
        public Provider<Context> M;
        public Provider N;
        public Provider O;
        public Provider P;
        public Provider<String> Q;
        public Provider<SQLiteEventStore> R;
        public Provider<SchedulerConfig> S;
        public Provider<WorkScheduler> T;
        public Provider<DefaultScheduler> U;
        public Provider<Uploader> V;
        public Provider<WorkInitializer> W;
        public Provider<TransportRuntime> X;

        public c_2(Context applicationContext) {

            I(applicationContext);

        }
        /**
         * The order matters. Each provider is created after the ones it takes as arguments,
         * because the fields are read at the moment of assignment, and a field assigned later
         * would still be null.
         */
        public final void I(Context applicationContext) {
            // Memoized, so the scheduler, uploader and initializer below all share one executor.
            this.L = DoubleCheck.provider(ExecutionModule_ExecutorFactory.create());
            // Wraps the given context so that every factory receives that same instance.
            this.M = InstanceFactory.create(applicationContext);
            this.N = CreationContextFactory_Factory.create(this.M, TimeModule_EventClockFactory.create(), TimeModule_UptimeClockFactory.create());
            this.O = DoubleCheck.provider(MetadataBackendRegistry_Factory.create(this.M, this.N));
            this.P = SchemaManager_Factory.create(this.M, EventStoreModule_DbNameFactory.create(), EventStoreModule_SchemaVersionFactory.create());
            this.Q = DoubleCheck.provider(EventStoreModule_PackageNameFactory.create(this.M));
            // One SQLiteEventStore per component. R is passed again below through raw Provider
            // casts, so the scheduler, uploader and initializer all use this single store in each
            // of the roles their factories ask for.
            this.R = DoubleCheck.provider(SQLiteEventStore_Factory.create(TimeModule_EventClockFactory.create(), TimeModule_UptimeClockFactory.create(), EventStoreModule_StoreConfigFactory.create(), this.P, this.Q));
            this.S = SchedulingConfigModule_ConfigFactory.create(TimeModule_EventClockFactory.create());
            // Not memoized, so each request builds a new WorkScheduler over the shared context,
            // store and clock factory.
            this.T = SchedulingModule_WorkSchedulerFactory.create(this.M, (Provider) this.R, this.S, TimeModule_UptimeClockFactory.create());
            this.U = DefaultScheduler_Factory.create(this.L, this.O, this.T, (Provider) this.R, (Provider) this.R);
            this.V = Uploader_Factory.create(this.M, this.O, (Provider) this.R, this.T, this.L, (Provider) this.R, TimeModule_EventClockFactory.create(), TimeModule_UptimeClockFactory.create(), (Provider) this.R);
            this.W = WorkInitializer_Factory.create(this.L, (Provider) this.R, this.T, (Provider) this.R);
            // Memoized as well, so the runtime, and the scheduler, uploader and initializer it
            // receives, are built only on the first get.
            this.X = DoubleCheck.provider(TransportRuntime_Factory.create(TimeModule_EventClockFactory.create(), TimeModule_UptimeClockFactory.create(), (Provider) this.U, this.V, this.W));
        }

        @Override
        public EventStore g() {
            // Returns the memoized store, the same object that was passed to the factories in I.
            return R.get();
        }

        @Override
        public TransportRuntime A() {
            return X.get();
        }
    }
}
