package c1;

/**
 * A port that web messages are posted through.
 */
public interface c_2 {
}
