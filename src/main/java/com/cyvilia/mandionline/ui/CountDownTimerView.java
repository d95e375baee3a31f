package com.cyvilia.mandionline.ui;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import java.util.Locale;

/**
 * A TextView that counts down from a time in milliseconds, once a second, showing the prefix text
 * and then the time left as HH:MM:SS, with the days in front ("2d 03:04:05") from one day up.
 */
public class CountDownTimerView extends AppCompatTextView {

    private long time;
    private long millisLeft;
    private String prefixText = "";
    private CountDownTimer timer;
    private TimerListener timerListener;
    private long endTime;
    private boolean paused;

    public CountDownTimerView(Context context) {
        super(context);
    }

    public CountDownTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountDownTimerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The length of the next countdown, in milliseconds.
     */
    public void setTime(long time) {
        this.time = time;
        this.millisLeft = time;
    }

    public void setPrefixText(String prefixText) {
        this.prefixText = prefixText;
    }

    /**
     * Starts counting down from the time set, stopping any countdown this view was running, as a
     * rebound list row needs. A time of 0 or less finishes at once, before a listener set after
     * this call is there to hear it.
     */
    public void startCountDown() {
        if (timer != null) {
            timer.cancel();
        }
        millisLeft = time;
        endTime = SystemClock.elapsedRealtime() + time;
        showTime();
        timer = new CountDownTimer(time, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                millisLeft = millisUntilFinished;
                showTime();
                if (timerListener != null) {
                    timerListener.onTick(millisUntilFinished);
                }
            }

            @Override
            public void onFinish() {
                millisLeft = 0;
                showTime();
                if (timerListener != null) {
                    timerListener.onFinish();
                }
            }
        };
        timer.start();
    }

    public void setOnTimerListener(TimerListener timerListener) {
        this.timerListener = timerListener;
    }

    // Posted, so that a countdown that ran out while detached does not finish, and let a list
    // change, in the middle of the list's layout.
    private final Runnable resume = new Runnable() {
        @Override
        public void run() {
            long fullTime = time;
            time = Math.max(0, endTime - SystemClock.elapsedRealtime());
            startCountDown();
            time = fullTime;
        }
    };

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (paused) {
            paused = false;
            post(resume);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(resume);
        if (timer != null) {
            timer.cancel();
            paused = millisLeft > 0;
        }
        super.onDetachedFromWindow();
    }

    /**
     * The milliseconds left at the last tick, or the time set before the countdown starts.
     */
    public int getmiliSeconds() {
        return (int) Math.min(millisLeft, Integer.MAX_VALUE);
    }

    private void showTime() {
        long seconds = millisLeft / 1000;
        long days = seconds / 86400;
        String clock = String.format(Locale.US, "%02d:%02d:%02d",
                (seconds % 86400) / 3600, (seconds % 3600) / 60, seconds % 60);
        if (days > 0) {
            clock = days + "d " + clock;
        }
        setText(prefixText.isEmpty() ? clock : prefixText + " " + clock);
    }

    public interface TimerListener {
        void onTick(long millisUntilFinished);

        void onFinish();
    }
}
