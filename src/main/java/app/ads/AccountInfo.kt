package app.ads

/**
 * The user's premium state. BillingClientLifecycle creates it once the owned purchases are known
 * and sets it from them; until then there is no instance.
 */
class AccountInfo(premium: Boolean) {
    @Volatile
    private var premium = premium

    fun isPremium(): Boolean = premium

    fun setPremium(value: Boolean) {
        premium = value
    }

    companion object {
        @JvmField
        @Volatile
        var instance: AccountInfo? = null

        @JvmStatic
        fun getInstance(): AccountInfo? = instance

        /** True when the user has premium; false while the purchases are not known yet. */
        @JvmStatic
        fun hasPremium(): Boolean = instance?.isPremium() == true
    }
}
