/*
 * Volley delivers the server reply to onResponse, which checks for the 200 status, optionally
 * trims the worker's c string to its body, and sets the worker's d flag. Every branch ends by
 * calling b() on the worker. The two a overloads instead reuse the four stored fields as AppLovin
 * objects and forward them to x.
 */
package unnamed

import android.app.Activity
import com.android.volley.Response
import com.applovin.impl.a0
import com.applovin.impl.hb
import com.applovin.impl.r
import com.applovin.impl.sdk.k
import com.applovin.impl.x
import com.applovin.impl.yb
import com.applovin.impl.z
import com.applovin.impl.zb
import com.applovin.mediation.MaxDebuggerAdUnitDetailActivity
import com.calldorado.ui.aftercall.reengagement.database.dao.Bo
import com.calldorado.util.UpgradeUtil
import com.calldorado.util.workmanagers.CalldoradoCommunicationWorker
import kotlin.jvm.internal.Ref
import org.json.JSONArray
import org.json.JSONObject

// One callback object shared by the communication worker's Volley listener and the AppLovin debugger callbacks
class CommunicationResponseHandler(
    val communicationWorker: Any,
    val events: Any,
    val continueProc: Any,
    val command: Any
) : Response.Listener<Any>, zb.a_2, r.b
{
    override fun onResponse(response: Any?) {
        val communicationWorker = this.communicationWorker as CalldoradoCommunicationWorker
        val events = this.events as JSONArray
        val continueProc = this.continueProc as Ref.BooleanRef
        val command = this.command as JSONObject
        // Each field is cast to the type this path needs, so the primary constructor must receive
        // the worker, a JSONArray, a BooleanRef and a JSONObject in that order.
        val strVolleyResponse = response as String?
        val context = communicationWorker.b
        try {
            AppLog.d("CalldoradoCommunication", "Volley Response")
            AppLog.d("CalldoradoCommunication", strVolleyResponse)
            // The response text must parse as an integer. A null or non-numeric reply throws, and
            // the catch treats it as an error.
            if (strVolleyResponse!!.toInt() == 200) {
                InvestigationUtils.saveCurrentTime(
                    context,
                    "INVESTIGATION_KEY_NETWORK_COMM_END"
                )
                // The removal on Bo runs only when events were sent.
                if (events.length() > 0) {
                    var eventsRemoved = Bo.b(communicationWorker.applicationContext)
                        .d()
                    AppLog.d(
                        CalldoradoCommunicationWorker::class.java.name,
                        "Events removed:$eventsRemoved"
                    )
                }
                AppLog.d(
                    "CalldoradoCommunication",
                    "continueProc=" + continueProc.element
                )
                // Example: c = "<body>ok</body>" gives start 6 (just past the tag), end 8, and c
                // becomes "ok". A missing "</body>" yields -1, so substring throws and the catch
                // runs.
                if (communicationWorker.c != null && communicationWorker.c!!
                        .length != 0
                ) {
                    // Keep only the content between the <body> tags
                    val indexOfStartOfBody =
                        communicationWorker.c!!.indexOf("<body>") + 6
                    val indexOfEndOfBody =
                        communicationWorker.c!!.indexOf("</body>", indexOfStartOfBody)
                    communicationWorker.c = communicationWorker.c!!
                        .substring(indexOfStartOfBody, indexOfEndOfBody)
                    // d is set to false only on this branch. A 200 reply with an empty c leaves d
                    // unchanged.
                    communicationWorker.d = false
                    UpgradeUtil.g(context, command)
                }
                communicationWorker.b()
            } else {
                val errorHttpCode = strVolleyResponse
                AppLog.d(
                    "CalldoradoCommunication",
                    "ERROR http response code: $errorHttpCode"
                )
                // Any non-200 code sets d to true before calling b().
                communicationWorker.d = true
                communicationWorker.b()
            }
        } catch (e: Exception) {
            // The same handling as a non-200 reply, so a parse or substring failure still ends in
            // b().
            AppLog.d("CalldoradoCommunication", e.message)
            communicationWorker.d = true
            communicationWorker.b()
        }
    }

    override fun a(activity: Activity?) {
        x.b(
            communicationWorker as yb,
            continueProc as z,
            command as a0,
            events as k,
            activity as MaxDebuggerAdUnitDetailActivity?
        )
    }

    override fun a(section: hb?, item: yb?) {
        x.c(communicationWorker as x, events as k, continueProc as z, command as a0, section, item)
    }

    // Maps item to communicationWorker, sdk to events, adUnit to continueProc and details to
    // command, which is the order the casts in a(activity) depend on.
    constructor(item: yb, adUnit: z, details: a0, sdk: k) : this(item, sdk, adUnit, details)
}
