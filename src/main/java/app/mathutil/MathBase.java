/*
 * Static half-up rounding from double to int, which MathUtils builds on.
 */
package app.mathutil;

/**
 * Rounding rule behind MathUtils.
 */
public abstract class MathBase {
  /**
   * Rounds to the nearest int, halves up; NaN is refused and values past the int range are
   * clamped to it.
   */
  public static int roundToInt(double d) {
    if (Double.isNaN(d)) {
      throw new ArithmeticException("NaN can't be rounded to an int");
    }
    long rounded = Math.round(d);
    // Math.round returns a long, so clamping before the cast avoids wraparound; e.g. 3e9 becomes
    // Integer.MAX_VALUE and negative infinity becomes Integer.MIN_VALUE.
    return (int) Math.max(Integer.MIN_VALUE, Math.min(Integer.MAX_VALUE, rounded));
  }
}
