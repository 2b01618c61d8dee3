/*
 * Runnable that dispatches the IR_SENT notification through EventDispatcher; IrSender posts one
 * through TaskExecutor after each transmission and its wait.
 */
package com.hzy.tvmao.ir;

import com.hzy.tvmao.core.notification.EventDispatcher;
import com.hzy.tvmao.core.notification.NotificationType;

class IrSentNotifier implements Runnable
{
    final IrSender sender;

    IrSentNotifier(IrSender irsender)
    {
        sender = irsender;
    }

    @Override
    public void run()
    {
        EventDispatcher.getInstance().dispatchType(NotificationType.IR_SENT);
    }

}
