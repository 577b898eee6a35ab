package solmenia.app.tvremote.models

/** The bundled Fire TV app catalog (R.raw.firetvapps, Gson). */
class FireTVAppsData(
    val apps: ArrayList<FireTVApp>
)
