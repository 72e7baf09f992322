package c1;

/**
 * Callback that receives web messages.
 */
public interface a_2 {
}
