// Stand-in for thin-downloadmanager's DefaultRetryPolicy (not served by any registry here): a
// request times out after 5 s without data and is tried once more after a failure.
package com.thin.downloadmanager;

public class DefaultRetryPolicy {
    final int timeoutMs = 5000;
    final int retries = 1;
}
