/*
 * Declares the event-sending methods an implementation must provide, grouped into app, screen and
 * ad events; each returns nothing, and the interface holds no state and sets no call order.
 */
package com.milavia.sdkproject.events

interface EventsInterface {
    // App
    fun sendFirstEvent()
    fun sendCTASubscribeEvent()
    fun sendCTAOnBoardingEvent(action: String)
    fun sendOpenAppEvent()
    fun sendBackgroundEvent()
    fun sendForegroundEvent()
    fun sendCloseEvent()

    // Screens
    fun sendSplashViewEvent()
    fun sendOnBoardingEvent(view: String)
    fun sendPaymentCardEvent()
    fun sendOnHomeEvent()
    fun sendContactEvent()

    // Ad
    fun sendCTAClick(networkId: String, adId: String)
    fun sendAdView(networkId: String, adId: String)
    fun sendCTACancelEvent()
}
