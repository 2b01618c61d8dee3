/*
 * Carries a LoadTask and passes an explicit Loader to its base class, yet loadData returns null
 * without calling either, so the response it hands on is always null.
 */
package com.hzy.tvmao.control;

import com.hzy.tvmao.control.AsyncLoader.LoadTask;
import com.hzy.tvmao.control.AsyncLoader.Loader;
import com.hzy.tvmao.control.AsyncLoader.ResultCallback;
import com.hzy.tvmao.control.AsyncLoader.SingleResultTask;
import com.hzy.tvmao.control.bean.ResponseBean;

class EmptyTask extends SingleResultTask
{
    final LoadTask delegate;
    
    EmptyTask(LoadTask loadtask, Loader loader, ResultCallback resultcallback, String tag)
    {
        super(loader, resultcallback, tag);
        delegate = loadtask;
    }

    @Override
    protected ResponseBean loadData()
    {
        return null;
    }
}
