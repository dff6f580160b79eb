/*
 * Wraps a String as a DataValue that returns and prints it unchanged.
 */
package com.greedygame.sdkx.core

class StringValue(@JvmField val content: String): DataValue {
    override fun getValue(): Any {
        return content
    }

    override fun toString(): String {
        return content
    }
}
