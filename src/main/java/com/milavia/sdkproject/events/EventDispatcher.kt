/*
 * Routes every EventsInterface call through one shared singleton, forwarding each method with its
 * arguments unchanged to the FirebaseHelper in eventHandler. The object adds no logic of its own,
 * so eventHandler's behaviour is the whole behaviour. All callers, EventHelper included, reach the
 * same handler instance.
 */
package com.milavia.sdkproject.events

object EventDispatcher :
    EventsInterface {
    /**
     * Mutable, so assigning another FirebaseHelper redirects every later call from all callers at
     * once.
     */
    var eventHandler: FirebaseHelper = FirebaseHelper()

    override fun sendAdView(networkId: String, adId: String) =
        eventHandler.sendAdView(networkId, adId)

    override fun sendBackgroundEvent() =
        eventHandler.sendBackgroundEvent()

    override fun sendCTACancelEvent() =
        eventHandler.sendCTACancelEvent()

    override fun sendCTAClick(networkId: String, adId: String) =
        eventHandler.sendCTAClick(networkId, adId)

    override fun sendCTAOnBoardingEvent(action: String) =
        eventHandler.sendCTAOnBoardingEvent(action)

    override fun sendCTASubscribeEvent() =
        eventHandler.sendCTASubscribeEvent()

    override fun sendCloseEvent() =
        eventHandler.sendCloseEvent()

    override fun sendContactEvent() =
        eventHandler.sendContactEvent()

    override fun sendFirstEvent() =
        eventHandler.sendFirstEvent()

    override fun sendForegroundEvent() =
        eventHandler.sendForegroundEvent()

    override fun sendOnBoardingEvent(view: String) =
        eventHandler.sendOnBoardingEvent(view)

    override fun sendOnHomeEvent() =
        eventHandler.sendOnHomeEvent()

    override fun sendOpenAppEvent() =
        eventHandler.sendOpenAppEvent()

    override fun sendPaymentCardEvent() =
        eventHandler.sendPaymentCardEvent()

    /**
     * Unlike the other overrides this has a block body, so it returns Unit rather than passing on
     * the handler's return value.
     */
    override fun sendSplashViewEvent() {
        eventHandler.sendSplashViewEvent()
    }
}
