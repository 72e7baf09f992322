package c1;

/**
 * A web message posted from a page's script to a WebMessageListener.
 */
public interface WebMessageCompat {
}
