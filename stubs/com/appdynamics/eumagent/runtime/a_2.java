// Stand-in for the AppDynamics monitoring agent (not served): its start entry point; the agent is a
// plain stand-in that only keeps the configuration it was started with.
package com.appdynamics.eumagent.runtime;

public final class a_2 {

    static volatile AgentConfiguration started;

    private a_2() {
    }

    public static void B(AgentConfiguration configuration) {
        started = configuration;
    }
}
