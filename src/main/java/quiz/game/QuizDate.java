/*
 * Represents a date that starts an inclusive range of days, where offset stores the range length
 * minus one, so a plain date is a one-day range. Dates are compared by turning year, month and day
 * into a running day number. compareWithRange tells whether a day falls inside a range, before it,
 * or after it.
 */
package quiz.game;

import java.util.Calendar;

public class QuizDate {
    /**
     * Indexed by 1-based month, so slot 0 is unused. Each entry is the number of days in the
     * months before that month, and the leap table adds one from March on.
     */
    private static final int[] DAYS_BEFORE_MONTH = {0, 0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334};
    private static final int[] DAYS_BEFORE_MONTH_LEAP = {0, 0, 31, 60, 91, 121, 152, 182, 213, 244, 274, 305, 335};
    private int day;
    private int month;
    /**
     * Range end minus start in days; getDayCount reports offset + 1.
     */
    private int offset;
    private int year;

    public QuizDate(int year, int month, int day) {
        this.offset = 0;
        this.year = year;
        this.month = month;
        this.day = day;
    }

    /**
     * Returns 0 when this date lies inside the argument's range and -1 when it is past the range
     * end. When this date comes before the range start, it returns the day gap, e.g. 3 when the
     * range starts three days later.
     */
    public int compareWithRange(QuizDate quizDate) {
        int startDayNumber = quizDate.startDayNumber();
        int endDayNumber = quizDate.endDayNumber();
        int ownStartDayNumber = startDayNumber();
        if (ownStartDayNumber > endDayNumber) {
            return -1;
        }
        if (ownStartDayNumber < startDayNumber || ownStartDayNumber > endDayNumber) {
            return startDayNumber - ownStartDayNumber;
        }
        return 0;
    }

    public QuizDate(int year, int month, int day, int dayCount) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.offset = dayCount - 1;
    }

    public QuizDate(int year, int month, int day, int endYear, int endMonth, int endDay) {
        this.offset = 0;
        this.year = year;
        this.month = month;
        this.day = day;
        this.offset = toDayNumber(endYear, endMonth, endDay) - toDayNumber(this.year, this.month, this.day);
    }

    public QuizDate(Calendar calendar) {
        this.offset = 0;
        this.year = calendar.get(Calendar.YEAR);
        this.month = calendar.get(Calendar.MONTH) + 1;
        this.day = calendar.get(Calendar.DAY_OF_MONTH);
    }

    private int startDayNumber() {
        return toDayNumber(this.year, this.month, this.day);
    }

    /**
     * Counts whole previous years, adding one day for every fourth year, then the month table
     * entry and the day. For 2024-03-01: 2023*365 + 505 = 738900, then the leap table adds 60 and
     * the day adds 1, giving 738961.
     */
    private static int toDayNumber(int year, int month, int day) {
        int previousYear = year - 1;
        int yearDays = (previousYear * 365) + (previousYear / 4);
        int[] daysBeforeMonth = year % 4 == 0 ? DAYS_BEFORE_MONTH_LEAP : DAYS_BEFORE_MONTH;
        return yearDays + daysBeforeMonth[month] + day;
    }

    private int endDayNumber() {
        return toDayNumber(this.year, this.month, this.day) + this.offset;
    }

    public int getDay() {
        return this.day;
    }

    public int getDayCount() {
        return this.offset + 1;
    }

    public int getMonth() {
        return this.month;
    }

    /**
     * Packs the date as decimal yyyymmdd, e.g. 2024, 3, 7 gives 20240307.
     */
    public int toKey() {
        return (this.year * 10000) + (this.month * 100) + this.day;
    }

    public void setDayCount(int dayCount) {
        this.offset = dayCount - 1;
    }

    @Override // java.lang.Object
    public String toString() {
        return "" + toKey();
    }
}
