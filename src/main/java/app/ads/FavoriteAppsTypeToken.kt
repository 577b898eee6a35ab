package app.ads

import com.google.gson.reflect.TypeToken
import solmenia.app.tvremote.models.FavoriteApp

/**
 * Gson type of the favourite apps list kept under the favorite_apps pref.
 */
class FavoriteAppsTypeToken : TypeToken<List<FavoriteApp>>()
