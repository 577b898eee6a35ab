// Stand-in for the ads consent gate (the ad service's "may ads be requested" check). The ads
// service is not rebuilt: no consent form runs here, and ads may be requested unless a test
// refuses them.
package z5

object AdsGate {
    @JvmStatic
    var adsAllowed = true

    @JvmStatic
    fun canShowAds(): Boolean = adsAllowed
}
