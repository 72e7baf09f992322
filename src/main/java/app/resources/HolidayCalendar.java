/*
 * Builds a shared list of QuizItem events once, when the class loads. Fixed-date events get two
 * date numbers plus the year read from the system Calendar. Moveable or multi-day events get an
 * array of QuizDate entries, one per listed year. Callers read the public events list directly,
 * and nothing here refreshes it.
 */
package app.resources;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import quiz.game.QuizDate;
import quiz.game.QuizItem;

public abstract class HolidayCalendar {

    public static final List<QuizItem> events = new ArrayList<>();

    static {
        // This is read once, at class initialization, in the default time zone. A process that
        // stays alive past New Year keeps the old year for every fixed-date event.
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);

        // QuizItem takes the two date numbers before the year, while QuizDate puts the year first.
        // Here the first number reaches 31 and the second only 12.
        events.add(new QuizItem("new_year", 1, 1, currentYear));
        events.add(new QuizItem("australia", 26, 1, currentYear));
        events.add(new QuizItem("darwin", 12, 2, currentYear));
        events.add(new QuizItem("valentine", 14, 2, currentYear));
        events.add(new QuizItem("women", 8, 3, currentYear));
        events.add(new QuizItem("patrick", 17, 3, currentYear));
        events.add(new QuizItem("fools", 1, 4, currentYear));
        events.add(new QuizItem("health", 7, 4, currentYear));
        events.add(new QuizItem("earth", 22, 4, currentYear));
        events.add(new QuizItem("work", 1, 5, currentYear));
        events.add(new QuizItem("nurse", 12, 5, currentYear));
        events.add(new QuizItem("no_tobacco", 31, 5, currentYear));
        events.add(new QuizItem("blood", 14, 6, currentYear));
        events.add(new QuizItem("yoga", 21, 6, currentYear));
        events.add(new QuizItem("canada", 1, 7, currentYear));
        events.add(new QuizItem("usa_independence", 4, 7, currentYear));
        events.add(new QuizItem("france", 14, 7, currentYear));
        events.add(new QuizItem("moon", 20, 7, currentYear));
        events.add(new QuizItem("youth", 12, 8, currentYear));
        events.add(new QuizItem("peace", 21, 9, currentYear));
        events.add(new QuizItem("german", 3, 10, currentYear));
        events.add(new QuizItem("food", 16, 10, currentYear));
        events.add(new QuizItem("united_nations", 24, 10, currentYear));
        events.add(new QuizItem("halloween", 31, 10, currentYear));
        events.add(new QuizItem("saints", 1, 11, currentYear));
        events.add(new QuizItem("human_rights", 10, 12, currentYear));
        // A trailing int is passed for only a few events; the others use the shorter constructor.
        events.add(new QuizItem("christmas_eve", 24, 12, currentYear, 150));
        events.add(new QuizItem("christmas_day", 25, 12, currentYear, 200));
        events.add(new QuizItem("new_years_eve", 31, 12, currentYear));

        // These dates differ from year to year, so each year needs its own QuizDate. A year
        // missing from the array has no date for this event, and these arrays stop at 2025.
        events.add(new QuizItem("thanksgiving", new QuizDate[]{
                new QuizDate(2020, 11, 26),
                new QuizDate(2021, 11, 25),
                new QuizDate(2022, 11, 24),
                new QuizDate(2023, 11, 23),
                new QuizDate(2024, 11, 28),
                new QuizDate(2025, 11, 27),
        }));

        events.add(new QuizItem("black_friday", new QuizDate[]{
                new QuizDate(2020, 11, 27),
                new QuizDate(2021, 11, 26),
                new QuizDate(2022, 11, 25),
                new QuizDate(2023, 11, 24),
                new QuizDate(2024, 11, 29),
                new QuizDate(2025, 11, 28),
        }));

        events.add(new QuizItem("memorial", new QuizDate[]{
                new QuizDate(2020, 5, 25),
                new QuizDate(2021, 5, 31),
                new QuizDate(2022, 5, 30),
                new QuizDate(2023, 5, 29),
                new QuizDate(2024, 5, 27),
                new QuizDate(2025, 5, 26),
        }));

        // Easter rows use a four-argument QuizDate whose fourth value is 3 on every row, and the
        // item also gets a trailing int.
        events.add(new QuizItem("easter", new QuizDate[]{
                new QuizDate(2020, 4, 12, 3),
                new QuizDate(2021, 4, 4, 3),
                new QuizDate(2022, 4, 17, 3),
                new QuizDate(2023, 4, 9, 3),
                new QuizDate(2024, 3, 31, 3),
                new QuizDate(2025, 4, 20, 3),
        }, 200));

        // The six-argument QuizDate gives an earlier and a later year-month-day triple, here
        // spanning from September into October.
        events.add(new QuizItem("oktoberfest", new QuizDate[]{
                new QuizDate(2020, 9, 19, 2020, 10, 4),
                new QuizDate(2021, 9, 18, 2021, 10, 4),
                new QuizDate(2022, 9, 17, 2022, 10, 3),
                new QuizDate(2023, 9, 16, 2023, 10, 3),
                new QuizDate(2024, 9, 21, 2024, 10, 6),
                new QuizDate(2025, 9, 20, 2025, 10, 5),
        }));

        events.add(new QuizItem("olympic", new QuizDate[]{
                new QuizDate(2020, 7, 24, 2020, 8, 9),
        }));

        events.add(new QuizItem("world_cup", new QuizDate[]{
                new QuizDate(2018, 6, 14, 2018, 7, 15),
        }));
    }
}
