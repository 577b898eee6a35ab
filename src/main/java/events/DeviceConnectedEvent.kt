package events

/**
 * EventBus event posted when the connected TV changes; screens that show per-device content
 * reload on it.
 */
class DeviceConnectedEvent
