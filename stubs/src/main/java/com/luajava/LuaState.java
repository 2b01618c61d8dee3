package com.luajava;

/**
 * A stand-in for the LuaJava state (a native Lua interpreter), which the project can't have. It
 * reports that no Lua is here: the stack calls do nothing and LdoString fails with 1, so a caller
 * keeps its data unchanged.
 */
public class LuaState {

    public void openLibs() {
    }

    public void newTable() {
    }

    public void pushNumber(double value) {
    }

    public void pushNil() {
    }

    public void rawSetI(int index, int n) {
    }

    public void rawSet(int index) {
    }

    public void setGlobal(String name) {
    }

    public void getGlobal(String name) {
    }

    /** Returns 1 (error): no script can run without Lua. */
    public int LdoString(String script) {
        return 1;
    }

    public int next(int index) {
        return 0;
    }

    public long toInteger(int index) {
        return 0;
    }

    public void pop(int n) {
    }

    public void close() {
    }
}
