/*
 * Adapts a LoadTask to the tagged, callback-based task type: loadData runs the wrapped task's
 * execute and returns its response unchanged, so results and failures come from the delegate.
 */
package com.hzy.tvmao.control;

import com.hzy.tvmao.control.AsyncLoader.LoadTask;
import com.hzy.tvmao.control.AsyncLoader.ResultCallback;
import com.hzy.tvmao.control.AsyncLoader.SingleResultTask;
import com.hzy.tvmao.control.bean.ResponseBean;

class DelegatingTask extends SingleResultTask
{
    final LoadTask delegate;

    DelegatingTask(LoadTask delegate, ResultCallback callback, String tag)
    {
        super(callback, tag);
        this.delegate = delegate;
    }

    @Override
    protected ResponseBean loadData()
    {
        return delegate.execute();
    }
}
