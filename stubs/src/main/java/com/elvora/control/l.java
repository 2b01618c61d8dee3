package com.elvora.control;

/**
 * A stand-in for the setup-status callback interface of the QuickSet SDK setup service, a vendor
 * service the project can't have.
 */
public interface l {
    void a(int statusCode);

    /** Base class the project's setup-status callback extends. */
    abstract class a_2 implements l {
    }
}
