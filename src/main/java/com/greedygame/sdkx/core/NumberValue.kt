/*
 * Wraps a Number as a DataValue whose text is the number's own string form.
 */
package com.greedygame.sdkx.core

class NumberValue(@JvmField val content: Number): DataValue {
    override fun getValue(): Any {
        return content
    }

    override fun toString(): String {
        return content.toString()
    }
}
