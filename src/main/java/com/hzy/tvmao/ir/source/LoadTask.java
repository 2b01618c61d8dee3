/*
 * Worker body for OnlineDataSource.runWithTimeout: runs one LoadAction on a background thread,
 * stores its result in the shared one-slot array and releases the waiting caller through the
 * latch.
 */
package com.hzy.tvmao.ir.source;

import com.hzy.tvmao.utils.AppLogger;

import java.util.concurrent.CountDownLatch;

class LoadTask implements Runnable
{
    final OnlineDataSource owner;
    final OnlineDataSource.LoadAction action;
    final Object[] result;
    final CountDownLatch latch;

    LoadTask(OnlineDataSource parent, OnlineDataSource.LoadAction payload, Object[] out, CountDownLatch gate)
    {
        owner = parent;
        action = payload;
        result = out;
        latch = gate;
    }

    @Override
    public void run()
    {
        try
        {
            Object value = action.perform();
            synchronized (result)
            {
                result[0] = value;
            }
        } catch (Exception error)
        {
            AppLogger.warn(error);
        }

        // Reached after a caught exception too, so the waiter wakes at once with a null result
        // instead of waiting out the timeout.
        latch.countDown();
    }
}
