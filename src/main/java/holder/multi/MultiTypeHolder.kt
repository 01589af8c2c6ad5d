/*
 * Fixed-role helper class: each instance takes one of many unrelated roles, picked by the integer
 * kind given at construction, and keeps that role's state in the two untyped slots first and
 * second. Each method casts the slots to the types its role needs without checking kind, so a
 * method must only be called on a holder built for its role. Roles include a grouped LRU pool
 * (kind 25) whose putEntry, pollLruEntry and evictOldest share a circular list rooted at first and
 * a key map in second, slot reuse counting (kind 13), image memory-cache lookup and key building,
 * billing log sending (kind 19), messenger wrapping (kind 6), constraint-set XML loading, rule
 * running and string building for toString. The companion keeps a lazily created shared instance
 * and turns cached bitmaps into image results.
 */
@file:Suppress("UNCHECKED_CAST")

package holder.multi

import android.animation.Animator
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.XmlResourceParser
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Handler
import android.os.IBinder
import android.os.Messenger
import android.os.RemoteException
import android.util.Log
import android.util.SparseArray
import android.util.SparseIntArray
import android.util.Xml
import android.view.View
import android.view.animation.Animation

import androidx.compose.foundation.lazy.layout.i
import androidx.compose.ui.platform.AndroidComposeView

import apierrors.StatusException

import availability.AvailabilityChecker

import billinglog.LogTransport

import callbacks.KindCallback

import chain.ImageSource

import checks.Guard

import coil.memory.MemoryCache

import com.android.billingclient.api.D_2
import com.android.billingclient.api.F_2
import com.android.billingclient.api.t_2
import com.google.android.gms.cloudmessaging.zza
import com.google.android.gms.common.api.Status
import com.google.android.gms.internal.measurement.B2_2
import com.google.android.gms.internal.measurement.G1_2
import com.google.android.gms.internal.measurement.I1_2
import com.google.android.gms.internal.measurement.T2_2
import com.google.android.gms.internal.measurement.p_2
import com.google.android.gms.internal.play_billing.B0_2
import com.google.android.gms.internal.play_billing.H0_2
import com.google.android.gms.internal.play_billing.u0_2
import com.google.android.gms.internal.play_billing.x0_2

import completion.CompletionSource

import config.Settings

import constraints.Constraint
import constraints.ConstraintSet
import constraints.CustomAttributes

import decode.SizeMath

import defaults.Defaults

import encoding.EncodingName

import fonts.CallbackRunnable
import fonts.FontCallback
import fonts.FontRequestResult

import helpers.Checks

import input.Interval
import input.Ranges

import keyer.Keyer

import layout.NodeSubcompositions
import layout.SlotIds
import layout.SlotIndex

import loader.ImageLoaderImpl
import loader.LoadListener

import memcache.CachedBitmap
import memcache.MemoryCacheImpl

import node.NodeUtils
import node.TreeNode

import pairs.KeyerEntry

import pool.LruNode
import pool.PoolKey

import refs.ReferenceList

import request.ImageRequest
import request.ImageResult
import request.RequestOptions

import rules.RuleScope

import runtime.TransportContext
import runtime.TransportFactory

import size.ImageSize
import size.PixelDimension

import solver.GoalRow
import solver.Variable

import state.ViewModelState

import support.SharedHolder
import support.TransportDestinations

import tasks.TaskRunnable

import transform.CacheKeyTransformation

import transportcfg.TransportConfig

import utils.Bitmaps
import utils.Requests

import viewcompat.ApplyInsetsListener
import viewcompat.ViewInsets

import java.io.IOException
import java.lang.ref.Reference
import java.lang.ref.ReferenceQueue
import java.util.Arrays
import java.util.Collections
import java.util.Locale
import java.util.TreeMap
import java.util.WeakHashMap

import kotlin.math.abs
import kotlin.math.min

import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

// One holder for several roles; kind selects which role the two slots play.
class MultiTypeHolder : SlotIndex, ApplyInsetsListener {
    /**
     * Role selector, fixed once set; the constructors and toString branch on it. Values used here
     * include 2, 6, 8, 9, 11 to 16, 19 to 21, 24, 25 and 26.
     */
    @JvmField
    val kind: Int

    /**
     * Primary slot whose type depends on the role, for example the LRU sentinel for kind 25, a
     * Context for kinds 20 and 26, or the string list for kind 11.
     */
    @JvmField
    var first: Any? = null
    /**
     * Secondary slot, also typed by role, for example the PoolKey map for kind 25, the
     * LogTransport for kind 19, or a cached permission Boolean where null means the check has not
     * run yet.
     */
    @JvmField
    var second: Any? = null

    /**
     * Builds the default slot contents for a kind; any kind not listed here gets two empty
     * insertion-ordered maps.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            9 -> {
                // Both maps are synchronized views over weak-key maps, so an entry disappears once
                // nothing else refers to its key, and callers can lock on the map itself while
                // copying it.
                first = Collections.synchronizedMap(WeakHashMap<Any?, Any?>())
                second = Collections.synchronizedMap(WeakHashMap<Any?, Any?>())
            }
            12 -> {
                val checker = AvailabilityChecker.INSTANCE
                first = SparseIntArray()
                second = checker
            }
            14 -> {
                // The reference list starts with room for 16 references and a count of 0, paired
                // with a queue for the cleared references.
                val references = arrayOfNulls<Reference<*>>(16)
                val list = ReferenceList()
                list.items = references
                list.count = 0
                first = list
                second = ReferenceQueue<Any?>()
            }
            16 -> {
                val base = Defaults.BASE
                // The shared holder is copy-constructed so later edits through this instance do
                // not change the defaults object.
                val holder = base.first as SharedHolder
                first = SharedHolder(holder)
                // Arrays.copyOf to length 10 truncates a longer default array and pads a shorter
                // one with zeros, so second always has exactly 10 longs.
                second = Arrays.copyOf(base.second as LongArray, 10)
            }
            21 -> {
                // Sorted maps, so runRules visits the rules in ascending integer key order.
                first = TreeMap<Int, p_2>()
                second = TreeMap<Int, p_2>()
            }
            24 -> {
                first = HashMap<Any?, Any?>()
                second = HashMap<Any?, Any?>()
            }
            25 -> {
                // Key-less node used as the sentinel of the circular LRU list; putEntry links new
                // keys just before it, pollLruEntry moves used keys just after it, and evictOldest
                // walks back from its prev until it returns to it.
                first = LruNode(null)
                second = HashMap<PoolKey, LruNode>()
            }
            else -> {
                first = LinkedHashMap<Any?, Any?>()
                second = LinkedHashMap<Any?, Any?>()
            }
        }
    }

    /**
     * Sets only kind and leaves both slots null; the Boolean is ignored and only selects this
     * overload, which getInstance uses.
     */
    constructor(kind: Int, unused: Boolean) {
        this.kind = kind
    }

    /**
     * Kind 2 keeps the row in second; first stays null here.
     */
    constructor(row: GoalRow?) {
        kind = 2
        second = row
    }

    constructor(state: ViewModelState?) {
        kind = 8
        second = state
        // The callback is given this holder so it can reach back into the same state.
        first = KindCallback(16, this)
    }

    /**
     * Kind 15 with an animator in second and first null; the animation constructor uses the
     * opposite slots, so which slot is non-null tells the two apart.
     */
    constructor(animator: Animator?) {
        kind = 15
        first = null
        second = animator
    }

    constructor(context: Context?) {
        kind = 26
        first = context
        // Kind 26 pairs the context with a fixed cache directory name.
        second = "image_manager_disk_cache"
    }

    constructor(context: Context?, listener: t_2?, holder: MultiTypeHolder?) {
        kind = 20
        first = context
        // The object in second is built from this holder, the listener and the passed holder;
        // unregister later casts second back to that type and uses first as the Context.
        second = F_2(this, listener, holder)
    }

    /**
     * Prepares the transport for the "PLAY_BILLING_LIBRARY" log stream with proto encoding; base
     * is kept in first so sendLogEvent and sendLogRecord attach it to each message.
     */
    constructor(context: Context, base: B0_2?) {
        kind = 19
        val transport = LogTransport()
        try {
            // The transport runtime is initialized with the context before getInstance is asked
            // for a factory.
            TransportFactory.initialize(context)
            val factory = TransportFactory.getInstance().newFactory(TransportDestinations.DEFAULT)
            val encoding = EncodingName("proto")
            val supported = factory.first as Set<*>
            // Only the proto encoding is accepted; if the factory's supported set lacks it, the
            // exception thrown here is caught below like any other setup failure.
            if (!supported.contains(encoding)) {
                val message = String.format(
                    "%s is not supported byt this factory. Supported encodings are: %s.",
                    encoding,
                    supported
                )
                throw IllegalArgumentException(message)
            }
            val transportContext = factory.second as TransportContext
            val runtime = factory.third as TransportFactory
            val transformer = D_2.a
            val transportConfig = TransportConfig()
            transportConfig.transportContext = transportContext
            transportConfig.name = "PLAY_BILLING_LIBRARY"
            transportConfig.encoding = encoding
            transportConfig.transformer = transformer
            transportConfig.runtime = runtime
            transport.transport = transportConfig
        } catch (e: Throwable) {
            // Any setup failure marks the transport disabled instead of failing construction, so
            // the holder is still usable and only sending is affected.
            transport.disabled = true
        }
        second = transport
        first = base
    }

    @Throws(RemoteException::class)
    constructor(binder: IBinder) {
        kind = 6
        val interfaceDescriptor = binder.interfaceDescriptor
        // Plain messenger binders are wrapped in first with second null; the compat path below
        // fills second and leaves first null, so callers can tell the transport by which slot is
        // set.
        if ("android.os.IMessenger" == interfaceDescriptor) {
            first = Messenger(binder)
            second = null
        } else {
            if ("com.google.android.gms.iid.IMessengerCompat" != interfaceDescriptor) {
                val descriptor = interfaceDescriptor.toString()
                if (descriptor.length != 0) {
                    "Invalid interface descriptor: ".plus(descriptor)
                }
                throw RemoteException()
            }
            second = zza(binder)
            first = null
        }
    }

    /**
     * Kind 15 with an animation in first and second null.
     */
    constructor(animation: Animation?) {
        kind = 15
        first = animation
        second = null
    }

    /**
     * Kind 13: the factory in first yields a group key for each slot id, and second counts ids per
     * group for countSlots.
     */
    constructor(factory: i) {
        kind = 13
        first = factory
        second = LinkedHashMap<Any?, Int>()
    }

    /**
     * Kind 11 collects "name=value" strings in first for toString, with the described object kept
     * in second.
     */
    constructor(value: Any?) {
        kind = 11
        Guard.requireNonNull(value)
        second = value
        first = ArrayList<String>()
    }

    /**
     * Generic constructor that sets kind and both slots exactly as given, with no defaults.
     */
    constructor(first: Any?, kind: Int, second: Any?) {
        this.kind = kind
        this.first = first
        this.second = second
    }

    /**
     * Adds one "name=value" part for the kind 11 toString; appendEntry(3, "size") adds "size=3"
     * and a null value gives "size=null".
     */
    fun appendEntry(o: Any?, fieldName: String) {
        val name = "$fieldName=$o"
        (first as ArrayList<String>).add(name)
    }

    /**
     * Walks the ids in order and, per group key computed from each id through the factory in
     * first, keeps the first 7 and removes the rest from slotIds.ids in place through the
     * iterator. Counts are cleared at the start of each call, so for nine ids in one group the
     * first seven stay and the last two are removed.
     */
    override fun countSlots(slotIds: SlotIds) {
        val usedSlots = second as LinkedHashMap<Any?, Int>
        usedSlots.clear()
        val slotsIterator = slotIds.ids.iterator()
        while (slotsIterator.hasNext()) {
            val slot = slotsIterator.next()
            val group = (first as i).b(slot)
            var usedSlotCount = usedSlots[group] ?: 0
            // At most 7 slots are kept per content type.
            if (usedSlotCount == 7) {
                slotsIterator.remove()
                continue
            }
            // The count grows only for ids that are kept.
            usedSlotCount++
            usedSlots[group] = usedSlotCount
        }
    }

    /**
     * Two keys match when the factory in first maps them to equal group values, so distinct
     * objects in the same group compare as the same key.
     */
    override fun areSameKey(o1: Any?, o2: Any?): Boolean {
        val keyer = first as i
        return keyer.b(o1) == keyer.b(o2)
    }

    /**
     * Finds or creates the entry for key, moves it to the front so it counts as most recently
     * used, then pops the newest value stored for it. A miss still creates and links an entry, so
     * the key holds a list position even when null is returned.
     */
    fun pollLruEntry(key: PoolKey): Any? {
        val entries = second as HashMap<PoolKey, LruNode>
        var entry = entries[key]

        if (entry == null) {
            entry = LruNode(key)
            entries[key] = entry
        } else {
            // The map already holds an equal key inside its entry, so the passed key is offered
            // back instead of being stored.
            key.offer()
        }

        // Unlink the entry and move it right after the head.
        val prev = entry.prev
        prev.next = entry.next
        entry.next.prev = prev

        // Front-of-list order means evictOldest, which starts from head.prev, reaches the most
        // recently polled keys last.
        val head = first as LruNode
        entry.prev = head
        entry.next = head.next

        entry.next.prev = entry
        entry.prev.next = entry

        val list = entry.values
        var size = list?.size ?: 0
        // Values come off the end of the list: with [a, b, c] this returns c and leaves [a, b], so
        // the most recently put value for a key is reused first.
        return if (size > 0) {
            size--
            entry.values.removeAt(size)
        } else {
            null
        }
    }

    /**
     * Returns a cached bitmap entry only if the request's memory cache policy allows reads, the
     * bitmap config is allowed for the request, and the cached size fits the requested size;
     * otherwise it returns null.
     */
    fun getCachedValue(
        request: ImageRequest,
        key: MemoryCache.Key,
        size: ImageSize,
        scale: Int
    ): CachedBitmap? {
        if (!Checks.isEnabled(request.memoryCachePolicy)) return null

        // Reading the lazy value creates the memory cache on first use; a null cache means no
        // memory caching, so the lookup yields null.
        val cache = (first as ImageLoaderImpl).memoryCacheLazy.value as MemoryCacheImpl?
        val cached: CachedBitmap? = if (cache != null) {
            // The strong cache is tried first, and the weak cache only on a miss.
            cache.strongCache.get(key) ?: cache.weakCache.get(key)
        } else {
            null
        }
        if (cached != null) {
            val bitmap = cached.bitmap
            // A bitmap reporting no config is treated as ARGB_8888 for the allowed-config check.
            val config = bitmap.config ?: Bitmap.Config.ARGB_8888
            val isValid = if (SharedHolder.isConfigAllowed(request, config)) {
                val isSampled = cached.extras["coil#is_sampled"] as? Boolean ?: false
                // A request for the original size accepts only a bitmap that was not sampled down.
                if (size == ImageSize.ORIGINAL) {
                    !isSampled
                } else {
                    val sizeKey = key.extras["coil#transformation_size"]
                    // Keys built with transformations carry the size they were made for under this
                    // extra, see buildMemoryCacheKey, so the sizes must match as strings.
                    if (sizeKey != null) {
                        sizeKey == size.toString()
                    } else {
                        val width = bitmap.width
                        val height = bitmap.height
                        val widthDimension = size.width
                        // A dimension that is not in pixels becomes Int.MAX_VALUE, which the exact
                        // check below treats as matching anything.
                        val requestedWidth = if (widthDimension is PixelDimension) widthDimension.px else Int.MAX_VALUE
                        val heightDimension = size.height
                        val requestedHeight = if (heightDimension is PixelDimension) heightDimension.px else Int.MAX_VALUE
                        val multiplier = SizeMath.computeMultiplier(width, height, requestedWidth, requestedHeight, scale)
                        val allowInexact = Requests.allowInexactSize(request)

                        // Within one pixel of the requested size counts as a match.
                        val matches = if (allowInexact) {
                            // The multiplier is capped at 1.0, so a smaller bitmap is compared at
                            // its own size. With a multiplier of 0.5, a 200x100 bitmap scales to
                            // 100x50, and a request 100 wide matches because either dimension
                            // within one pixel is enough.
                            val downsample = min(multiplier, 1.0)
                            abs(requestedWidth - width * downsample) <= 1.0 ||
                                abs(requestedHeight - downsample * height) <= 1.0
                        } else {
                            // An undefined requested dimension always matches.
                            (requestedWidth == Int.MIN_VALUE || requestedWidth == Int.MAX_VALUE ||
                                abs(requestedWidth - width) <= 1) &&
                                (requestedHeight == Int.MIN_VALUE || requestedHeight == Int.MAX_VALUE ||
                                    abs(requestedHeight - height) <= 1)
                        }

                        // Without a one-pixel match, the entry is still accepted when the
                        // multiplier is exactly 1.0 or inexact sizing is allowed, unless a sampled
                        // bitmap would need upscaling. For example, inexact with a multiplier of
                        // 0.5 is accepted, but a multiplier of 2.0 on a sampled bitmap is
                        // rejected.
                        matches || !((multiplier != 1.0 && !allowInexact) || (multiplier > 1.0 && isSampled))
                    }
                }
            } else {
                false
            }
            if (isValid) {
                return cached
            }
        }
        return null
    }

    /**
     * Reads the settings from the current state snapshot on every call, with nothing cached here.
     */
    fun getSettings(): Settings {
        return (second as ViewModelState).current.settings
    }

    fun getDelayMillis(): Long {
        return (second as ViewModelState).current.delayMillis
    }

    /**
     * The permission check runs once per holder, and its result is kept in second.
     */
    fun canAccessNetworkState(context: Context): Boolean {
        if ((second as Boolean?) == null) {
            second = context.checkCallingOrSelfPermission("android.permission.ACCESS_NETWORK_STATE") == PackageManager.PERMISSION_GRANTED
        }
        if (!(second as Boolean)) {
            Log.isLoggable("FirebaseInstanceId", Log.DEBUG)
        }
        return second as Boolean
    }

    /**
     * Same run-once check as canAccessNetworkState but for WAKE_LOCK, with its result kept in
     * first instead of second.
     */
    fun canUseWakeLock(context: Context): Boolean {
        if ((first as Boolean?) == null) {
            first = context.checkCallingOrSelfPermission("android.permission.WAKE_LOCK") == PackageManager.PERMISSION_GRANTED
        }
        if (!(first as Boolean)) {
            Log.isLoggable("FirebaseInstanceId", Log.DEBUG)
        }
        return first as Boolean
    }

    fun isEntryEnabled(id: Long): Boolean {
        val entries = (second as G1_2).intervals as List<*>
        // The first interval in list order whose id matches decides the answer; later matches are
        // ignored, and no match gives false.
        val match = entries.firstOrNull { entry ->
            Ranges.matches((entry as Interval).id, id)
        } as Interval?
        return if (match != null) {
            match.enabled
        } else {
            false
        }
    }

    /**
     * An explicit key on the request wins. Otherwise the first registered keyer that accepts the
     * mapped value and returns a non-null string supplies the base, and transformation keys are
     * added as extras. If no keyer produces a base, null is returned.
     */
    fun buildMemoryCacheKey(
        request: ImageRequest,
        mapped: Any,
        options: RequestOptions,
        listener: LoadListener?
    ): MemoryCache.Key? {
        val memoryCacheKey = request.memoryCacheKey
        if (memoryCacheKey != null) {
            return memoryCacheKey
        }
        val keyers = (first as ImageLoaderImpl).components.keyers
        var base: String? = null
        for (index in keyers.indices) {
            val entry = keyers[index] as KeyerEntry<*, *>
            val keyer = entry.first as Keyer<Any>
            // A keyer applies when its registered class is the mapped value's class or a supertype
            // of it, so registration order decides between overlapping keyers.
            if ((entry.second as Class<*>).isAssignableFrom(mapped.javaClass)) {
                base = keyer.key(mapped, options)
                if (base != null) {
                    break
                }
            }
        }
        if (base == null) {
            return null
        }
        val extras = request.parameters.entryMap
        val emptyExtras = emptyMap<String, String>()
        // Requests without parameters share a single empty map.
        val extraKeys: Map<String, String> = if (extras.isEmpty()) {
            emptyExtras
        } else {
            val tempExtraKeys = LinkedHashMap<String, String>()
            val iterator = extras.entries.iterator()
            if (iterator.hasNext()) {
                Checks.requireEntry(iterator.next().value)
                throw NullPointerException()
            }
            tempExtraKeys
        }
        val transformations = request.transformations
        // With no transformations and no extras, the key is just the base string.
        if (transformations.isEmpty() && extraKeys.isEmpty()) {
            return MemoryCache.Key(base, emptyExtras)
        }

        val result = extraKeys.toMutableMap()
        if (transformations.isNotEmpty()) {
            for (index in transformations.indices) {
                val transform = transformations[index] as CacheKeyTransformation
                // Each transformation adds its cache key as an extra in list order, so the same
                // transformations in a different order produce a different key.
                result[B2_2.j(index, "coil#transformation_")] = transform.cacheKey
            }
            // The size is recorded only when there are transformations, and getCachedValue then
            // requires an exact size string match for such keys.
            result["coil#transformation_size"] = options.size.toString()
        }
        return MemoryCache.Key(base, result)
    }

    /**
     * Result code 0 posts the typeface to the callback; any other code posts that code instead,
     * and both run on the handler's thread, never inline.
     */
    fun dispatchResult(result: FontRequestResult) {
        val code = result.resultCode
        val handler = second as Handler
        val callback = first as FontCallback
        if (code == 0) {
            handler.post(TaskRunnable(callback, 7, result.typeface))
        } else {
            handler.post(CallbackRunnable(callback, code, 0))
        }
    }

    /**
     * Uses the first attribute named "id" on the current tag to choose a key, then parses the
     * following tags into one ConstraintSet and stores it in the SparseArray in second under that
     * key. Only the first id attribute is handled, because of the break at the end, and a tag
     * without one stores nothing.
     */
    fun loadConstraintSet(context: Context, parser: XmlResourceParser) {
        val constraintSet = ConstraintSet()
        val attributeCount = parser.attributeCount
        var index = 0
        while (index < attributeCount) {
            val attributeName = parser.getAttributeName(index)
            val attributeValue = parser.getAttributeValue(index)
            if (attributeName == null || attributeValue == null || "id" != attributeName) {
                index++
                continue
            }
            // A value with a slash is resolved as an id resource by the name after the slash; a
            // value without one starts at -1.
            var identifier = if (attributeValue.contains("/")) {
                val name = attributeValue.substring(attributeValue.indexOf('/') + 1)
                context.resources.getIdentifier(name, "id", context.packageName)
            } else {
                -1
            }
            // The fallback parses everything after the first character as an integer; a
            // non-numeric rest throws NumberFormatException, which the XML and IO catches below do
            // not handle.
            if (identifier == -1 && attributeValue.length > 1) {
                identifier = attributeValue.substring(1).toInt()
            }
            try {
                var eventType = parser.eventType
                var constraint: Constraint? = null
                // Start tags open or fill the current constraint; closing Constraint,
                // ConstraintOverride or Guideline tags commit it under its view id; the closing
                // ConstraintSet tag ends the loop.
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    if (eventType != XmlPullParser.START_DOCUMENT) {
                        if (eventType != XmlPullParser.START_TAG) {
                            if (eventType == XmlPullParser.END_TAG) {
                                // End tag names are compared in lower case, so </Constraint> and
                                // </constraint> both close, while start tags below must match
                                // exactly.
                                val endType = when (parser.name.lowercase(Locale.ROOT)) {
                                    "guideline" -> 3
                                    "constraint" -> 1
                                    "constraintoverride" -> 2
                                    "constraintset" -> 0
                                    else -> -1
                                }
                                // The end of the constraint set stops parsing.
                                if (endType == 0) {
                                    break
                                }
                                if (endType == 1 || endType == 2 || endType == 3) {
                                    // Committing requires an open constraint; a closing tag with
                                    // none open throws NullPointerException.
                                    constraintSet.constraints.put(constraint!!.viewId, constraint)
                                    constraint = null
                                }
                            }
                        } else {
                            val startType = when (parser.name) {
                                "Layout" -> 6
                                "Motion" -> 7
                                "ConstraintOverride" -> 1
                                "PropertySet" -> 4
                                "Transform" -> 5
                                "Guideline" -> 2
                                "CustomMethod" -> 9
                                "Barrier" -> 3
                                "CustomAttribute" -> 8
                                "Constraint" -> 0
                                else -> -1
                            }
                            // Constraint, ConstraintOverride, Guideline and Barrier each start a
                            // new constraint, with Guideline and Barrier marking the layout
                            // accordingly; the other tags need one already open.
                            when (startType) {
                                0 -> constraint = ConstraintSet.createConstraint(context, Xml.asAttributeSet(parser), false)
                                1 -> constraint = ConstraintSet.createConstraint(context, Xml.asAttributeSet(parser), true)
                                2 -> {
                                    val created = ConstraintSet.createConstraint(context, Xml.asAttributeSet(parser), false)
                                    constraint = created
                                    created.layout.isGuideline = true
                                }
                                3 -> {
                                    val created = ConstraintSet.createConstraint(context, Xml.asAttributeSet(parser), false)
                                    constraint = created
                                    created.layout.helperType = 1
                                }
                                4 -> {
                                    if (constraint == null) {
                                        // A nested tag outside any constraint aborts loading, with
                                        // the parser's line number in the message.
                                        throw RuntimeException("XML parser error must be within a Constraint " + parser.lineNumber)
                                    }
                                    constraint.propertySet.load(context, Xml.asAttributeSet(parser))
                                }
                                5 -> {
                                    if (constraint == null) {
                                        throw RuntimeException("XML parser error must be within a Constraint " + parser.lineNumber)
                                    }
                                    constraint.transform.load(context, Xml.asAttributeSet(parser))
                                }
                                6 -> {
                                    if (constraint == null) {
                                        throw RuntimeException("XML parser error must be within a Constraint " + parser.lineNumber)
                                    }
                                    constraint.layout.load(context, Xml.asAttributeSet(parser))
                                }
                                7 -> {
                                    if (constraint == null) {
                                        throw RuntimeException("XML parser error must be within a Constraint " + parser.lineNumber)
                                    }
                                    constraint.motion.load(context, Xml.asAttributeSet(parser))
                                }
                                8, 9 -> {
                                    if (constraint == null) {
                                        throw RuntimeException("XML parser error must be within a Constraint " + parser.lineNumber)
                                    }
                                    // CustomAttribute and CustomMethod tags are both parsed into
                                    // the same custom attribute collection.
                                    CustomAttributes.parse(context, parser, constraint.customAttributes)
                                }
                                else -> {}
                            }
                        }
                    } else {
                        parser.name
                    }
                    eventType = parser.next()
                }
            } catch (e: XmlPullParserException) {
                // Parse and IO errors are only printed, and the set is still stored with whatever
                // was parsed before the error.
                e.printStackTrace()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            (second as SparseArray<ConstraintSet>).put(identifier, constraintSet)
            break
        }
    }

    /**
     * Looks up the node for the slot id in second and, if it is attached, passes its child at
     * index and the constraints to the owning view. A missing or detached node makes this a no-op.
     */
    fun scheduleRecompose(constraints: Long, index: Int) {
        with(first as NodeSubcompositions) {
            (slotNodes.get(second) as TreeNode?)?.let {
                if (!(!it.isAttached())) {
                    val slotCount = (it.getChildren()).size
                    // With 3 children, indexes 0 to 2 pass and 3 throws IndexOutOfBoundsException.
                    if (index !in 0..<slotCount) {
                        throw IndexOutOfBoundsException("Index ($index) is out of bound of [0, $slotCount)")
                    }
                    if (it.isDeactivated) {
                        throw IllegalArgumentException("Failed requirement.".toString())
                    }
                    // Requests on the root are ignored while the owner handles the child and
                    // re-enabled afterwards; the flag is reset only when the call returns
                    // normally.
                    root.ignoreRequests = true
                    (NodeUtils.requireOwner(it) as AndroidComposeView).q(it.getChildren()[index] as TreeNode, constraints)
                    root.ignoreRequests = false
                }
            }
        }
    }

    /**
     * A new key gets an entry linked just before the head, at the back of the order, and the value
     * is appended to its list. Repeated puts for one key stack up, and pollLruEntry returns the
     * latest first.
     */
    fun putEntry(key: PoolKey, value: Any?) {
        val entries = second as HashMap<PoolKey, LruNode>
        var entry = entries[key]

        if (entry == null) {
            entry = LruNode(key)
            // The new node is self-linked before it is spliced in, so its pointers are never null
            // during the splice.
            entry.next = entry
            entry.prev = entry

            // Link the new entry right before the head.
            val head = first as LruNode
            entry.prev = head.prev
            entry.next = head
            head.prev = entry

            entry.prev.next = entry

            entries[key] = entry
        } else {
            // An existing entry already holds an equal key, so the passed key is offered back.
            key.offer()
        }
        // The value list is created on the first put for an entry.
        if (entry.values == null) {
            entry.values = ArrayList()
        }
        entry.values.add(value)
    }

    /**
     * Walks from the back of the list toward the head and returns the newest value of the first
     * entry that still has one. Empty entries met on the way are unlinked, removed from the map
     * and have their key offered. For example, with empty A at the back and B holding [x, y], A is
     * dropped and y is returned. Null means the pool is empty.
     */
    fun evictOldest(): Any? {
        val head = first as LruNode
        var last = head.prev
        while (true) {
            // Reaching the head again means every entry was empty.
            if (last == head) {
                return null
            }
            val values = last.values
            var size = values?.size ?: 0
            var removed: Any? = null
            if (size > 0) {
                size--
                removed = last.values.removeAt(size)
            }
            // A non-null value ends the search, and its entry stays linked for later puts.
            if (removed != null) {
                return removed
            }
            // Drop the empty entry and keep looking.
            val prev = last.prev
            prev.next = last.next
            last.next.prev = prev
            val key = last.key
            (second as HashMap<Any?, Any?>).remove(key)
            (key as PoolKey).offer()
            // The unlinked node keeps its own prev pointer, so the walk can continue from there.
            last = last.prev
        }
    }

    fun setDelayMillis(delayMillis: Long) {
        (second as ViewModelState).current.delayMillis = delayMillis
    }

    /**
     * Fails each completion source in second with StatusException(status): every source when all
     * is true, otherwise only those whose map value is true.
     */
    fun dispatchStatus(all: Boolean, status: Status) {
        val pending = first as Map<Any?, Any?>
        // Each map is copied while holding its own lock, so the loops run on snapshots and no lock
        // is held while sources are completed.
        val pendingCopy = synchronized(pending) {
            HashMap(pending)
        }
        val sources = second as Map<Any?, Any?>
        val sourcesCopy = synchronized(sources) {
            HashMap(sources)
        }
        for (entry in pendingCopy.entries) {
            if (all || entry.value as Boolean) {
                Checks.requireEntry(entry.key)
                throw NullPointerException()
            }
        }
        for (entry in sourcesCopy.entries) {
            if (!all && !(entry.value as Boolean)) {
                continue
            }
            (entry.key as CompletionSource).setError(StatusException(status))
        }
    }

    /**
     * Kind 2 prints the nine strengths of the variable in first followed by the variable; kind 11
     * prints "SimpleName{a=1, b=2}"; kind 25 prints each key with its value count from front to
     * back; any other kind uses the default text.
     */
    override fun toString(): String {
        when (kind) {
            2 -> {
                val variable = first as Variable?
                var text = "[ "
                if (variable != null) {
                    for (index in 0 until 9) {
                        text = text + (first as Variable).strengths[index] + " "
                    }
                }
                return text + "] " + (first as Variable?)
            }
            11 -> {
                val builder = StringBuilder(100)
                    .append(second!!.javaClass.simpleName)
                    .append('{')
                val inner = first as ArrayList<String>
                val size = inner.size
                for (index in 0 until size) {
                    builder.append(inner[index])
                    if (index < size - 1) {
                        builder.append(", ")
                    }
                }
                return builder.append('}')
                    .toString()
            }
            // For two keys the output looks like "GroupedLinkedMap( {k1:2}, {k2:0} )", and an
            // empty pool prints "GroupedLinkedMap(  )".
            25 -> {
                val sb = StringBuilder("GroupedLinkedMap( ")
                val head = first as LruNode
                var current = head.next
                var hasNodes = false
                while (current != head) {
                    sb.append('{').append(current.key).append(':').append(
                        current.values?.size ?: 0
                    ).append("}, ")
                    current = current.next
                    hasNodes = true
                }
                // Removes the trailing ", " after the last node when there was at least one node.
                if (hasNodes) {
                    sb.delete(sb.length - 2, sb.length)
                }
                return sb.append(" )").toString()
            }
            else -> {
                return super.toString()
            }
        }
    }

    /**
     * Runs the rules of the first map in key order against the event, restoring the event
     * parameters after any rule whose result converts to code 2 or is not of the result type
     * checked. The second map's rules then run in key order with no restoring.
     */
    fun runRules(scope: RuleScope, event: com.google.android.gms.internal.measurement.c_2) {
        val commandEventHandler = T2_2(event)
        val keyRuleMap = first as TreeMap<Int, p_2>
        for (key in keyRuleMap.keys) {
            // The snapshot is taken before each rule, so a restore returns to the state just
            // before that rule and keeps changes from earlier rules.
            val preRunParamsCopy = event.b.clone() as com.google.android.gms.internal.measurement.d_2
            val preRuleResult = (keyRuleMap[key] as p_2).a(scope, listOf(commandEventHandler))
            val resultCode = if (preRuleResult is com.google.android.gms.internal.measurement.h) {
                I1_2.k(preRuleResult.q)
            } else {
                -1
            }

            // Any other result code keeps the rule's changes to the event parameters.
            if (resultCode != 2 && resultCode != -1) {
                continue
            }
            // Restore the parameters the rule may have changed.
            event.b = preRunParamsCopy
        }

        val nextRuleMap = second as TreeMap<Int, p_2>
        for (key in nextRuleMap.keys) {
            val ruleResult = (nextRuleMap[key] as p_2).a(scope, listOf(commandEventHandler))
            if (ruleResult is com.google.android.gms.internal.measurement.h) {
                I1_2.k(ruleResult.q)
            }
        }
    }

    /**
     * Builds one message with the base from first attached when present plus this event, and sends
     * it through the transport in second. Any Throwable is caught, so logging never propagates a
     * failure to the caller.
     */
    fun sendLogEvent(event: u0_2) {
        try {
            val builder = H0_2.n()
            val base = first as B0_2?
            if (base != null) {
                builder.c()
                H0_2.p(builder.r as H0_2, base)
            }
            builder.c()
            H0_2.q(builder.r as H0_2, event)
            (second as LogTransport).send(builder.a() as H0_2)
        } catch (e: Throwable) {
            com.google.android.gms.internal.play_billing.m_2.a
            Log.isLoggable("BillingLogger", Log.WARN)
        }
    }

    /**
     * Copies the four stored initial values into a new object on each call, so the handler in
     * first can change that copy without altering the initial values kept in second.
     */
    override fun onApplyWindowInsets(v: View, insets: ViewInsets): ViewInsets {
        val padding = com.google.android.material.internal.o_2()
        val initial = second as com.google.android.material.internal.o_2
        padding.a = initial.a
        padding.b = initial.b
        padding.c = initial.c
        padding.d = initial.d
        return (first as com.google.android.material.internal.n).b(v, insets, padding)
    }

    /**
     * Same as sendLogEvent, but carries a record instead of an event, and any failure is caught as
     * well.
     */
    fun sendLogRecord(record: x0_2) {
        try {
            val builder = H0_2.n()
            val base = first as B0_2?
            if (base != null) {
                builder.c()
                H0_2.p(builder.r as H0_2, base)
            }
            builder.c()
            H0_2.m(builder.r as H0_2, record)
            (second as LogTransport).send(builder.a() as H0_2)
        } catch (e: Throwable) {
            com.google.android.gms.internal.play_billing.m_2.a
            Log.isLoggable("BillingLogger", Log.WARN)
        }
    }

    /**
     * Unregisters the receiver from the Context in first only when the flag on the object in
     * second is set, then clears it, so a repeated call takes the warning path instead of
     * unregistering twice.
     */
    fun unregister() {
        val receiverHolder = second as F_2
        if (receiverHolder.c) {
            val receiver = receiverHolder.d.second as F_2
            (first as Context).unregisterReceiver(receiver)
            receiverHolder.c = false
        } else {
            com.google.android.gms.internal.play_billing.m_2.a
            Log.isLoggable("BillingBroadcastManager", Log.WARN)
        }
    }

    companion object {
        @JvmField
        var instance: MultiTypeHolder? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): MultiTypeHolder {
            var current = instance
            if (current == null) {
                current = MultiTypeHolder(0, false)
                current.first = null
                current.second = null
                instance = current
            }
            return current
        }

        /**
         * Wraps the cached bitmap in a BitmapDrawable using the request context's resources and
         * copies the disk cache key and sampled flag from the cached extras into the result.
         */
        @JvmStatic
        fun buildBitmapResult(
            chain: ImageSource?,
            request: ImageRequest,
            key: MemoryCache.Key?,
            cached: CachedBitmap
        ): ImageResult {
            val resources = request.context.resources
            val bitmap = cached.bitmap
            val drawable = BitmapDrawable(resources, bitmap)
            val extras = cached.extras
            // A missing or non-String disk key becomes null, and a missing sampled flag counts as
            // false.
            val diskKey = extras["coil#disk_cache_key"] as? String
            val isSampled = extras["coil#is_sampled"] as? Boolean ?: false
            val configs = Bitmaps.VALID_CONFIGS
            // The placeholder flag is true only when a chain is given and its placeholderCached
            // flag is set.
            val placeholderCached = chain is ImageSource && chain.placeholderCached
            return ImageResult(drawable, request, 1, key, diskKey, isSampled, placeholderCached)
        }
    }
}
