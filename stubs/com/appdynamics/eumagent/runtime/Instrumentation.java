// Stand-in for the AppDynamics monitoring agent (not served): its start entry point; the agent is a
// plain stand-in that only keeps the configuration it was started with.
package com.appdynamics.eumagent.runtime;

public final class Instrumentation {

    static volatile AgentConfiguration started;

    private Instrumentation() {
    }

    public static void start(AgentConfiguration configuration) {
        started = configuration;
    }
}
