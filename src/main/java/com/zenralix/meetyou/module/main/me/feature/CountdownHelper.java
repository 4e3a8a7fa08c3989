/*
 * Drives a CountDownTimer that writes the remaining time into a TextView as HH:MM:SS on each tick
 * and 00:00:00 when it ends. The constructor only builds the timer, so nothing shows until start,
 * and cancel stops further writes. format is a static converter that keeps its intermediate minute
 * and second values in two static fields shared by every call.
 */
package com.zenralix.meetyou.module.main.me.feature;

import android.os.CountDownTimer;
import android.widget.TextView;

public final class CountdownHelper {
    TextView view;

    private CountDownTimer timer;

    public CountdownHelper(TextView view, long totalSeconds) {
        this.view = view;
        // Duration in milliseconds from whole seconds, with a tick roughly every 990 ms.
        this.timer = new CountDownTimer(totalSeconds * 1000, 990) {
            @Override
            public final void onTick(long millisUntilFinished) {
                // Adding 15 ms before integer division lifts a tick that lands just under a
                // boundary: 59990 ms gives 60005 / 1000 = 60 rather than 59.
                int leftTime = (int) ((15 + millisUntilFinished) / 1000);
                view.setText(format(leftTime));
            }

            @Override
            public final void onFinish() {
                view.setText("00:00:00");
            }
        };
    }

    public final void start() {
        timer.start();
    }

    public final void cancel() {
        timer.cancel();
    }

    /**
     * Examples: 45 gives 00:00:45, 125 gives 00:02:05, 3600 gives 01:00:00, 3725 gives 01:02:05;
     * hours past 99 print with more digits.
     */
    public static String format(int seconds) {
        if (seconds < 60) {
            return "00:00:" + (seconds < 10 ? "0" + seconds : seconds);
        } else if (seconds < 60 * 60) {
            second = seconds % 60;
            minute = seconds / 60;
            if (second == 0) {
                return "00:" + (minute < 10 ? "0" + minute : minute) + ":00";
            }
            return "00:" + (minute < 10 ? "0" + minute : minute) + ":" + (second < 10 ? "0" + second : second);
        } else {
            // Here minute holds the seconds past the whole hour, not minutes: 3725 gives 125 and
            // hour 1, and 125 is split into 2 minutes and 5 seconds further down.
            long minute = seconds % (60 * 60);
            long hour = seconds / (60 * 60);
            if (minute == 0) {
                return (hour < 10 ? "0" + hour : hour) + ":00:00";
            } else if (minute < 60) {
                return (hour < 10 ? "0" + hour : hour) + ":00:" + (minute < 10 ? "0" + minute : minute);
            } else {
                CountdownHelper.second = minute % 60;
                CountdownHelper.minute = minute / 60;
                if (CountdownHelper.second == 0) {
                    return (hour < 10 ? "0" + hour : hour) + ":" + (CountdownHelper.minute < 10 ? "0" + CountdownHelper.minute : CountdownHelper.minute) + ":00";
                } else {
                    return (hour < 10 ? "0" + hour : hour) + ":" + (CountdownHelper.minute < 10 ? "0" + CountdownHelper.minute : CountdownHelper.minute)
                            + ":" + (CountdownHelper.second < 10 ? "0" + CountdownHelper.second : CountdownHelper.second);
                }
            }
        }
    }

    private static long minute = 0;
    private static long second = 0;
}
