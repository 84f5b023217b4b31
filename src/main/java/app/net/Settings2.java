package app.net;

/**
 * The settings object a Config is built for. Config only keeps the reference; no member of it is
 * read anywhere in the app.
 */
public final class Settings2 {
}
