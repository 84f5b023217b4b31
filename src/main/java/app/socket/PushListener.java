package app.socket;

/**
 * Receives each push message the push service reads: its type ("1" alarm data, "15" chat record,
 * "19" violation list) and its JSON text.
 */
public interface PushListener {
    void onPush(String type, String message);
}
