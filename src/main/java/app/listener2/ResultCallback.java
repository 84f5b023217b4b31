package app.listener2;

public interface ResultCallback {
}
