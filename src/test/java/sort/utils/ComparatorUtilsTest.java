/*
 * Checks that comparatorOf chains SortKey extractors and moves to the next key only when the
 * earlier keys tie. Also checks that compareValues places null before any value.
 */
package sort.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import sort.keys.SortKey;

public class ComparatorUtilsTest {
    @Test
    public void ordersByFirstKeyThenNextOnATie() {
        // Each key pulls one column out of a String[] row; the cast is needed because the key
        // receives the item untyped.
        SortKey level = item -> ((String[]) item)[0];
        SortKey name = item -> ((String[]) item)[1];
        List<String[]> items = new ArrayList<>(Arrays.asList(
                new String[] {"2", "Alpha"}, new String[] {"1", "Zeta"}, new String[] {"1", "Beta"}, new String[] {null, "Omega"}));
        items.sort(ComparatorUtils.comparatorOf(level, name));
        List<String> names = new ArrayList<>();
        for (String[] item : items) {
            names.add(item[1]);
        }
        // Omega's null level sorts first; the two level-1 rows tie, so their names decide, Beta
        // before Zeta; level 2 comes last.
        assertEquals(Arrays.asList("Omega", "Beta", "Zeta", "Alpha"), names);
    }

    @Test
    public void compareValuesPutsNullFirst() {
        assertTrue(ComparatorUtils.compareValues(null, 1) < 0);
        assertTrue(ComparatorUtils.compareValues(1, null) > 0);
        assertEquals(0, ComparatorUtils.compareValues(null, null));
        // 2 before 10 shows the values are compared as numbers, not as text.
        assertTrue(ComparatorUtils.compareValues(2, 10) < 0);
    }
}
