/*
 * Each instance wraps one deferred action as a Runnable: the function code picks what run does,
 * and obj and argument are cast to the types that action needs. The actions include finishing a
 * scheduled job, delivering a loaded font, filling lazily supplied providers, running work under a
 * given thread priority and policy, and settling a completion with a callable's outcome. A code
 * outside the listed cases posts a context-based runnable to the main thread after a random delay.
 */
package app.dispatch

import android.app.job.JobParameters
import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Process
import android.os.StrictMode

import androidx.activity.B_2
import androidx.activity.p_2
import androidx.appcompat.app.H_2

import com.calbevia.R
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.material.textfield.TextInputLayout
import com.revenuecat.purchases.`PurchasesOrchestrator$Companion$canMakePayments$2$1`
import com.revenuecat.purchases.common.diagnostics.DiagnosticsEntry
import com.revenuecat.purchases.common.diagnostics.DiagnosticsTracker
import com.revenuecat.purchases.interfaces.Callback

import components.DeferredProvider
import components.ProviderSet
import concurrent.TaskCompletion
import concurrent.ThreadConfig
import fonts.FontCallback
import handlers.AsyncHandlers
import inject.InstanceProvider

import java.util.Date
import java.util.Random
import java.util.concurrent.Callable

/**
 * Casts happen only inside the chosen branch, so a mismatched obj or argument fails when run is
 * called, not when the task is constructed.
 */
class DispatchTask(val obj: Any, val function: Int, val argument: Any) : Runnable {
    override fun run() {
        when (function) {
            0 -> (obj as JobInfoSchedulerService).jobFinished(argument as JobParameters, false)
            1 -> (obj as FontCallback).onFontRetrieved(argument as Typeface)
            2 -> p_2.`_access$addObserverForBackInvoker`(obj as p_2, argument as B_2)
            3 -> {
                val runnable = argument as Runnable
                val executor = obj as H_2
                // The finally block makes executor.a() run even when the wrapped runnable throws,
                // before the exception propagates.
                try {
                    runnable.run()
                } finally {
                    executor.a()
                }
            }
            4 -> {
                val picker = obj as com.google.android.material.datepicker.i
                val layout: TextInputLayout = picker.q
                val context = layout.context
                val invalidFormat = context.getString(R.string.date_invalid_format)
                // Spaces become non-breaking spaces so the format hint and the example are not
                // wrapped mid-value inside the error text.
                val useFormat = String.format(context.getString(R.string.date_use_format), (argument as String).replace(' ', '\u00a0'))
                val example = context.getString(R.string.date_example)
                val date = Date(com.google.android.material.datepicker.H_2.f().timeInMillis)
                val formatted = picker.s.format(date).replace(' ', '\u00a0')
                // The error text stacks three lines: the invalid-format notice, the expected
                // format, and an example date formatted with the picker's format.
                layout.error = invalidFormat + "\n" + useFormat + "\n" + String.format(example, formatted)
                picker.a()
            }
            5 -> `PurchasesOrchestrator$Companion$canMakePayments$2$1`.a(
                obj as com.android.billingclient.api.b_2,
                argument as Callback
            )
            6 -> DiagnosticsTracker.a(obj as DiagnosticsTracker, argument as DiagnosticsEntry)
            7 -> {
                val provider = obj as DeferredProvider
                val delegate = argument as InstanceProvider
                // Allows only one assignment: a second provide call throws before any state
                // changes.
                if (provider.delegate !== DeferredProvider.EMPTY) {
                    throw IllegalStateException("provide() can be called only once.")
                }
                // The pending handler is taken and the delegate set under the lock, but the
                // handler is called outside it, so its callback does not run while the provider's
                // monitor is held.
                val handler = synchronized(provider) {
                    val pending = provider.handler
                    provider.handler = null
                    provider.delegate = delegate
                    pending
                }
                handler.handle(delegate)
            }
            8 -> {
                val set = obj as ProviderSet
                val provider = argument as InstanceProvider
                var item: Any? = provider
                synchronized(set) {
                    val target: MutableSet<Any?>
                    // Until values exists, the provider itself is queued in providers; once values
                    // exists, the provider is resolved at once and its instance is stored instead.
                    if (set.values == null) {
                        target = set.providers
                    } else {
                        target = set.values
                        item = provider.get()
                    }
                    target.add(item)
                }
            }
            9 -> {
                val config = obj as ThreadConfig
                // Priority and StrictMode policy are applied to the current thread before the
                // wrapped runnable runs; a null policy leaves the existing one in place.
                Process.setThreadPriority(config.priority)
                val policy: StrictMode.ThreadPolicy? = config.threadPolicy
                if (policy != null) {
                    StrictMode.setThreadPolicy(policy)
                }
                (argument as Runnable).run()
            }
            10 -> {
                val task = obj as Callable<*>
                val completion = argument as androidx.core.widget.j_2
                // Either outcome settles the completion: the callable's value on success, or the
                // exception it threw.
                try {
                    val value = task.call()
                    (completion.target as TaskCompletion).setResult(value)
                } catch (e: Exception) {
                    (completion.target as TaskCompletion).setException(e)
                }
            }
            else -> {
                // API 28 and later use an async handler on the main looper; older versions use a
                // plain one.
                val handler = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) AsyncHandlers.createAsync(Looper.getMainLooper())
                else Handler(Looper.getMainLooper())
                // The delay is 5000 plus a value from 0 to 999, so it lands between 5000 and 5999
                // ms.
                val nextInt = Random().nextInt(1000)
                handler.postDelayed(androidx.appcompat.app.k_2(argument as Context, 1), (nextInt + 5000).toLong())
            }
        }
    }
}
