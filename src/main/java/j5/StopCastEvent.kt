package j5

import mirror.MirrorClosed

/**
 * Emitted by AppService when it stops or is destroyed.
 */
object StopCastEvent : MirrorClosed
