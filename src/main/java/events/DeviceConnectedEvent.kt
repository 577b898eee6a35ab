package events

/** EventBus message: the connected TV changed (posted by CastSession.disconnect too, so screens rebuild). */
class DeviceConnectedEvent
