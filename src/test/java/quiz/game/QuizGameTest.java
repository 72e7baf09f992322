/*
 * Checks the quiz's date arithmetic: QuizDate ranges and yyyymmdd keys, the distance each QuizItem
 * keeps to its next occurrence and the order that distance gives, and Countdown text. Every
 * expected value comes from fixed dates, so the results don't depend on the clock.
 */
package quiz.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.List;

import org.junit.Test;

public class QuizGameTest {
    @Test
    public void dateComparesWithARange() {
        // February 28 to March 2 of a leap year covers the 28th, the 29th, the 1st and the 2nd; a
        // count of 4 shows the range is inclusive and the months are one-based.
        QuizDate range = new QuizDate(2024, 2, 28, 2024, 3, 2);
        assertEquals(4, range.getDayCount());
        // Before the range the result is the number of days until it starts (the 25th to the 28th
        // is 3); inside it the result is 0, and after it -1.
        assertEquals(3, new QuizDate(2024, 2, 25).compareWithRange(range));
        assertEquals(0, new QuizDate(2024, 3, 1).compareWithRange(range));
        assertEquals(-1, new QuizDate(2024, 3, 3).compareWithRange(range));
        // The calendar's month is zero-based, but the key is not: December is written as 12.
        assertEquals(20241231, new QuizDate(new GregorianCalendar(2024, Calendar.DECEMBER, 31)).toKey());
    }

    @Test
    public void eventsSortByTheNextUpcomingDate() {
        QuizDate today = new QuizDate(2026, 12, 20);
        QuizItem newYear = new QuizItem("New year", 1, 1, 2026);
        QuizItem christmas = new QuizItem("Christmas", 25, 12, 2026, 50);
        QuizDate past = new QuizDate(2020, 5, 1);
        QuizItem over = new QuizItem("Over", new QuizDate[] {past});
        List<QuizItem> events = new ArrayList<>(List.of(over, newYear, christmas));
        for (QuizItem event : events) {
            // Sorting reads the distance this call stores, so it has to run on every item first.
            event.updateDistance(today);
        }
        Collections.sort(events);
        assertEquals(List.of(christmas, newYear, over), events);
        assertEquals(5, christmas.getDistance());
        // On December 20, 2026 that year's new year is already past, so the match moves to January
        // 1, 2027, 12 days ahead, while Christmas is 5 days ahead.
        assertEquals(12, newYear.getDistance());
        assertEquals(2027, newYear.getMatchedDate().toKey() / 10000);
        // An item whose only date is past has no match and sorts last.
        assertNull(over.getMatchedDate());
        assertEquals(2, past.getDayCount());
    }

    @Test
    public void countdownFormatsTimeLeft() {
        Countdown fromMillis = new Countdown(3_725_000L);
        // 3,725,000 ms is 1 h, 2 min and 5 s.
        assertEquals("01:02:05", fromMillis.format());
        assertEquals(3_725_000L, fromMillis.toMillis());
        Countdown toMidnight = new Countdown(new GregorianCalendar(2026, 0, 1, 22, 30, 15), 5);
        // Month 0 is January, so the start is 22:30:15 on January 1, 2026; 121:29:44 is 5 days of
        // 120 h plus 1:29:44.
        assertEquals("121:29:44", toMidnight.format());
    }
}
