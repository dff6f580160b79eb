/*
 * Gives callers an instantiable wrapper whose methods forward, argument for argument, to the
 * EventDispatcher singleton. It holds no state, so every EventHelper instance shares the
 * dispatcher and its current eventHandler. Creating several helpers never creates separate
 * handlers, and a change to EventDispatcher.eventHandler is seen by all of them.
 */
package com.milavia.sdkproject.events

class EventHelper {
    fun sendAdView(networkId: String, adId: String) =
        EventDispatcher.sendAdView(networkId, adId)

    fun sendBackgroundEvent() =
        EventDispatcher.sendBackgroundEvent()

    fun sendCTACancelEvent() =
        EventDispatcher.sendCTACancelEvent()

    fun sendCTAClick(networkId: String, adId: String) =
        EventDispatcher.sendCTAClick(networkId, adId)

    fun sendCTAOnBoardingEvent(action: String) =
        EventDispatcher.sendCTAOnBoardingEvent(action)

    fun sendCTASubscribeEvent() =
        EventDispatcher.sendCTASubscribeEvent()

    fun sendCloseEvent() =
        EventDispatcher.sendCloseEvent()

    fun sendContactEvent() =
        EventDispatcher.sendContactEvent()

    fun sendFirstEvent() =
        EventDispatcher.sendFirstEvent()

    fun sendForegroundEvent() =
        EventDispatcher.sendForegroundEvent()

    fun sendOnBoardingEvent(view: String) =
        EventDispatcher.sendOnBoardingEvent(view)

    fun sendOnHomeEvent() =
        EventDispatcher.sendOnHomeEvent()

    fun sendOpenAppEvent() =
        EventDispatcher.sendOpenAppEvent()

    fun sendPaymentCardEvent() =
        EventDispatcher.sendPaymentCardEvent()

    /**
     * Returns Unit, since EventDispatcher's version has a block body.
     */
    fun sendSplashViewEvent() =
        EventDispatcher.sendSplashViewEvent()
}
