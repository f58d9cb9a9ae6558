package app.di17;

/**
 * The session component slot of AppState.
 */
public interface SessionComponent2 {
}
