package enums

/** The mirror mode stored in CastSession.retryCount (1 direct, 2 web, 3 miracast) as 0, 1, 2; -1 otherwise. */
object EnumOrdinals {
    @JvmStatic
    fun ordinal(mode: Int): Int = if (mode in 1..3) mode - 1 else -1
}
