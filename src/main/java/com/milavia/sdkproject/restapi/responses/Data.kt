/*
 * Serializable payload of domains, product ids, store URL and flags; with no defaults, decoding
 * needs every key.
 */
package com.milavia.sdkproject.restapi.responses

import kotlinx.serialization.Serializable

@Serializable
data class Data(
    val adset: List<String>,
    val domains: Domains,
    val package_name: String,
    val product_ids: List<String>,
    val release: String,
    val sid: String,
    val store_url: String,
    val to_purchases: ToPurchases,
    val uenv: Int,
    val update_state: Boolean
)
