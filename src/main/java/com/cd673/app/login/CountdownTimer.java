/*
 * Counts down from 60 seconds on a java.util.Timer, reporting each second and then a finish event
 * to the listener; start restarts the count and cancel stops it. Listener calls arrive on the
 * Timer's background thread.
 */
package com.cd673.app.login;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 倒计时
 */
public class CountdownTimer {

    public static final int DEFAULT_SECONDS = 60;

    private Timer timer;

    private int remainingSeconds = DEFAULT_SECONDS;

    private CountdownListener listener;

    public CountdownTimer(CountdownListener listener) {
        this.listener = listener;
    }

    public void start() {

        // 再次开始时先停止正在进行的倒计时
        cancel();
        remainingSeconds = DEFAULT_SECONDS;
        timer = new Timer();
        // First run after 1000 ms, then every 1000 ms. Ticks report 59 down to 0, and the run
        // after the 0 tick resets the count, stops the timer and calls onFinish, so finish comes
        // 61 seconds after start.
        timer.schedule(new TimerTask() {

            @Override
            public void run() {

                if (remainingSeconds <= 0) {
                    remainingSeconds = DEFAULT_SECONDS;
                    timer.cancel();
                    if (listener != null) {
                        listener.onFinish();
                    }
                } else {
                    remainingSeconds--;

                    if (listener != null) {
                        listener.onTick(remainingSeconds);
                    }

                }

            }
        }, 1000, 1000);
    }


    /**
     * 停止倒计时
     */
    public void cancel() {
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * 秒针监听
     */
    public interface CountdownListener {
        void onFinish();

        void onTick(int seconds);
    }

}
