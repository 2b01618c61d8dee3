package com.remote.ir.event;

/**
 * A stand-in for the event listener interface of an external IR SDK, which the project can't
 * have. Only the callbacks the project implements.
 */
public interface IrEventListener {
    void onStart();

    void onProgress(int data);

    void onComplete(int data);

    void onError(int data);
}
