package c1;

/**
 * Handed to a WebMessageListener with each message, to post replies back to the page's script.
 */
public interface JavaScriptReplyProxy {
}
