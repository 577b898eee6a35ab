package events

/**
 * EventBus event posted when the billing or remote-config state changes; the upgrade screens
 * redraw their plans and prices on it.
 */
class BillingEvent
