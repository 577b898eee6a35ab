package messages;

/**
 * Posted on the EventBus once remote config is fetched, activated and copied into the app's
 * settings.
 */
public final class ConfigFetchedEvent {
}
