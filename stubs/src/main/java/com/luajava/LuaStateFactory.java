package com.luajava;

/**
 * A stand-in for the LuaJava binding (a native Lua library), which the project can't have. It
 * hands out a LuaState that runs no script.
 */
public class LuaStateFactory {

    public static LuaState newLuaState() {
        return new LuaState();
    }
}
