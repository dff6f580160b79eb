// Stand-in for Google's User Messaging Platform (UMP, not served by any registry here): the
// parameters of a consent information request; it holds nothing.
package com.google.android.ump;

public class ConsentRequestParameters {
    public static class Builder {
        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
