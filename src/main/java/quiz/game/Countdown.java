/*
 * Holds a remaining time as hours, minutes and seconds. It is filled either from a millisecond
 * span or from the time left until the end of the current day plus whole extra days, and is turned
 * back into milliseconds or an HH:MM:SS string.
 */
package quiz.game;

import java.util.Calendar;

public class Countdown {
    private int hours;
    private int minutes;
    private int seconds;

    public Countdown(long millis) {
        setFromMillis(millis);
    }

    /**
     * Keeps whole seconds only, because integer division drops the sub-second rest, and hours are
     * never wrapped. For example, 90061000 ms gives 90061 s, which is 1 s, 1 min and 25 h.
     */
    public void setFromMillis(long millis) {
        long totalSeconds = millis / 1000;
        this.seconds = (int) (totalSeconds % 60);
        long totalMinutes = totalSeconds / 60;
        this.minutes = (int) (totalMinutes % 60);
        this.hours = (int) (totalMinutes / 60);
    }

    /**
     * Counts up to 23:59:59 of the calendar's day rather than to midnight. For example, at
     * 22:30:15 with days 1 it gives 25 h 29 min 44 s.
     */
    public Countdown(Calendar calendar, int days) {
        this.hours = (23 - calendar.get(Calendar.HOUR_OF_DAY)) + (days * 24);
        this.minutes = 59 - calendar.get(Calendar.MINUTE);
        this.seconds = 59 - calendar.get(Calendar.SECOND);
    }

    private static String padTwoDigits(int value) {
        StringBuilder sb;
        String str;
        if (value >= 10) {
            sb = new StringBuilder();
            str = "";
        } else {
            sb = new StringBuilder();
            str = "0";
        }
        sb.append(str);
        sb.append(value);
        return sb.toString();
    }

    public long toMillis() {
        return (this.seconds + (this.minutes * 60) + (this.hours * 3600)) * 1000L;
    }

    /**
     * Hours get a leading zero only below 10 and are never cut short, so 125 hours shows as
     * 125:00:00.
     */
    public String format() {
        StringBuilder sb;
        String str;
        if (this.hours >= 10) {
            sb = new StringBuilder();
            sb.append(this.hours);
            str = ":";
        } else {
            sb = new StringBuilder();
            sb.append("0");
            sb.append(this.hours);
            str = ":";
        }
        sb.append(str);
        sb.append(padTwoDigits(this.minutes));
        sb.append(":");
        sb.append(padTwoDigits(this.seconds));
        return sb.toString();
    }
}
