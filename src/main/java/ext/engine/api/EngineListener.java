package ext.engine.api;

/**
 * Receives the engine's event codes (2101 engine loaded, 2112 released, 2114 model switched,
 * 2225 error).
 */
public interface EngineListener {
    void onCode(int code);
}
