/*
 * A titled quiz entry with a point value and a list of date ranges. updateDistance records how
 * many days remain from a given date to a range that contains or follows it, and stores the range
 * as matchedDate. compareTo sorts by that distance. Distance starts at Integer.MAX_VALUE, so items
 * only sort meaningfully after updateDistance has run on them.
 */
package quiz.game;

import java.util.ArrayList;
import java.util.List;

public class QuizItem implements Comparable {
    private List dates;
    private int distance;
    private QuizDate matchedDate;
    private int points;
    private String title;

    public QuizItem(String title, QuizDate[] quizDates, int points) {
        this.dates = new ArrayList(3);
        this.distance = Integer.MAX_VALUE;
        this.points = points;
        initDates(title, quizDates);
    }

    /**
     * Returns the first range, in list order, that the date is not already past, and stops there.
     * That range is the nearest one only when the list is in ascending order. With no match,
     * matchedDate is cleared and MAX_VALUE is returned.
     */
    private int findClosestDate(QuizDate quizDate) {
        for (QuizDate candidate : (List<QuizDate>) this.dates) {
            int compareWithRange = quizDate.compareWithRange(candidate);
            if (compareWithRange >= 0) {
                this.matchedDate = candidate;
                return compareWithRange;
            }
        }
        this.matchedDate = null;
        return Integer.MAX_VALUE;
    }

    private void initDates(String title, QuizDate[] quizDates) {
        this.title = title;
        for (QuizDate quizDate : quizDates) {
            // Widens every range to at least two days, and this changes the caller's QuizDate
            // objects in place.
            if (quizDate.getDayCount() < 2) {
                quizDate.setDayCount(2);
            }
            this.dates.add(quizDate);
        }
    }

    public QuizItem(String title, QuizDate[] quizDates) {
        this.dates = new ArrayList(3);
        this.distance = Integer.MAX_VALUE;
        this.points = 125;
        initDates(title, quizDates);
    }

    public QuizItem(String title, int day, int month, int year) {
        this.dates = new ArrayList(3);
        this.distance = Integer.MAX_VALUE;
        this.points = 125;
        // Adds the same day in the previous, current and next year, each as a two-day range, so a
        // check near a year boundary still finds the next occurrence.
        this.dates.add(new QuizDate(year - 1, month, day, 2));
        this.dates.add(new QuizDate(year, month, day, 2));
        this.dates.add(new QuizDate(year + 1, month, day, 2));
        this.title = title;
    }

    public QuizItem(String title, int day, int month, int year, int points) {
        this.dates = new ArrayList(3);
        this.distance = Integer.MAX_VALUE;
        this.points = 125;
        this.dates.add(new QuizDate(year - 1, month, day, 2));
        this.dates.add(new QuizDate(year, month, day, 2));
        this.dates.add(new QuizDate(year + 1, month, day, 2));
        this.title = title;
        this.points = points;
    }

    public void updateDistance(QuizDate quizDate) {
        this.distance = findClosestDate(quizDate);
    }

    public int compareDistance(QuizItem quizItem) {
        // A smaller distance sorts first. An item with distance 2 comes before one with distance
        // 10.
        return this.distance - quizItem.getDistance();
    }

    @Override // java.lang.Comparable
    public int compareTo(Object obj) {
        return compareDistance((QuizItem) obj);
    }

    public String getTitle() {
        return this.title;
    }

    public int getDistance() {
        return this.distance;
    }

    public int getPoints() {
        return this.points;
    }

    public QuizDate getMatchedDate() {
        return this.matchedDate;
    }
}
