package app.chat;

/**
 * The host of the chat list: the chat screen that the list's picks and deletions act on.
 */
public interface ChatCallback {
}
