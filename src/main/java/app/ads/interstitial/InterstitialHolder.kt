/*
 * Mutable box whose ad shower can be replaced after the box is handed out.
 */
package app.ads.interstitial

import app.ads.AdShower

class InterstitialHolder {
    var interstitial : AdShower?= null
}
