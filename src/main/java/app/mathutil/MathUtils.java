/*
 * Publishes MathBase.roundToInt as a public static method of MathUtils.
 */
package app.mathutil;

/**
 * Rounding helper.
 */
public abstract class MathUtils extends MathBase {
  public static int roundToInt(double d) {
    return MathBase.roundToInt(d);
  }
}
