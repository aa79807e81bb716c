/*
 * Detects playback stalls and escalates them, per definition, into prompts to switch definition or
 * into IP switches. initStutter loads the limits for one definition and resets every counter. Each
 * stall is then bracketed by stutterStart, which starts a countdown round, and stutterEnd, which
 * cancels that round and may count the stall. While a stall is still running, the countdown acts
 * once after Z0 ms and switches IP if the whole round runs out. The counters, the alert budget and
 * the current timer are shared between the outer class and its timer, and OnStutterEvent receives
 * every outcome plus a text trace.
 */
package com.zalnenia.playerkit.utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;

import com.zalnenia.library.utils.DateUtils;
import com.zalnenia.playerkit.utils.sp.StutterSP;

/**
 *
 * 卡顿检测 包含灵活的前提的所有数据检测 所有前提单位为S
 */

public class StutterUtil {
    private String TAG = "StutterUtil";
    private int stutterThresholdMillis;//单次卡顿阈值   ms //Z0
    private int clearIntervalMillis;//间隔清零阈值       ms //Y
    private int alertStutterLimit;//其他清晰度，提示未用尽时卡顿次数达到N1次 提示一次 // N1+1
    private int switchIpStutterLimit;//标清，卡顿次数达到N2次卡，切ip //N2+1
    private int normalCountDownMillis;//其他清晰度的计时轮次，卡顿时间为Z1 ms  //Z1
    private int alertCountDownMillis;//其他清晰度的第二计时轮次，卡顿时间为Z2 ms  //z2
    private int alertLimit;//其他清晰度，卡顿提示的次数M 限制条件用尽后，清空卡顿次数，继续统计卡顿 //M

    private Context context;
    /**
     * The one live countdown; each path that starts a round or ends a stall cancels and nulls it
     * first, so rounds do not overlap.
     */
    private StutterCountDown stutterCountDown1;
    /**
     * Set by alert() once alertCount reaches alertLimit; from then on, non-FD playback uses the Z2
     * round and switches IP instead of prompting. Only initStutter clears it.
     */
    private boolean isAlertDown = false;//提示是否用尽
    private int stutterCount;
    /**
     * Timestamps from DateUtils: the gap from the previous end to a new start drives the Y reset,
     * and end minus start decides whether a stall counts.
     */
    private long stutterStartTime;
    private long stutterEndTime;
    private int alertCount;//提示次数
    private String currentDefinition;//当前播放清晰度
    /**
     * start() uses this flag to resume timing after pause(); stutterRelease clears it so that a
     * later start() does nothing.
     */
    private boolean isStuttering = false;//是否发生卡顿 已开始没结束
    private OnStutterEvent onStutterEvent;

    private static StutterUtil instance;

    public void setOnStutterEvent(OnStutterEvent onStutterEvent) {
        this.onStutterEvent = onStutterEvent;
    }


    public StutterUtil(Context context) {
        this.context = context;
    }

    /**
     * Only the first call's context is kept; contexts passed to later calls are ignored.
     */
    public static StutterUtil getInstance(Context context) {
        if (instance == null) {
            synchronized (StutterUtil.class) {
                instance = new StutterUtil(context);
            }
        }
        return instance;
    }

    /**
     * Must run before stutterEnd, which calls equals on currentDefinition, and that field stays
     * null until this method runs.
     */
    public void initStutter(String currentDefinition) {

        if (onStutterEvent != null) {
            onStutterEvent.onSutterFeedBack("初始化卡顿组件");
        }
        Log.i(TAG,"初始化卡顿");
        // StutterSP is queried with the raw argument, before an empty definition is defaulted to
        // FD below; Z0, Y, Z1 and Z2 are seconds turned into ms, so Z1 = 8 gives 8000.
        stutterThresholdMillis = StutterSP.getInstance(context.getApplicationContext()).getZ0(currentDefinition)*1000;
        clearIntervalMillis = StutterSP.getInstance(context.getApplicationContext()).getY(currentDefinition)*1000;
        // N1 and N2 are stored plus one, so the >= checks fire on the stall after the Nth: N2 = 2
        // gives 3, and the third counted stall switches IP.
        alertStutterLimit = StutterSP.getInstance(context.getApplicationContext()).getN1(currentDefinition)+1;
        switchIpStutterLimit= StutterSP.getInstance(context.getApplicationContext()).getN2(currentDefinition)+1;
        normalCountDownMillis = StutterSP.getInstance(context.getApplicationContext()).getZ1(currentDefinition)*1000;
        alertCountDownMillis = StutterSP.getInstance(context.getApplicationContext()).getZ2(currentDefinition)*1000;
        alertLimit = StutterSP.getInstance(context.getApplicationContext()).getM(currentDefinition);

        stutterCount = 0;//体验开始卡顿次数清零
        // With stutterEndTime back at 0, the first stutterStart sees a very large gap, so the Y
        // check treats it as the start of a fresh sequence.
        stutterStartTime = 0;
        stutterEndTime = 0;
        if (onStutterEvent != null) {
            onStutterEvent.onSutterFeedBack("清晰度为" + currentDefinition);
        }
        if (TextUtils.isEmpty(currentDefinition)) {
            this.currentDefinition = "FD";
        } else {
            this.currentDefinition = currentDefinition;
        }
        isAlertDown = false;
        alertCount = 0;
        if (stutterCountDown1 != null) {
            stutterCountDown1.cancel();
            stutterCountDown1 = null;
        }
        isStuttering = false;
    }


    /*
      函数名称：stutterStart()
      函数功能：开始卡顿
      函数流程：
      要点1：启动计时器1
      要点2：取出当前时间作为开始时间
      要点3：根据间隔清零检测连续卡顿次数
      */
    public synchronized void stutterStart() {
        //启动计时器1

        if (onStutterEvent != null) {
            onStutterEvent.onSutterFeedBack("卡顿开始计时");
        }
        Log.i(TAG,"卡顿开始1");
        Log.i(TAG,"卡顿开始2");
        stutterStartTime = DateUtils.getServerVerifyTimeMillis();
        if (stutterCountDown1 != null) {
            stutterCountDown1.cancel();
            stutterCountDown1 = null;
        }
        // FD always uses the Z2 round; other definitions use Z1 until alerts are used up, then Z2.
        // Z0 is passed so the timer can act while the stall is still running.
        if ("FD".equals(currentDefinition)) {
            //如果是标清，计时Z2秒
            Log.i(TAG,"标清使用了Z2计时");
            stutterCountDown1 = new StutterCountDown(alertCountDownMillis, 1000, stutterThresholdMillis);
            stutterCountDown1.start();
            if (onStutterEvent != null) {
                onStutterEvent.onSutterFeedBack("标清使用了Z2计时：" + alertCountDownMillis);
            }
        } else if (isAlertDown) {
            //如果是其他清晰度，而且提示已经用尽，使用计时Z2秒
            Log.i(TAG,"其他清晰度，提示用尽，使用Z2计时");
            stutterCountDown1 = new StutterCountDown(alertCountDownMillis, 1000, stutterThresholdMillis);
            stutterCountDown1.start();

            if (onStutterEvent != null) {
                onStutterEvent.onSutterFeedBack("其它清晰度，提示用尽，使用Z2:" + alertCountDownMillis);
            }
        } else {
            //如果是其他清晰度，提示没有用尽，使用Z1秒计时
            Log.i(TAG,"其他清晰度，提示没用尽，使用Z1计时");
            stutterCountDown1 = new StutterCountDown(normalCountDownMillis, 1000, stutterThresholdMillis);
            stutterCountDown1.start();

            if (onStutterEvent != null) {
                onStutterEvent.onSutterFeedBack("其它清晰度，提示未用尽使用Z1" + normalCountDownMillis);
            }
        }
        //根据Y清空卡顿次数
        if ((stutterStartTime - stutterEndTime) >= clearIntervalMillis) {
            stutterCount = 0;//清空卡顿次数

            long val = stutterStartTime - stutterEndTime;
            Log.i(TAG,"间隔为" + val + "清空连续卡顿");

            if (onStutterEvent != null) {
                onStutterEvent.onSutterFeedBack("间隔为" + val + "清空连续卡顿");
            }
        }
        isStuttering = true;
    }


    /*
       函数名称：stutterEnd( )
       函数功能：结束卡顿
       函数流程：
          要点1：计时器1终止
           要点2：记录卡顿时间，并判断是否增加连续卡顿次数
           要点3：标清卡顿，判断是否达到连续卡顿限制数，切ip
           要点4：其它清晰度提示用尽的情况，判断是否要踢掉ip
           要点5：其它清晰度提示未用尽的情况，判断是否提示
     */
    public synchronized void stutterEnd() {
        Log.i(TAG,"卡顿结束");
        if (onStutterEvent != null) {
            onStutterEvent.onSutterFeedBack("卡顿结束");
        }
        stutterEndTime = DateUtils.getServerVerifyTimeMillis();
        if (stutterCountDown1 != null) {
            stutterCountDown1.cancel();
            stutterCountDown1 = null;
        }

        // A stall counts only when it lasted over 2000 ms: 2500 ms counts, 1800 ms does not.
        if ((stutterEndTime - stutterStartTime) > 2000) {//卡顿时间大于阈值 卡顿次数+1
            stutterCount = stutterCount + 1;
            Log.i(TAG,"增加一次卡顿次数");
            if (onStutterEvent != null) {
                onStutterEvent.onSutterFeedBack("增加一次卡顿" + stutterCount);

            }
        }

        // stutterCount is not reset after switchIP here, so each further counted stall switches
        // again until the Y gap or initStutter clears it.
        if (currentDefinition.equals("FD")) {
            if (stutterCount >= switchIpStutterLimit) {
                Log.i(TAG,"标清，卡顿次数到达" + switchIpStutterLimit + " 开始切换ip");
                //开始切换IP
                switchIP();
                if (onStutterEvent != null) {
                    onStutterEvent.onSutterFeedBack("标清，卡顿次数到达" + switchIpStutterLimit + " 开始切换ip");

                }
            }
        } else {
            // Once alerts are used up, non-FD uses the same N2+1 limit as FD; before that,
            // reaching N1+1 calls alert(), which resets the count.
            if (isAlertDown) {
                if (stutterCount >= switchIpStutterLimit) {
                    Log.i(TAG,"其他清晰度，提示次数用尽，且又卡顿了" + switchIpStutterLimit +
                            "次，切换ip");
                    //可以认为其他清晰度提示次数用尽，未踢掉ip，又卡顿了N2次 切换ip
                    //切换ip

                    switchIP();
                    if (onStutterEvent != null) {
                        onStutterEvent.onSutterFeedBack("其他清晰度，提示次数用尽，且又卡顿了" + switchIpStutterLimit + "次，切换ip");

                    }
                }
            } else {
                if (stutterCount >= alertStutterLimit) {
                    //其它清晰度，提示未用尽的情况
                    //提示一次
                    alert();
                }
            }
        }
        isStuttering = false;
    }

    /**
     * Cancels the round without counting a stall and clears isStuttering, so a later start() will
     * not resume.
     */
    public synchronized void stutterRelease() {
        if (stutterCountDown1 != null) {
            stutterCountDown1.cancel();
            stutterCountDown1 = null;
        }
        isStuttering = false;
    }

    /**
     * Stops the round but keeps isStuttering, so start() can begin a new round; that round takes a
     * new start time, so time spent before the pause is not carried over.
     */
    public synchronized void pause() {
        if (stutterCountDown1 != null) {
            stutterCountDown1.cancel();
            stutterCountDown1 = null;
        }
    }

    public synchronized void start() {
        if (isStuttering) {
            stutterStart();
        }
    }

    /**
     * The listener reports whether an IP switch happened, and a false result is raised as
     * onStutterError. With no listener nothing happens.
     */
    private void switchIP() {
        //切换ip

        if (onStutterEvent != null) {
            if (!onStutterEvent.onSwitchIP(currentDefinition)) {
                Log.i(TAG,"报错");
                onStutterEvent.onStutterError();

                if (onStutterEvent != null) {
                    onStutterEvent.onSutterFeedBack("卡顿报错");
                }
            }
        }
    }

    /**
     * Each alert resets the count and spends one of M alerts; with M = 2, the second alert sets
     * isAlertDown. Called from stutterEnd and from the timer's onTick.
     */
    private void alert() {
        //提示一次
        Log.i(TAG,"----------->提示一次");
        if (onStutterEvent != null) {
            onStutterEvent.onSutterFeedBack("提示一次 卡顿count" + stutterCount);
            onStutterEvent.onAlertDefinitionDown();
        }
        Log.i(TAG,"卡顿count = " + stutterCount);
        stutterCount = 0;
        alertCount = alertCount + 1;
        if (alertCount >= alertLimit) {
            //提示次数用尽
            isAlertDown = true;
            Log.i(TAG,"其他清晰度，提示用尽，清空卡顿次数");

            if (onStutterEvent != null) {
                onStutterEvent.onSutterFeedBack("其它清晰度，提示用尽，清空卡顿次数");
            }
        }
    }

    class StutterCountDown extends CountDownTimer {
        private long millisInFuture;
        private long thresholdMillis;
        /**
         * Makes onTick act at most once per round, even though ticks keep arriving every second.
         */
        private boolean isdo;//本轮计时是否已处理

        /**
         * @param millisInFuture    计时总时长 Z1或Z2
         * @param countDownInterval 时间间隔
         * @param thresholdMillis   单次卡顿阈值 Z0
         */
        public StutterCountDown(long millisInFuture, long countDownInterval, long thresholdMillis) {
            super(millisInFuture, countDownInterval);
            this.millisInFuture = millisInFuture;
            this.thresholdMillis = thresholdMillis;
            isdo = false;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            Log.i(TAG,"计时器onTick ->" + millisUntilFinished);
            if (onStutterEvent != null) {
                onStutterEvent.onSutterFeedBack("计时器onTick ->" + millisUntilFinished);
            }
            // Elapsed time is millisInFuture minus millisUntilFinished, so this holds once the
            // stall has lasted Z0 ms; with a 10000 round and Z0 = 3000, a tick at 6900 remaining
            // gives 9900 <= 10000.
            if ((millisUntilFinished + thresholdMillis) <= millisInFuture) {
                //1 标清
                if ("FD".equals(currentDefinition)) {
                    if (!isdo) {
                        Log.i(TAG,"标清，单次卡顿超过Z0 切ip");
                        //2 单次卡顿超过 Z0
                        //切换ip
                        if (onStutterEvent != null) {
                            onStutterEvent.onSutterFeedBack("标清，单次卡顿超过Z0 切ip");
                            // The listener is called directly here, so a false result does not go
                            // through switchIP's error path.
                            onStutterEvent.onSwitchIP(currentDefinition);
                        }
                        isdo = true;
                    }
                } else {
                    if (isAlertDown) {
                        if (!isdo) {
                            Log.i(TAG,"其他清晰度，提示用尽，单次卡顿超过Z0,切ip");
                            if (onStutterEvent != null) {
                                onStutterEvent.onSutterFeedBack("其他清晰度，提示用尽，单次卡顿超过Z0,切ip");
                                onStutterEvent.onSwitchIP(currentDefinition);
                            }
                            isdo = true;
                        }
                    } else {
                        if (!isdo) {
                            Log.i(TAG,"其他清晰度 单次卡顿超过Z0 提示切清晰度");
                            if (onStutterEvent != null) {
                                onStutterEvent.onSutterFeedBack("其他清晰度 单次卡顿超过Z0 提示切清晰度");
                            }
                            // alert() may set isAlertDown partway through the round, but isdo
                            // stops this same round from also switching IP on a later tick.
                            alert();
                            isdo = true;
                        }
                    }
                }
            }
        }


        /*
        函数名称：onFinish
        函数功能：计时器结束
        函数流程 ：有IP切ip  没IP报错
          */
        @Override
        public void onFinish() {
            Log.i(TAG,"有ip切ip  没ip报错");
            //有ip切ip  没ip报错
            if (onStutterEvent != null) {
                onStutterEvent.onSutterFeedBack("onFinish");
            }
            // Reached only when no stutterEnd, pause or stutterRelease cancelled the round, so the
            // stall lasted the full Z1 or Z2; this switches IP even if the Z0 action already
            // fired.
            switchIP();
        }
    }

    public interface OnStutterEvent {
        /**
         * 切换ip
         */
        boolean onSwitchIP(String currentDefinition);

        /**
         * Raised by alert() as the prompt to switch definition.
         */
        void onAlertDefinitionDown();

        /**
         * Receives a readable message at each step, for tracing.
         */
        void onSutterFeedBack(String msg);

        /**
         * Called by switchIP when onSwitchIP returns false.
         */
        void onStutterError();

    }

}
