/*
 * Keeps a process-wide stack of open activities so screens can be finished one at a time, by
 * class, or all at once, and shuts the app down. Activities enter through pushActivity, which also
 * creates the stack. exitApp releases the IR sender, finishes every tracked activity, dispatches
 * appExit, notifies the analytics agent and ends the process, in that order.
 */
package com.hzy.tvmao.utils.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.core.notification.EventDispatcher;
import com.hzy.tvmao.core.notification.NotificationType;
import com.hzy.tvmao.ir.IrSender;
import com.hzy.tvmao.utils.AppLogger;
import com.umeng.analytics.MobclickAgent;

import java.util.Stack;

/**
 * activity管理器
 */
public class AppManager {
    private static AppManager instance;
    /**
     * Stays null until the first pushActivity; every other method reads it directly, so calling
     * them earlier throws NullPointerException.
     */
    private Stack<Activity> activityStack;//activity栈

    // 单例
    private AppManager() {

    }

    public static AppManager getInstance() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    /**
     * 入栈
     */
    public void pushActivity(Activity activity) {
        if (activityStack == null) {
            activityStack = new Stack<Activity>();
        }
        activityStack.add(activity);
    }

    /**
     * 获取当前Activity（栈顶Activity）
     */
    public Activity getTopActivity() {
        // lastElement throws NoSuchElementException when the stack is empty; finishTopActivity has
        // the same precondition.
        Activity activity = activityStack.lastElement();
        return activity;
    }

    /**
     * 结束当前Activity（栈顶Activity）
     */
    public void finishTopActivity() {
        Activity activity = activityStack.lastElement();
        finishActivity(activity);
    }

    /**
     * 结束指定的Activity
     */
    public void finishActivity(Activity activity) {
        if (activity != null) {
            // Removes the activity from the stack before finishing it; a null argument is ignored.
            activityStack.remove(activity);
            activity.finish();
        }
    }

    /**
     * 结束所有指定类名的Activity
     */
    public void finishActivitiesOfClass(Class<?> cls) {
        // Uses the iterator's remove so entries can be dropped while walking the stack without
        // ConcurrentModificationException. Only exact class matches are finished, not subclasses.
        java.util.Iterator<Activity> it = activityStack.iterator();
        while (it.hasNext()) {
            Activity activity = it.next();
            if (cls.equals(activity.getClass())) {
                it.remove();
                activity.finish();
            }
        }
    }

    /**
     * 跳到某个Activity
     */
    public void startActivityOfClass(Context context, Class<? extends Activity> cls) {
        Intent intent = new Intent(context, cls);
        context.startActivity(intent);
    }

    /**
     * 带有Bundle的跳转
     */
    public void startActivityWithBundle(Context context, Class<? extends Activity> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        intent.putExtras(bundle);
        context.startActivity(intent);

    }

    /**
     * 退出应用程序
     */
    public void exitApp() {
        // Any exception from the shutdown steps is swallowed, so a failure silently skips the
        // remaining steps, including System.exit.
        try {
            // 停止发射
            IrSender.getInstance().release();
            finishAllActivities();
            EventDispatcher.getInstance().dispatchType(NotificationType.appExit);

            MobclickAgent.onKillProcess(TmApp.getInstance());
            System.exit(0);
            AppLogger.debug("App was finished");
        } catch (Exception e) {
        }
    }

    /**
     * 结束所有Activity
     */
    public void finishAllActivities() {
        // The size is read once, and entries are only finished inside the loop, not removed, so
        // the indices stay valid. The stack is emptied afterwards in a single clear.
        for (int i = 0, size = activityStack.size(); i < size; i++) {
            if (null != activityStack.get(i)) {
                activityStack.get(i).getClass();
                activityStack.get(i).finish();
            }
        }
        activityStack.clear();
    }
}
