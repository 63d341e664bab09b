package app.connect.viewmodel;

/**
 * The full-screen connect view model's events (the show, dismiss and default selections), which its fragment hands
 * on as ConnectEvents; the selections named it SingletonBase. No file declared it.
 */
public abstract class ConnectEvents {
}
