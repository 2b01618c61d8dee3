/*
 * Sends infrared codes through one device driver chosen at startup, with one background thread
 * doing the actual transmission. Callers hand a comma-separated pattern string or a ready int
 * array to send, sendPattern or sendRaw. These only enqueue a command in IrSendQueue and return.
 * The queue thread takes commands one at a time, turns strings into int arrays and calls sendNow.
 * sendNow transmits through the current engine, sleeps for the signal length plus the requested
 * gap, and posts an IR_SENT notification. The engine field is shared between caller threads and
 * the queue thread, and reloadEngine and the transmit step lock the same object so the two do not
 * overlap.
 */
package com.hzy.tvmao.ir;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.hzy.tvmao.AppConfig;
import com.hzy.tvmao.TaskExecutor;
import com.hzy.tvmao.control.ReportManager;
import com.hzy.tvmao.ir.device.AbovIrDevice;
import com.hzy.tvmao.ir.device.Et4003IrDevice;
import com.hzy.tvmao.ir.device.Et4007IrDevice;
import com.hzy.tvmao.ir.device.GioneeIrDevice;
import com.hzy.tvmao.ir.device.HonorIrDriver;
import com.hzy.tvmao.ir.device.HtcIrDriver;
import com.hzy.tvmao.ir.device.IrDevice2;
import com.hzy.tvmao.ir.device.IrModel;
import com.hzy.tvmao.ir.device.KitkatHornorIrDriver;
import com.hzy.tvmao.ir.device.KitkatIrDriver;
import com.hzy.tvmao.ir.device.KitkatPulseIrDriver;
import com.hzy.tvmao.ir.device.SeldenoIrDriver;
import com.hzy.tvmao.ir.device.LatticeIrDriver;
import com.hzy.tvmao.ir.device.LetvIrDevice;
import com.hzy.tvmao.ir.device.LgeIrDriver;
import com.hzy.tvmao.ir.device.NubiaIrDevice;
import com.hzy.tvmao.ir.device.OppoIrDevice;
import com.hzy.tvmao.ir.device.SamsungIrDevice;
import com.hzy.tvmao.utils.AppLogger;
import com.hzy.tvmao.utils.IrTypeRegistry;
import com.hzy.tvmao.utils.StringUtils;
import com.hzy.tvmao.utils.VibrateHelper;

import java.util.Arrays;
import java.util.LinkedList;

public class IrSender
{

    /**
     * Eagerly built singleton, so creating it during class initialisation loads the engine and
     * starts the sender thread.
     */
    private final static IrSender INSTANCE = new IrSender();
    /**
     * Volatile because the queue thread reads it while caller threads may reload it; null means no
     * driver was found.
     */
    private volatile IrDevice2 engine ;
    private final IrSendQueue sender;


    public static IrSender getInstance()
    {

        return INSTANCE;
    }

    /**
     * Loads the engine before the queue exists, so detection runs on the constructing thread. It
     * then starts the queue thread, which sends through getInstance() rather than through this
     * object.
     */
    public IrSender()
    {
        reloadEngine();
        sender = new IrSendQueue();
        sender.startThread();


    }
    /**
     * 发送队列，同步发送
     */
    private static class IrSendQueue implements Runnable
    {

        /**
         * Alternation flag for two-part patterns; it lives in the queue, so one toggle is shared
         * across all commands instead of being tracked per code.
         */
        private boolean started = false;

        private Thread thread ;
        /**
         * One queued request: either a pattern string or an already converted int array in data,
         * plus the carrier frequency and the gap in milliseconds to wait after sending.
         */
        private static class IrCommand
        {
            int frequency;
            String pattern;
            long delay;
            int[] data;


        }

        /**
         * Pending commands, oldest first; also the monitor the sender thread waits on.
         */
        private final LinkedList<IrCommand> queue = new LinkedList<IrCommand>();


        /**
         * Returns false only when there is neither a pattern string nor an int array; true means
         * queued, not transmitted.
         */
        private  boolean enqueue(int frequency, String pattern,int[] data,long delay)
        {

            if (TextUtils.isEmpty(pattern) && data == null)
            {
                AppLogger.error("pattern is null");
                return false;
            }

            IrSendQueue.IrCommand command = new IrSendQueue.IrCommand();
            command.frequency = frequency;
            command.pattern = pattern;
            command.delay = delay;
            command.data = data;

            synchronized (queue)
            {
                // Caps the backlog at five: when full, the oldest command is dropped, so a sixth
                // rapid key press discards the first one still waiting.
                if(queue.size()>=5)
                {
                    queue.pollFirst();
                }
                queue.addLast(command);
                // Wakes the sender thread if it is blocked in queue.wait().
                queue.notify();

            }

            return true;
        }


        /**
         * Runs until interrupted, sending one command at a time so codes from this queue go out
         * one after another.
         */
        @Override
        public void run()
        {
            while (true)
            {

                try
                {
                    IrCommand command = null;
                    synchronized (queue)
                    {
                        // The loop guards against spurious wake-ups. The lock is released before
                        // sending, so callers can keep enqueueing during a transmission.
                        while ((command = queue.pollFirst()) == null)
                        {
                            queue.wait();
                        }

                    }
                    int[]pData =command.data;   //获取已经转换的发射码


                    if(pData==null)
                    {
                        //兼容老的发射模式

                        String pattern =command.pattern;
                        // Two-part codes such as "A&B" alternate between parts on successive
                        // sends. The first send uses A and sets started, the next uses B and
                        // clears it, then A again.
                        if(pattern.contains("&"))
                        {
                            String []sub = pattern.split("&");
                            if(sub.length>1)
                            {
                                if(started)
                                {
                                    pattern = sub[1];
                                    AppLogger.debug(started + sub[1]);
                                    started=false;
                                }else
                                {
                                    pattern = sub[0];
                                    AppLogger.debug(started + sub[0]);
                                    started=true;
                                }
                            }

                        }
                        // Converts the chosen comma-separated text into the int array passed to
                        // sendNow.
                        pData = StringUtils.splitToIntsByComma(pattern);
                    }

                    // Always goes through the singleton, which also performs the post-send sleep,
                    // so the next command waits until this one's signal and gap have elapsed.
                    getInstance().sendNow(command.frequency, pData,command.delay);

                } catch (InterruptedException e)
                {
                    AppLogger.warn("interrupted!", e);
                    // Interruption, including during the post-send sleep, leaves the loop and ends
                    // the thread.
                    break;

                } catch (Exception e)
                {
                    // Any other exception is logged and the loop continues with the next command.
                    AppLogger.warn("send ir error,", e);
                }
            }
        }

        /**
         * Synchronized and null-checked so repeated calls start at most one thread per queue;
         * daemon so it does not keep the process alive.
         */
        private synchronized void startThread()
        {
            if (thread == null)
            {
                thread = new Thread(this, "ir-sender");
                thread.setDaemon(true);
                thread.start();
            }
        }
    }






    public IrDevice2 getEngine()
    {
        return engine;
    }

    /**
     * Returns the driver's own name, or "Not Found" when detection left engine null.
     */
    public String getEngineName()
    {
        return engine == null ? "Not Found" : engine.getName();
    }

    /**
     * 检测当前手机的红外类型
     */
    private void detectEngine()
    {
        // Tries drivers in a fixed order and keeps the first one the factory returns non-null,
        // since each later step is guarded by engine == null. Manufacturer checks compare
        // Build.MANUFACTURER case-insensitively, and some branches also filter on model strings.
        try
        {

            //1.看看是否是KKIR
            if(engine ==null)
            {
                // Tried first on every device, before any manufacturer check.
                engine = IrEngineFactory.createEngine(SeldenoIrDriver.class);
                AppLogger.info("KKIR in");
            }


            //看是不是HTC
            if (engine == null&& Build.MANUFACTURER.equalsIgnoreCase("HTC"))
            {
                engine = IrEngineFactory.createEngine(HtcIrDriver.class);
            }

            //看是不是金立
            if (engine == null&& Build.MANUFACTURER.equalsIgnoreCase("gionee"))
            {
                //金立某些型号是LatticeIR
                if (engine == null)
                {
                    engine = IrEngineFactory.createEngine(LatticeIrDriver.class);
                }

                if (engine == null)
                {
                    engine = IrEngineFactory.createEngine(GioneeIrDevice.class);
                }
            }


            //看是不是三星
            if (engine == null&& Build.MANUFACTURER.equalsIgnoreCase("samsung"))
            {

                engine = IrEngineFactory.createEngine(SamsungIrDevice.class);
                //排除 SM-N910 和 I9500 机型
                if (engine == null && AppConfig.sdkInt<Build.VERSION_CODES.LOLLIPOP&& !(AppConfig.deviceModel.contains("SM-N910")||AppConfig.deviceModel.contains("I9500")))
                {
                    engine = IrEngineFactory.createEngine(KitkatPulseIrDriver.class);

                }
            }


            if (engine == null&&Build.MANUFACTURER.equalsIgnoreCase("ZTE"))
            {
                AppLogger.info("ZTE in");
                //老款的零度G720 和 S2 手机用到了pluse的SO包
                if(Build.MODEL.contains("ZTE S2")||Build.MODEL.contains("ZTE G720"))
                {
                    engine = IrEngineFactory.createEngine(KitkatPulseIrDriver.class);
                }
            }

            if (engine == null&&Build.MANUFACTURER.equalsIgnoreCase("nubia"))
            {
                AppLogger.info("nubia in");
                engine = IrEngineFactory.createEngine(NubiaIrDevice.class);
            }

            /** oppo单独写类 */
            if (engine == null&&Build.MANUFACTURER.equalsIgnoreCase("oppo"))
            {
                AppLogger.info("oppo in");
                engine = IrEngineFactory.createEngine(OppoIrDevice.class);
            }

            if (engine == null&&Build.MANUFACTURER.equalsIgnoreCase("LGE"))
            {
                AppLogger.info("LGE in");
                engine = IrEngineFactory.createEngine(LgeIrDriver.class);
            }

            if(engine==null&&Build.MANUFACTURER.equalsIgnoreCase("HUAWEI"))
            {
                AppLogger.info("Huawei in");
                if(AppConfig.deviceModel.contains("PLK-AL10")||AppConfig.deviceModel.contains("PLK-TL01H")||AppConfig.deviceModel.contains("PLK-CL00")||AppConfig.deviceModel.contains("PLK-UL00"))
                {
                    engine = IrEngineFactory.createEngine(KitkatHornorIrDriver.class);
                } else
                {
                    engine = IrEngineFactory.createEngine(HonorIrDriver.class);
                }
            }

            //乐视单独写类
            if (engine == null&&Build.MANUFACTURER.equalsIgnoreCase("LeMobile"))
            {
                AppLogger.info("LetvIR in");
                engine = IrEngineFactory.createEngine(LetvIrDevice.class);
            }


            // The next three drivers are tried regardless of manufacturer, once the specific
            // branches found nothing.
            if (engine == null)
            {
                AppLogger.info("Etek4003IR in");
                engine = IrEngineFactory.createEngine(Et4003IrDevice.class);
            }

            if (engine == null)
            {
                AppLogger.info("Etek4007IR in");
                engine = IrEngineFactory.createEngine(Et4007IrDevice.class);
            }

            if (engine == null)
            {
                engine = IrEngineFactory.createEngine(AbovIrDevice.class);
                AppLogger.info("AbovIR in");
            }

        } catch (Exception e)
        {
            AppLogger.error(Log.getStackTraceString(e));

        }
        // Outside the try, so it still runs when an exception cut detection short. On API 19 or
        // later the KitKat platform driver is the last resort; below that, engine may stay null.
        if (engine == null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
        {
            //19以上默认使用KitKat API
            AppLogger.info("Default KitKat in");
            engine = IrEngineFactory.createEngine(KitkatIrDriver.class);

        }

    }

    /**
     * 看看是否人为选择了引擎
     */
    public synchronized void reloadEngine()
    {
        // Disconnects and drops the old driver before choosing a new one.
        if (engine != null)
        {
            engine.disconnect();
            engine = null;
        }

        // With no saved type, detection runs and its result is handed to IrTypeRegistry.saveType;
        // otherwise the saved name picks the driver class.
        String selectType = IrTypeRegistry.getSavedType();
        if (TextUtils.isEmpty(selectType))
        {
            detectEngine();
            IrTypeRegistry.saveType(engine);
        } else
        {
            setEngineByName(selectType);
        }

        // Connects only a driver that was found; sendNow also calls connect before each
        // transmission.
        if (engine != null)
        {
            engine.connect();

        }
    }


    /**
     * 红外发射
     */
    public boolean send(int frequency, String pattern)
    {

        // Same as sendPattern with no extra gap after the signal.
        return sendPattern(frequency, pattern, 0);
    }

    /**
     * 红外发射
     */
    public boolean sendPattern(int frequency, String pattern, long delayTime)
    {

        AppLogger.debug("frequency:"+frequency);
        AppLogger.debug("pattern:"+pattern);

        // Only enqueues; the frequency and pattern are logged here on the caller's thread.
        return sender.enqueue(frequency, pattern,null, delayTime);


    }

    /**
     * Takes an already converted int array, skipping the string split and the "&" alternation.
     */
    public boolean sendRaw(int frequency, int []pattern, long delayTime)
    {
        return sender.enqueue(frequency, null,pattern, delayTime);
    }

    /**
     * 发射红外信号
     *
     * @param frequency 频率
     * @param pattern   红外发射码
     * @param delayTime 红外发射间隔时间
     * @return 是否发送成功
     */
    private boolean sendNow(int frequency, int[]pattern, long delayTime) throws InterruptedException
    {

        // Runs on the queue thread; debug reporting and the vibration happen even when no engine
        // is available.
        if (AppConfig.debugMode)
        {

            ReportManager.getInstance().reportDebugInfo("" + frequency, Arrays.toString(pattern));

        }
        VibrateHelper.getInstance().vibrate(VibrateHelper.currentDuration);

        // A local snapshot of the volatile field decides whether to transmit. The field is read
        // again under the lock because reloadEngine may have cleared it in the meantime.
        IrDevice2 current = engine;
        if (current != null)
        {


            //发射码总时长
            long irLen=0L;
            // Sums all entries of the pattern; the sum divided by 1000 is later added to the
            // millisecond delay, so entries are treated as microseconds.
            for(int i : pattern)
            {
                irLen+=i;
            }

            long begin = System.currentTimeMillis();
            synchronized (this)
            {
                // Holding this lock keeps reloadEngine, which is synchronized on the same object,
                // from swapping the driver mid-send. connect is called before every send,
                // including after release().
                if (engine != null)
                {
                    engine.connect();
                    engine.sendIr(frequency, pattern);
                }
            }
            long offset = System.currentTimeMillis()-begin;
            // Waits out the rest of the signal plus the requested gap, minus the time already
            // spent in the driver call. Example: pattern 9000,4500,560 sums to 14060, giving 14
            // ms; with delayTime 100 and a 5 ms driver call, realDelay is 100 + 14 - 5 = 109 ms.
            // No sleep happens when the driver call took longer than that.
            long realDelay = delayTime+irLen/1000-offset;

            if(realDelay>0)
            {
                Thread.sleep(realDelay);
            }

            // Posts IR_SENT after the wait, so listeners hear about it once the signal and gap are
            // over.
            TaskExecutor.post(new IrSentNotifier(this));

            return true;

        } else
        {
            AppLogger.info("No IR Engine found , ir code is " + Arrays.toString(pattern));
        }

        return false;
    }

    /**
     * 释放资源
     */
    public void release()
    {
        // Disconnects but keeps the reference, so ensureEngine does not reload and the next
        // sendNow calls connect again.
        if (engine != null)
        {
            engine.disconnect();

        }

    }

    /**
     * 保证Engine不为空
     */
    public void ensureEngine()
    {
        // Reloads only when no driver is held; a held but disconnected driver is left as it is.
        if (engine == null)
        {
            reloadEngine();
        }
    }

    /**
     * 判断是否可以学习
     *
     * @return 是否可以学习
     */
    public boolean isLearnSupported()
    {
        // True only when the current driver implements IrModel; null gives false.
        return engine instanceof IrModel;
    }

    public boolean stopLearning()
    {
        boolean ret = false;
        // Returns false without calling the driver when learning is unsupported.
        if (isLearnSupported())
        {
            IrModel base = (IrModel) engine;
            ret = base.stopLearning();
        }
        return ret;
    }


    /**
     * 开始学习
     *
     * @param callback 回调函数
     */
    public boolean startLearning(IrModel.LearnCallback callback)
    {
        boolean ret = false;
        if (isLearnSupported())
        {
            IrModel base = (IrModel) engine;
            ret = base.startLearning(callback);
        }
        return ret;

    }


    /**
     * 通过引擎类名配置相应的引擎
     *
     * @param engineName 引擎名
     */
    public void setEngineByName(String engineName)
    {
        // Maps the name to a driver class through IrTypeRegistry.classRegistry and lets the
        // factory build it. Unlike reloadEngine, it neither disconnects the old driver nor
        // connects the new one.
        this.engine = IrEngineFactory.createEngine(IrTypeRegistry.classRegistry.get(engineName));
    }


}
