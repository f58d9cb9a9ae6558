/*
 * Builds a response by reading one object from a TokenReader, filling a field for each recognised
 * name and skipping the rest; the static parse is the only constructor path shown.
 */
package com.appdynamics.eumagent.runtime.private_;

/**
 * Contents of a response from the collector: a command, how long it applies,
 * and optionally a mobile agent token ("mat") and an agent configuration.
 */
@SuppressWarnings("unused")
public final class CollectorResponse {
    public String command;
    public Long commandUntil;
    public String mobileAgentToken;
    public AgentConfig agentConfig;

    /**
     * Expects the reader at an object start; any field absent from the input stays null, and a
     * repeated name keeps its last value.
     */
    public static CollectorResponse parse(TokenReader reader) {
        CollectorResponse result = new CollectorResponse();

        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if ("command".equals(name)) {
                result.command = reader.nextString();
            }
            else if ("until".equals(name)) {
                result.commandUntil = reader.nextLong();
            }
            else if ("mat".equals(name)) {
                result.mobileAgentToken = reader.nextString();
            }
            else if ("agentConfig".equals(name)) {
              // The nested value is read by AgentConfig.parse from the same reader.
              result.agentConfig = AgentConfig.parse(reader);
            }
            else {
                // Skipping keeps the reader aligned on the next name, so unknown fields are
                // ignored.
                reader.skipValue();
            }
        }
        reader.endObject();

        return result;
    }
    
    @Override
    public final String toString() {
    	// Null fields print as null, even inside the quotes.
    	String ret = 
    		"CollectorResponse{" + 
    		"command='" + command + '\'' +
    		", commandUntil=" + commandUntil +
    		", mobileAgentToken='" + mobileAgentToken + '\'' +
    		", agentConfig=" + agentConfig + '\'' +
    		'}';
    	
    	return ret;
    }
}
