/*
 * Routes several unrelated callbacks through one class: the kind code picks the behaviour, and
 * target is cast to whatever type that callback needs. When a cloud-function call completes, the
 * reply fills in the last assistant message of a chat, which is then saved and shown; a failure
 * instead shows an error dialog built from the exception details. The cursor and execute paths run
 * event-store queries inside database transactions: they read dropped-event counts, record old
 * events as dropped and then delete them, clear the dropped counts, or schedule pending
 * deliveries. Other paths pass keyboard-committed content to a view, build a heartbeat tracker
 * from a container, and turn a picked image into a rotated, scaled avatar.
 */
package app.dispatch

import android.app.Activity
import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.HapticFeedbackConstants
import android.view.View
import android.view.inputmethod.InputConnection

import androidx.activity.result.ActivityResult
import androidx.core.widget.j_2
import androidx.fragment.app.V_2

import app.dialog.DialogUtils

import builders.MetricsBuilder

import com.calbevia.ChatActionListener
import com.calbevia.ChatFragment
import com.calbevia.ChatStorage
import com.calbevia.NoOpClickListener
import com.calbevia.ProfileFragment
import com.google.firebase.functions.FirebaseFunctionsException
import com.google.firebase.functions.HttpsCallableResult

import components.InstanceFactory
import components.QualifiedKey
import defaults.DefaultValue
import di.Container
import exif.ExifReader
import guard.GuardedBlock
import heartbeat.HeartbeatConsumer
import heartbeat.HeartbeatTracker
import input.ContentInfo
import lifecycle.RestartListener
import loaders.CursorCallback
import metrics.ClientMetrics
import metrics.DropReason
import persistence.CursorFunction
import persistence.EventStore
import platform.AppInstance
import result.ResultCallback
import shared.AgentPublisher
import shared.ContentInfoBuilder
import shared.StoreFunction
import tasks.CallTask
import tasks.CompletionListener
import transport.BackendContext
import view.ContentBuilder
import view.ContentBuilderCompat
import view.ViewSupport

import java.io.IOException
import java.util.HashMap
import java.util.concurrent.Executor

/**
 * Only execute and create look at kind; the other entry points depend solely on the runtime type
 * of target, so a mismatched target fails with ClassCastException at the first cast.
 */
class ChatCallbackHandler(
    val kind: Int,
    val target: Any
) : GuardedBlock, CursorFunction, RestartListener, CompletionListener, ResultCallback, InstanceFactory {

     /**
      * Kind 12 matches none of the numbered cases in execute or create, so both of them take their
      * else branches.
      */
     constructor() : this(12, DefaultValue.INSTANCE)
    /**
     * Success needs a HashMap payload that contains a result key; any other outcome removes the
     * loading message, hides loading and shows a dialog.
     */
    override fun onComplete(task: CallTask<Any>) {
        val fragment = target as ChatFragment
        if (task.isSuccessful()) {
            val result = task.getResult() as HttpsCallableResult?
            if (result != null && result.data is HashMap<*, *>) {
                val data = result.data as HashMap<*, *>
                if (data.containsKey("result")) {
                    val gptResponse = data["result"].toString()

                    // With an empty message list there is nothing to fill in, so the method
                    // returns before hideLoading and the storage update run.
                    val last = fragment.messages.lastOrNull() ?: return
                    val isGPT = last.sentBy == "GPT"

                    // The reply replaces the last message only when that message is the assistant
                    // placeholder sent by GPT; otherwise the text is dropped, but the view and
                    // storage are still refreshed.
                    if (isGPT && last.role == "assistant") {
                        last.message = gptResponse
                        last.setLoading(false)
                    }

                    fragment.adapter.c()
                    fragment.binding.chatRecycler.d0(fragment.adapter.messages.size)

                    // Persists by overwriting the final entry of the stored chat with the
                    // in-memory last message, so the stored list and the fragment list are
                    // expected to end on the same message. This is skipped when no chat is active
                    // or the id is not found.
                    fragment.activeChatId?.let { chatId ->
                        ChatStorage.findChatById(fragment.f(), chatId)?.let { chat ->
                            chat.messages[chat.messages.size - 1] = last
                            ChatStorage.updateChat(fragment.f(), chat)
                        }
                    }

                    fragment.hideLoading()
                    // The send button shows only while the input holds non-blank text; for
                    // example, "  " trims to empty and hides it.
                    fragment.sendButton.visibility = if (fragment.inputField.text.toString().trim().isEmpty()) View.GONE else View.VISIBLE
                    fragment.binding.chatRecycler.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP, HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING)
                } else {
                    fragment.removeLoadingMessage()
                    fragment.hideLoading()
                    DialogUtils.showMessageDialog(fragment.f(), "Error", "Error: 'result' key not found in response.", NoOpClickListener())
                }
            } else {
                fragment.removeLoadingMessage()
                fragment.hideLoading()
                DialogUtils.showMessageDialog(fragment.f(), "Error", "Error: Empty result or unexpected data format.", NoOpClickListener())
            }
        } else {
            // These defaults stand unless the exception supplies a title or content.
            var errorMessage = "An unknown error occurred."
            var errorTitle = "Error"

            val exception = task.getException()
            if (exception is FirebaseFunctionsException) {
                val errorCode = exception.code
                val errorDetails = exception.details

                // Map details can override the title and the content separately, and absent keys
                // keep the defaults. Non-map details are folded into the message with the code,
                // for example "Error: INTERNAL - No details provided." when details are null.
                if (errorDetails is Map<*, *>) {
                    if (errorDetails.containsKey("title")) errorTitle = "${errorDetails["title"]}"
                    if (errorDetails.containsKey("content")) errorMessage = "${errorDetails["content"]}"
                } else {
                    errorMessage = "Error: $errorCode - ${errorDetails ?: "No details provided."}"
                }
            } else {
                errorMessage = "Error: ${exception.message ?: "Unknown error."}"
            }

            fragment.removeLoadingMessage()
            fragment.hideLoading()

            // A title of exactly "Update" switches to a two-button dialog whose second button goes
            // to ChatActionListener; any other title gets a single-button message dialog.
            if ("Update" == errorTitle) {
                DialogUtils.showConfirmDialog(fragment.f(), errorTitle, errorMessage, "OK", "Update", NoOpClickListener(), ChatActionListener(fragment, 2))
            } else {
                DialogUtils.showMessageDialog(fragment.f(), errorTitle, errorMessage, NoOpClickListener())
            }
        }
    }

    /**
     * Each row gives a count in column 0 (the kind 1 query fills it with COUNT(*)) and a transport
     * name in column 1; that many events are recorded as dropped for being too old. Nothing is
     * collected, so null is returned.
     */
    override fun apply(input: Any?): Any? {
        val cursor = input as Cursor
        val metrics = target as EventStore

        // Reads until the cursor is exhausted; an empty cursor records nothing.
        while (cursor.moveToNext()) {
            val id = cursor.getInt(0)
            val backendName = cursor.getString(1)

            metrics.recordLogEventDropped(id, DropReason.MESSAGE_TOO_OLD, backendName)
        }
        return null
    }

    /**
     * Each database branch commits only if setTransactionSuccessful is reached before
     * endTransaction runs in finally, so an exception partway through rolls the whole branch back.
     */
    override fun execute(): Any? {
        when (kind) {
            0 -> {
                val store = target as EventStore
                val builder = MetricsBuilder(1)
                val logEventDropped = HashMap<Any?, Any?>()
                val database = store.getDatabase()
                database.beginTransaction()
                return try {
                    // The callback's result is cast to ClientMetrics and returned after the
                    // transaction commits.
                    val metrics = EventStore.tryWithCursor(
                        database.rawQuery(
                            "SELECT log_source, reason, events_dropped_count FROM log_event_dropped",
                            arrayOf()
                        ),
                        CursorCallback(store, logEventDropped, builder, 3)
                    ) as ClientMetrics
                    database.setTransactionSuccessful()
                    metrics
                } finally {
                    database.endTransaction()
                }
            }
            1 -> {
                val store = target as EventStore
                // The cutoff is the current time minus the clean-up age; for example, a time of
                // 10,000,000 ms and an age of 3,600,000 give 6,400,000, and only events with
                // timestamp_ms below that are touched.
                val cutoffTime = store.clock.getTime() - store.config.cleanUpAge
                val database = store.getDatabase()
                database.beginTransaction()
                return try {
                    val args = arrayOf(cutoffTime.toString())
                    // Counts are read before the delete, inside the same transaction and with the
                    // same cutoff argument, so the recorded drops cover exactly the rows removed.
                    // A kind 4 handler receives the cursor through apply.
                    EventStore.tryWithCursor(
                        database.rawQuery(
                            "SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name",
                            args
                        ),
                        ChatCallbackHandler(4, store)
                    )
                    // The number of deleted rows becomes the return value.
                    val deleted = database.delete("events", "timestamp_ms < ?", args)
                    database.setTransactionSuccessful()
                    deleted
                } finally {
                    database.endTransaction()
                }
            }
            // Clears every dropped-event count and stamps the last metrics upload time in one
            // transaction, so the reset and the timestamp commit or roll back together.
            2 -> {
                val store = (target as StoreHolder).eventStore as EventStore
                val database = store.getDatabase()
                database.beginTransaction()
                try {
                    database.compileStatement("DELETE FROM log_event_dropped").execute()
                    database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.clock.getTime())
                        .execute()
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
            }
            else -> {
                // Pending delivery contexts are collected inside a store transaction and then
                // scheduled one by one, with arguments 1 and false, after that transaction has
                // returned.
                val holder = target as DeliveryHolder
                @Suppress("UNCHECKED_CAST")
                for (instruction in (holder.eventStore as EventStore).inTransaction(StoreFunction(1)) as Iterable<BackendContext>) {
                    holder.scheduler.schedule(
                        instruction,
                        1,
                        false
                    )
                }
            }
        }

        return null
    }

    override fun onRestart() {
        (target as V_2).a()
    }

    /**
     * Adapts content committed by a keyboard into a receive-content payload for the target view
     * and reports whether it was accepted.
     */
    fun onCommitContent(
        inputContentInfo: j_2,
        flags: Int,
        opts: Bundle?
    ): Boolean {
        var opts = opts
        val sdk = Build.VERSION.SDK_INT
        // On API 25+ with the grant flag set, permission is requested first. If that throws, the
        // content is refused.
        if (sdk >= Build.VERSION_CODES.N_MR1 && (flags and InputConnection.INPUT_CONTENT_GRANT_READ_URI_PERMISSION) != 0) {
            try {
                (inputContentInfo.target as ContentInfo).requestPermission()
            } catch (e: Exception) {
                return false
            }
            val parcelable = (inputContentInfo.target as ContentInfo).unwrap() as Parcelable
            opts = if (opts == null) {
                Bundle()
            } else {
                Bundle(opts)
            }
            opts.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable)
        }

        val content = inputContentInfo.target as ContentInfo
        // The clip holds the content description and a single item carrying the content URI.
        val clip = ClipData(content.description, ClipData.Item(content.getContentUri()))

        // API 31 and later use the platform-backed builder, while earlier versions set the fields
        // of the compat builder directly; both use source 2.
        val contentInfo: ContentBuilder = if (sdk >= Build.VERSION_CODES.S) {
            ContentInfoBuilder(clip, 2)
        } else {
            val compat = ContentBuilderCompat()
            compat.clip = clip
            compat.source = 2
            compat
        }

        contentInfo.setLinkUri(content.getLinkUri())
        contentInfo.setExtras(opts)

        val build = contentInfo.build()
        // Returns true only when performReceiveContent returns null; any returned remainder gives
        // false.
        return ViewSupport.performReceiveContent(target as View, build) == null
    }

    /**
     * Kind 10 returns the stored target as a ready instance; every other kind builds a
     * HeartbeatTracker, using target as the qualifier that picks its executor.
     */
    override fun create(container: Container): Any? {
        return when (kind) {
            10 -> target
            else -> {
                HeartbeatTracker(
                    container.get(Context::class.java) as Context,
                    (container.get(AppInstance::class.java) as AppInstance).getPersistenceKey(),
                    container.setOf(QualifiedKey.of(HeartbeatConsumer::class.java)),
                    container.getProvider(AgentPublisher::class.java),
                    container.getQualified(target as QualifiedKey) as Executor
                )
            }
        }
    }

    /**
     * Decodes the picked image, corrects its rotation from EXIF, saves a 200-pixel-wide JPEG copy
     * and shows the rotated full-size bitmap in the avatar view.
     */
    override fun onActivityResult(result: Any?) {
        val activityResult = result as ActivityResult
        val fragment = target as ProfileFragment
        // Proceeds only on Activity.RESULT_OK.
        if (activityResult.q == Activity.RESULT_OK) {
            val data: Intent? = activityResult.r
            if (data != null) {
                val selectedImageUri = data.data
                try {
                    // The URI is opened twice because decoding consumes the first stream; the
                    // second stream is read for EXIF orientation.
                    var selectedBitmap = fragment.F().contentResolver.openInputStream(selectedImageUri!!).use { BitmapFactory.decodeStream(it) }

                    var rotationAngle = 0
                    // An EXIF read failure is printed and leaves the angle at 0, so the image is
                    // kept unrotated rather than rejected.
                    try {
                        val input = fragment.F().contentResolver.openInputStream(selectedImageUri!!)!!
                        val orientation = input.use { ExifReader(it).getOrientation() }
                        // The three rotated EXIF orientations map to their angles. All other values,
                        // including mirrored ones, give 0.
                        rotationAngle = when (orientation) {
                            ExifInterface.ORIENTATION_ROTATE_180 -> 180
                            ExifInterface.ORIENTATION_ROTATE_90 -> 90
                            ExifInterface.ORIENTATION_ROTATE_270 -> 270
                            else -> 0
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }

                    // Rotate the image if necessary
                    if (rotationAngle != 0) {
                        val matrix = Matrix()
                        matrix.postRotate(rotationAngle.toFloat())
                        // createBitmap with the matrix returns a new bitmap; for 90 or 270 degrees
                        // the width and height swap, so the scaling below works on the rotated
                        // dimensions.
                        selectedBitmap = Bitmap.createBitmap(
                            selectedBitmap, 0, 0,
                            selectedBitmap.width,
                            selectedBitmap.height, matrix, true
                        )
                    }

                    // Width is fixed at 200 and height keeps the aspect ratio through integer
                    // division; for example, 3000x4000 becomes 200x266.
                    val scaledBitmap = Bitmap.createScaledBitmap(selectedBitmap, 200, selectedBitmap.height * 200 / selectedBitmap.width, true)

                    try {
                        // The copy is written to app-private storage as profile_image.jpg at
                        // quality 80, replacing any earlier file; a write failure is printed, but
                        // the avatar view is still updated.
                        fragment.F().openFileOutput("profile_image.jpg", Context.MODE_PRIVATE).use { outputStream ->
                            scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 80, outputStream)
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }

                    fragment.avatarView.setImageBitmap(selectedBitmap)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
