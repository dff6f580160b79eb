/*
 * Flattens an AppLovin MAX waterfall description into JSON for reporting. The constructor reads
 * everything once from the wrapped MaxAdWaterfallInfo: the loaded ad is wrapped in AdInfo, each
 * network response becomes a JSONObject up front, and the name, test name and latency are copied.
 * toJson then puts these cached values into one object and leaves out every key whose value is
 * null. Equality, hashing and toString depend only on the wrapped waterfallInfo.
 */
package unnamed

import com.applovin.mediation.MaxAdWaterfallInfo
import org.json.JSONArray
import org.json.JSONObject

class ApplovinWaterfallReport(val waterfallInfo: MaxAdWaterfallInfo?) {
    val maxAd: AdInfo?
    val waterfallName: String?
    val testName: String?
    val networkResponses: ArrayList<JSONObject>?
    val latencyMillis: Long?

    init {
        // Construction with null fails here with NullPointerException; the non-null assertion also
        // lets the following reads use waterfallInfo without safe calls.
        maxAd = waterfallInfo!!.loadedAd?.let { AdInfo(it) }
        waterfallName = waterfallInfo.name
        testName = waterfallInfo.testName
        // A null response list stays null; otherwise each response becomes one JSONObject in an
        // ArrayList sized to the input, in the input's order.
        networkResponses = waterfallInfo.networkResponses?.let { networkResponses ->
            networkResponses.mapTo(ArrayList<JSONObject>(networkResponses.size)) {
                val responseInfo = NetworkResponseWrapper(it)
                // Keys are added only for non-null values, so a response with only isBidding set
                // yields a single-key object such as {"is-bidding": true}.
                buildMap {
                    responseInfo.maxError?.let { maxError ->
                        put("max-error", JSONObject(buildMap {
                            maxError.code?.let {
                                put("code", it )
                            }
                            maxError.message?.let {
                                put("message", it )
                            }
                            maxError.networkErrorCode?.let {
                                put("network-error-code", it )
                            }
                            maxError.networkErrorMessage?.let {
                                put("network-error-message", it )
                            }
                            maxError.requestLatencyMillis?.let {
                                put("request-latency-millis", it )
                            }
                            maxError.adloadFailure?.let {
                                put("adload-failure", it )
                            }
                        }))
                    }
                    responseInfo.loadState?.let { loadState ->
                        loadState.name?.let {
                            put("load-state", it)
                        }
                    }
                    responseInfo.mediatedNetwork?.let { mediatedNetwork ->
                        put("mediated-network", JSONObject(buildMap {
                            mediatedNetwork.name?.let {
                                put("name", it )
                            }
                            mediatedNetwork.adapterName?.let {
                                put("adapter-name", it )
                            }
                            mediatedNetwork.adapterVersion?.let {
                                put("adapter-version", it )
                            }
                            mediatedNetwork.sdkVersion?.let {
                                put("sdk-version", it )
                            }
                        }))
                    }
                    // Credentials are stored as their toString text, not as a nested JSON object.
                    responseInfo.credentials?.let {
                        it.toString()?.let {
                            put("credentials", it)
                        }
                    }
                    responseInfo.isBidding?.let {
                        put("is-bidding", it)
                    }
                    responseInfo.latencyMillis?.let {
                        put("latency-millis", it)
                    }
                }.let {
                    JSONObject(it)
                }
            }
        }
        latencyMillis = waterfallInfo?.latencyMillis
    }

    /**
     * Uses only the values captured at construction; nothing is read from waterfallInfo here.
     */
    fun toJson(): JSONObject = JSONObject(
        buildMap {
            // The ad section holds only the AdInfo fields that are non-null; a null maxAd leaves
            // out the "max-ad" key entirely.
            maxAd?.let { maxAd ->
                put("max-ad", JSONObject(buildMap {
                    maxAd.format?.let {
                        put("format", it)
                    }
                    maxAd.size?.let {
                        put("size", it)
                    }
                    maxAd.adUnitId?.let {
                        put("ad-unit", it)
                    }
                    maxAd.networkName?.let {
                        put("network", it)
                    }
                    maxAd.networkPlacement?.let {
                        put("network-placement", it)
                    }
                    maxAd.requestLatencyMillis?.let {
                        put("req-latency-millis", it)
                    }
                    maxAd.creativeId?.let {
                        put("creative-id", it)
                    }
                    maxAd.adReviewCreativeId?.let {
                        put("ad-review-creative-id", it)
                    }
                    maxAd.revenue?.let {
                        put("revenue", it)
                    }
                    maxAd.revenuePrecision?.let {
                        put("revenue-precision", it)
                    }
                    maxAd.dspName?.let {
                        put("dsp-name", it)
                    }
                }))
            }
            waterfallName?.let {
                put("waterfall-name", it)
            }
            testName?.let {
                put("test-name", it)
            }
            // An empty response list is treated like null: with zero responses the
            // "list-of-networks" key is left out instead of holding an empty array.
            networkResponses?.takeIf { it.isNotEmpty() }?.let { responses ->
                put("list-of-networks", JSONArray().apply {
                    responses.forEach { item -> put(item) }
                })
            }
            latencyMillis?.let {
                put("latency-millis", it)
            }
        }
    )

    /**
     * Compares only waterfallInfo, matching hashCode, so two reports built from equal infos are
     * equal whatever their derived fields hold.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ApplovinWaterfallReport) return false

        if (waterfallInfo != other.waterfallInfo) return false

        return true
    }

    override fun hashCode(): Int {
        return waterfallInfo?.hashCode() ?: 0
    }

    /**
     * Describes the report only by the wrapped info's own string form.
     */
    override fun toString(): String {
        return "CdoApplovinWaterfall(applovinWaterfall=$waterfallInfo)"
    }

}
