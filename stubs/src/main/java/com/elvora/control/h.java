package com.elvora.control;

/**
 * A stand-in for the learn callback interface of the QuickSet SDK setup service, a vendor service
 * the project can't have.
 */
public interface h {
    void a(int status);

    void b(int status);

    /** Base class the project's learn callback extends. */
    abstract class a_2 implements h {
    }
}
