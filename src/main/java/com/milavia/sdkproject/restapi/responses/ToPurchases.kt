/*
 * Serializable class with no properties, so it encodes as an empty object.
 */
package com.milavia.sdkproject.restapi.responses

import kotlinx.serialization.Serializable

@Serializable
class ToPurchases
