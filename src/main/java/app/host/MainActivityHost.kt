package app.host

/**
 * What a screen asks of the activity that hosts it (MainActivity implements it).
 */
interface MainActivityHost {
    fun setToolbarTitle(title: String)

    fun openConnectScreen()
}
