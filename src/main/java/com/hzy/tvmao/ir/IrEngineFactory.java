/*
 * Builds an IrDevice2 by calling the given class's no-argument constructor and logs the new
 * instance's name. Any Throwable thrown there, or by getName, is printed and logged, and the
 * caller then gets null.
 */
package com.hzy.tvmao.ir;

import com.hzy.tvmao.ir.device.IrDevice2;
import com.hzy.tvmao.utils.AppLogger;

public class IrEngineFactory {
    public static IrDevice2 createEngine(Class<? extends IrDevice2> paramClass) {
        IrDevice2 localIREngineService = null;
        try {
            localIREngineService = paramClass.newInstance();
            AppLogger.info(localIREngineService.getName() + " ir service found");
            return localIREngineService;
        } catch (Throwable localThrowable) {
            localThrowable.printStackTrace();
            AppLogger.info("IREngineFactory Throwable e.toString=" + localThrowable.toString());
        }
        return null;
    }
}
