package events

/**
 * EventBus event posted when the TV connection is closed.
 */
class DeviceDisconnectedEvent
