// Stand-in for the tectonic use-case library: a piece of work a handle runs before it waits
// (UseCaseContext.runTaskAndWait); what it throws becomes the step's reply.
package com.morkim.tectonic.usecase;

public interface StepTask {
    void run() throws Exception;
}
