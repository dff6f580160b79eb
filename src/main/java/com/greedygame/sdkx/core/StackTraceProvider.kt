package com.greedygame.sdkx.core

import android.text.TextUtils

import com.greedygame.core.reporting.crash.ReportField

import java.io.PrintWriter
import java.io.StringWriter

class StackTraceProvider(@JvmField val throwable: Throwable): FieldProvider(ReportField.STACK_TRACE) {
    override fun getFieldValue(field: ReportField): DataValue {
        val sw = StringWriter()
        val pw = PrintWriter(sw)

        // printStackTrace prints the whole cause chain ("Caused by: ..."), outermost first.
        throwable.printStackTrace(pw)
        var stackTrace = sw.toString()
        pw.close()

        // The localized message is used only when nothing was printed.
        if (TextUtils.isEmpty(stackTrace)) {
            stackTrace = throwable.localizedMessage // Use whatever message can be found for a stack trace
        }
        return StringValue(stackTrace)
    }
}
