/*
 * Wraps many unrelated interfaces in one object whose behaviour is fixed by the constructor used.
 * Each constructor stores an integer kind and a delegate, and each interface method casts delegate
 * to the type it needs and forwards to it. A method called on an instance built by a non-matching
 * constructor fails with ClassCastException. The companion keeps one process-wide instance backed
 * by a preferences storage object, which clearPreferences empties under that storage's own lock.
 * The menu callbacks branch on kind, and setState updates an atomic holder through a
 * compare-and-set retry loop.
 */
package app.holder

import app.core.ClearedState
import app.core.FinalState
import app.core.HolderState
import app.core.InitialState

import android.content.Context
import android.content.res.AssetManager
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Parcel
import android.os.SystemClock
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.view.WindowInsetsController

import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.k0_2
import androidx.core.view.q1_2
import androidx.fragment.app.a1_2

import c2.f0_2

import com.getcapacitor.PluginCall
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.internal.e0_2
import com.google.android.gms.common.internal.t_2
import com.google.android.gms.internal.measurement.be_2

import de.a0_2

import h8.g0_2

import i.l0_2

import io.grpc.internal.a4_2
import io.grpc.internal.n2_2
import io.grpc.internal.o2_2
import io.grpc.internal.p0_2

import java.io.IOException
import java.io.StringWriter
import java.util.ArrayList
import java.util.Collections
import java.util.EnumMap
import java.util.HashMap
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.locks.ReentrantLock

import n.d2_2
import n.g1_2
import n.n_2
import n.x2_2

import o9.r_2

import org.json.JSONException

import pd.p_2

import s2.s_2
import s2.x_2

import ub.q2_2

class MultiTypeHolder : z5.h_2, de.e_2, g1_2, x2_2, bb.b_2, a4_2, o2_2,
    h9.a_2, y6.d_2, d2_2, m.j, j3.a_2,
    fc.b_2, s9.l_2, s_2, s2.a_2 {

    /**
     * Set once by the constructor that built the object; only e and g read it, to tell kind 20
     * apart from other kinds.
     */
    @JvmField
    val kind: Int

    /**
     * Its runtime type depends on the constructor used, and every forwarding method casts it
     * without checking.
     */
    @JvmField
    var delegate: Any? = null


    companion object {
        @JvmField
        var instance: MultiTypeHolder? = null

        /**
         * Both the companion monitor and the class monitor are held, so concurrent first calls
         * build and publish only one instance.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): MultiTypeHolder {
            // Keeps the long-lived singleton from holding a shorter-lived context such as an
            // activity.
            val applicationContext = context.applicationContext
            synchronized(MultiTypeHolder::class.java) {
                var multiTypeHolder = instance
                if (multiTypeHolder == null) {
                    // The (kind, flag) constructor leaves delegate null, so it is set on the next
                    // lines before anything reads it.
                    multiTypeHolder = MultiTypeHolder(0, false)
                    val storage = b_2.a(applicationContext)
                    multiTypeHolder.delegate = storage
                    storage.b()
                    val defaultAccount = storage.e("defaultGoogleSignInAccount")
                    // Options are looked up only when a default account name is stored, using a
                    // key built from "googleSignInOptions" and that name.
                    if (!TextUtils.isEmpty(defaultAccount)) {
                        val optionsJson = storage.e(b_2.f("googleSignInOptions", defaultAccount))
                        if (optionsJson != null) {
                            try {
                                // A JSONException from malformed stored options is swallowed, so
                                // singleton creation still finishes.
                                GoogleSignInOptions.b(optionsJson)
                            } catch (ignored: JSONException) {
                            }
                        }
                    }
                    // Published only after setup is complete and while the lock is still held.
                    instance = multiTypeHolder
                }
                return multiTypeHolder
            }
        }
    }

    constructor(kind: Int, delegate: Any?) {
        this.kind = kind
        this.delegate = delegate
    }

    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }


    constructor(glideOptions: com.bumptech.glide.h_2) {
        this.kind = 5
        // The entries are copied before wrapping, so later changes to glideOptions.a do not show
        // through the read-only view.
        this.delegate = Collections.unmodifiableMap(HashMap(glideOptions.a))
    }

    constructor(kind: Int) {
        this.kind = kind

        // Kind 6 gets an empty list, 13 an ib.f_2(0), 16 an AtomicLong starting at 0, and every
        // other kind an a0_2 holding InitialState.INSTANCE, which getState and setState use.
        when (this.kind) {
            6 -> {
                this.delegate = ArrayList<Object>()
            }

            13 -> {
                this.delegate = ib.f_2(0)
            }

            16 -> {
                this.delegate = AtomicLong()
            }

            else -> {
                this.delegate = a0_2(InitialState.INSTANCE)
            }
        }
    }


    constructor(source: h6.a_2) {
        this.kind = 27
        e0_2.g(source)
        this.delegate = source
    }

    constructor(block: p_2) {
        this.kind = 7
        // The cast fails here, at construction, if the block is not an id.h_2.
        this.delegate = block as id.h_2
    }

    constructor(view: View) {
        this.kind = 3
        // On API 30 and above the view is kept in a k0_2 helper; older versions use ha.c_2
        // instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val impl = k0_2(3, view)
            impl.s = view
            this.delegate = impl
        } else {
            this.delegate = ha.c_2(3, view)
        }
    }

    constructor(controller: WindowInsetsController) {
        this.kind = 3
        // No view is given, so the controller is placed in the helper directly.
        val helper = k0_2(3, null)
        helper.t = controller
        this.delegate = helper
    }

    constructor(parent: oc.d_2, downstream: fc.b_2) {
        this.kind = 23
        // a and onComplete later forward to this downstream.
        this.delegate = downstream
    }

    constructor(context: Context) {
        this.kind = 24
        this.delegate = b3.n_2(context, 2)
    }

    constructor(executor: Executor) {
        this.kind = 14
        c8.b_2.h("object", executor)
        this.delegate = executor
    }


    override fun a(handle: hc.b_2) {
        (delegate as fc.b_2).a(handle)
    }

    /**
     * Sends the request as a one-way Binder call (flag 1), so there is no reply parcel, and
     * completes the task with null right after sending without waiting for the remote side.
     */
    override fun accept(client: Any?, taskSource: Any?) {
        val completion = taskSource as y6.h_2
        val service: k6.b_2 = (client as b6.a_2).getService() as b6.b_2
        val request = this.delegate as t_2
        val data = Parcel.obtain()
        data.writeInterfaceToken(service.f)
        // A 1 is written before the request's fields.
        data.writeInt(1)
        request.writeToParcel(data, 0)
        try {
            service.e.transact(1, data, null, IBinder.FLAG_ONEWAY)
        } finally {
            // Recycling in finally returns the parcel even if transact throws; in that case the
            // task is never completed.
            data.recycle()
        }
        completion.b(null)
    }


    /**
     * The AUTO dismiss callback fires only when both y and z are set. Both are cleared afterwards,
     * so a second dismiss removes the view again but skips the callback.
     */
    override fun c() {
        val dismissListener = this.delegate as q9.b_2
        val display = dismissListener.w
        if (display.y != null) {
            val callbacks = display.z
            if (callbacks != null) {
                (callbacks as y9.l_2).f(r_2.AUTO)
            }
        }
        val activity = dismissListener.u
        s9.d_2.a("Dismissing fiam")
        display.c(activity)
        display.y = null
        display.z = null
    }

    override fun o(factory: x_2): s2.r_2 {
        return s2.b_2(0, delegate as AssetManager, this)
    }

    override fun h(contents: String?, format: Int, hints: EnumMap<*, *>?): eb.b_2 {
        // Only format 15 is accepted. The contents get a leading "0" and go to the wrapped encoder
        // as format 8, so "12345678901" is passed on as "012345678901".
        if (format != 15) {
            throw IllegalArgumentException(
                "Can only encode UPC-A, but got " + t1.a_2.y(format)
            )
        } else {
            return (delegate as ib.f_2).h("0" + contents, 8, hints)
        }
    }


    override fun b(): Any? {
        return delegate
    }

    override fun create(): Any {
        val source = delegate as f0_2
        return o2.h_2(source.c as be_2, source.d as v9.e_2)
    }


    /**
     * Ignores delegate and builds the fetcher from the arguments alone.
     */
    override fun i(manager: AssetManager, path: String): com.bumptech.glide.load.data.d_2 {
        return com.bumptech.glide.load.data.j(
            manager,
            path,
            0
        )
    }

    @Synchronized
    fun clearPreferences() {
        val storage = delegate as b_2
        // The storage's own lock orders this clear with its other locked operations; apply()
        // commits the edit asynchronously.
        val reentrantLock: ReentrantLock = storage.a
        reentrantLock.lock()
        try {
            storage.b.edit().clear().apply()
        } finally {
            reentrantLock.unlock()
        }
    }

    override fun onComplete() {
        (delegate as fc.b_2).onComplete()
    }

    override fun onError(error: Throwable?) {
        (delegate as fc.b_2).onError(error)
    }


    fun toJson(value: Object?): String {
        val stringWriter = StringWriter()
        try {
            // The writer takes all four settings from the delegate config.
            val config = delegate as j9.d_2
            val jsonWriter = j9.e_2(stringWriter, config.a, config.b, config.c, config.d)
            jsonWriter.h(value)
            jsonWriter.j()
            // Flushing pushes buffered output into the StringWriter before it is read. If an
            // IOException is swallowed, whatever was written before it is returned.
            jsonWriter.b.flush()
        } catch (ignored: IOException) {
        }
        return stringWriter.toString()
    }


    fun getState(): HolderState {
        // Valid only for instances whose delegate is the a0_2 made by the default branch of the
        // Int constructor.
        return (delegate as a0_2).value as HolderState
    }

    /**
     * Passes a callback wrapping this object, so a timeout comes back to onPingTimeout.
     */
    override fun ping() {
        (delegate as p0_2).ping(n2_2(this), g0_2.INSTANCE)
    }

    /**
     * Reads the current state, chooses the replacement, and retries from a fresh read whenever
     * another thread changed the value in between.
     */
    fun setState(newState: HolderState) {
        val stateRef = delegate as a0_2
        while (true) {
            val value = stateRef.value
            val current: HolderState = value as HolderState
            val updated = when {

                // A ClearedState or InitialState.INSTANCE is always replaced. An a1.b_2 is replaced
                // only by a strictly larger a: with current.a 3, newState.a 5 wins and newState.a 3
                // keeps current. A FinalState is never replaced.
                !(current is ClearedState) && current != InitialState.INSTANCE -> {
                    when (current) {
                        is a1.b_2 -> {
                            if (newState.a > current.a)
                                newState
                            else
                                current
                        }

                        is FinalState -> {
                            current
                        }

                        else -> throw NoWhenBranchMatchedException()
                    }
                }

                else -> {
                    newState
                }
            }

            // Null is swapped for ee.d_2.a on both sides before the compare-and-set. A false
            // result means the value moved, so the loop recomputes.
            val expected = if (value == null) ee.d_2.a else value
            val replacement = if (updated == null) ee.d_2.a else updated
            if (stateRef.k0(expected, replacement)) {
                break
            }
        }
    }


    override fun l(value: Any?) {
        // Intentionally a no-op.
    }

    override fun onPingTimeout() {
        val status = q2_2.n.h("Keepalive failed. The connection is likely gone")
        (delegate as p0_2).shutdownNow(status)
    }

    override fun onFailure(e: Exception) {
        // Rejects the plugin call kept in the delegate's s field with the message and the
        // exception.
        e.printStackTrace()
        (((delegate as v9.e_2).s as PluginCall).reject("Request review flow Failed", e))
    }


    override fun e(menu: m.l_2, menuItem: MenuItem): Boolean {
        when (kind) {
            // Kind 20 first offers the item to the toolbar's V handler. If V does not consume it,
            // the toolbar's a0 listener gets it, and that listener must itself be a
            // MultiTypeHolder wrapping an l0_2; it is forwarded with feature id 0.
            20 -> {
                val listener: n_2? = (delegate as ActionMenuView).P
                var handled = false
                if (listener != null) {
                    val toolbar = (listener as ha.c_2).q as Toolbar
                    val consumed = if (toolbar.V.a(menuItem)) {
                        true
                    } else {
                        val toolbarListener = toolbar.a0
                        if (toolbarListener != null) {
                            ((toolbarListener as MultiTypeHolder).delegate as l0_2).b.onMenuItemSelected(
                                0,
                                menuItem
                            )
                        } else {
                            false
                        }
                    }
                    if (consumed) {
                        handled = true
                    }
                }
                return handled
            }

            else -> {
                // Every other kind reports the item as not handled.
                return false
            }
        }
    }

    override fun f(menu: m.l_2, item: m.n_2) {
        val menuPopup: m.f_2 = delegate as m.f_2
        val handler: Handler = menuPopup.u
        // A null token removes every pending callback and message on this handler, not only those
        // for this menu.
        handler.removeCallbacksAndMessages(null)
        val entries = menuPopup.w
        val size = entries.size
        var index = 0
        // Linear search for the entry whose b is this exact menu; index becomes -1 when none
        // matches, and then nothing is posted.
        while (true) {
            if (index >= size) {
                index = -1
                break
            }
            if (menu === entries[index].b) {
                break
            }
            index++
        }
        if (index == -1) {
            return
        }
        val nextIndex = index + 1
        // With three entries and the match at index 2, nextItem is null.
        val nextItem = if (nextIndex < entries.size) entries[nextIndex] else null

        val runnable = q1_2(this, nextItem, item, menu)
        // Runs 200 ms later with the menu as token, so n can cancel just this post.
        handler.postAtTime(runnable, menu, SystemClock.uptimeMillis() + 200L)
    }

    override fun g(menu: m.l_2) {
        // Kind 20 forwards only to the view's K callback.
        if (kind == 20) {
            val callback = (delegate as ActionMenuView).K
            callback?.g(menu)
        } else {
            val toolbar = delegate as Toolbar
            val presenter = toolbar.p.I
            // Menu providers are told about the close only when there is no presenter or its e()
            // returns false; the toolbar's g0 callback is told in every case.
            if (presenter == null || !presenter.e()) {
                val providers: Iterator<androidx.core.view.r_2> =
                    toolbar.V.b.iterator()

                while (providers.hasNext()) {
                    val next: a1_2 = providers.next() as a1_2
                    val manager = next.a
                    manager.t(menu)
                }
            }
            val closeCallback = toolbar.g0
            closeCallback?.g(menu)
        }
    }


    /**
     * Removes only callbacks posted with this menu as token, such as the delayed one from f.
     */
    override fun n(menu: m.l_2, menuItem: MenuItem) {
        (delegate as m.f_2).u.removeCallbacksAndMessages(menu)
    }

    // Resumable collect: runs the block against a safe collector and releases it once the block is done.
    override fun k(collector: de.f_2, continuation: gd.e_2): Any? {
        val frame: de.a_2
        // Reuses the continuation as the state frame when its sign bit is set, clearing that bit;
        // otherwise a new frame is created.
        if (continuation is de.a_2 && (continuation.s and Int.MIN_VALUE) != 0) {
            frame = continuation
            frame.s = continuation.s - Int.MIN_VALUE
        } else {
            frame = de.a_2(this, continuation as id.c_2)
        }
        val resumeResult = frame.q
        val suspended = hd.a_2.COROUTINE_SUSPENDED
        val unit = dd.l_2.a
        val safeCollector: id.c_2
        when (frame.s) {
            0 -> {
                y4.a_2.q(resumeResult)
                val created = ee.e_2(collector, frame.getContext())
                try {
                    // The collector and state 1 are saved before invoking, so a resume after
                    // suspension continues at case 1.
                    frame.p = created
                    frame.s = 1
                    val outcome = (delegate as p_2).invoke(created, frame)
                    if (outcome == suspended) {
                        // On suspension the collector is not released yet; the resumed pass
                        // releases it.
                        return suspended
                    }
                } catch (error: Throwable) {
                    // Released before rethrowing, so a failing block does not leave it held.
                    created.releaseIntercepted()
                    throw error
                }
                safeCollector = created
            }

            1 -> {
                safeCollector = frame.p
                try {
                    // If checking the resume result throws, the saved collector is released before
                    // the error propagates.
                    y4.a_2.q(resumeResult)
                } catch (error: Throwable) {
                    safeCollector.releaseIntercepted()
                    throw error
                }
            }

            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // Both paths release the collector exactly once after the block finishes normally, then
        // return dd.l_2.a.
        safeCollector.releaseIntercepted()
        return unit
    }

}
