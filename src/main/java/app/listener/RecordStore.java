/*
 * Storage that the chat writes to, either one item at a time or as a full replacement list.
 */
package app.listener;

import java.util.List;

public interface RecordStore {
    public <T> void save(T data);
    public void replaceAll(List data);
}
