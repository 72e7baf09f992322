/*
 * Pins down roundToInt: 2.5 rounds up to 3 and -2.4 to -2. Values beyond the int range, infinity
 * included, clamp to its ends. NaN throws ArithmeticException.
 */
package app.mathutil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class MathUtilsTest {
    @Test
    public void roundsToNearestAndClampsToTheIntRange() {
        assertEquals(3, MathUtils.roundToInt(2.5));
        assertEquals(-2, MathUtils.roundToInt(-2.4));
        assertEquals(Integer.MAX_VALUE, MathUtils.roundToInt(1e12));
        assertEquals(Integer.MIN_VALUE, MathUtils.roundToInt(Double.NEGATIVE_INFINITY));
    }

    @Test
    public void refusesNaN() {
        assertThrows(ArithmeticException.class, () -> MathUtils.roundToInt(Double.NaN));
    }
}
