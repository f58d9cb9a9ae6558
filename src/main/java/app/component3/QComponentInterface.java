package app.component3;

/**
 * A component slot of AppState.
 */
public interface QComponentInterface {
}
