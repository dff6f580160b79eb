/*
 * Wraps an Android Context so that providers such as AppVersionProvider can read it.
 */
package com.greedygame.sdkx.core

import android.content.Context

class ContextHolder(@JvmField val context: Context) {
    companion object
}
