// Stand-in for the tectonic use-case library: a piece of work a handle runs before it waits
// (q_2.v); what it throws becomes the step's reply.
package com.morkim.tectonic.usecase;

public interface d_2 {
    void a() throws Exception;
}
