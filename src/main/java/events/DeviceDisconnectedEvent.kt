package events

/** EventBus message: the TV link closed, or (Fire TV) its installed apps were read. */
class DeviceDisconnectedEvent
