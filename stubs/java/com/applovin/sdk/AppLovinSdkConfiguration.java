// Stand-in for the AppLovin SDK (not served by any registry here): the configuration handed to
// the initialization listener; it holds nothing.
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
}
