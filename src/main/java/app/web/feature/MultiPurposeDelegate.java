/*
 * Packs many unrelated roles into one object, chosen by the integer type and backed by the untyped
 * data field. Most methods cast data to the one type their role expects, so calling a method on an
 * instance built for another role throws ClassCastException. The roles cover turning WebView web
 * messages into WebMessageData for a message handler, relaying task completion to a continuation
 * or a plugin call, applying window insets to a CoordinatorLayout, forwarding menu events to a
 * window callback, and sending a request over a binder. Another role reads typed notification
 * values from a Bundle, where gcm.n. keys fall back to gcm.notification. aliases. A last role
 * reads bytes from a buffered source while feeding a checksum and a byte count.
 */
package app.web.feature;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import actions.PendingAction;

import api.ServiceCall;

import binder.RemoteProxy;

import boundary.BoundaryReflection;

import checks.Checks;

import com.getcapacitor.MessageHandler;
import com.google.android.gms.common.internal.q_2;

import coroutines.ResumableContinuation;

import dynamic.DeferredTask;

import env.SettingsEnvironment;

import events.EventDispatcher;

import factory.InstanceFactory;

import fallback.DefaultSettingsTransform;

import inject.ProviderBundle;

import input.EditTextWrapper;

import io.grpc.internal.a4_2;
import io.grpc.internal.e6_2;
import io.grpc.internal.f6_2;
import io.grpc.internal.g3_2;
import io.grpc.internal.i5_2;
import io.grpc.internal.p3_2;
import io.grpc.internal.r1_2;
import io.grpc.internal.r2_2;

import java.lang.reflect.InvocationHandler;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Iterator;
import java.util.MissingFormatArgumentException;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import lifecycle.MapViewLifecycle;

import maps.MapInitializer;

import menu.AppMenu;
import menu.MenuCallback;
import menu.PresenterCallback;

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessagePayloadBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import platform.Api31Impl;

import provider.Source;

import results.Results;

import review.ReviewClient;
import review.ReviewService;

import io.grpc.Attributes;
import io.grpc.Status;

import service.CompositeService;
import service.ServicePart;

import settings.Settings;
import settings.SettingsJsonTransform;
import settings.TaggedCallable;

import state.HostHolder;

import tasks.Operation;
import tasks.OperationImpl;
import tasks.OperationListener;
import tasks.OperationSource;

import ui.ToolbarController;
import ui.WindowDelegate;

import versioned.SettingsV3Transform;

import webcompat.WebMessageData;

import widget.ScrollListener;
import widget.WidgetHost;

/**
 * MultiPurposeDelegate is a general-purpose delegate class that can handle different types of delegation tasks.
 * The functionality of this class is controlled by the {@code type} parameter provided during initialization.
 *
 * Main features:
 * <ul>
 *   <li>Can act as a {@link WebMessageListenerBoundaryInterface} to handle web messages.</li>
 *   <li>Stores a generic object as {@code data}, which each role works on.</li>
 * </ul>
 *
 * <b>Main method:</b>
 * {@code onPostMessage} - Handles incoming web messages from a WebView, converts them to the appropriate format,
 * and forwards them to the Capacitor {@link MessageHandler}.
 */
public class MultiPurposeDelegate implements
        WebMessageListenerBoundaryInterface,
        OnApplyWindowInsetsListener,
        ServiceCall,
        PresenterCallback,
        MenuCallback,
        r2_2,
        p3_2,
        a4_2,
        OperationListener,
        ScrollListener,
        InstanceFactory {

    /**
     * Fixed at construction; only the first constructor and onComplete branch on it, while the
     * other methods ignore it and simply cast data.
     */
    public final int type;
    /**
     * Role-specific state; nothing ties its runtime type to type, so the caller must pair each
     * instance only with the methods of its role.
     */
    public Object data;

    /**
     * Picks the initial state from type. 16 gets an AtomicLong, read by i and value; 27 gets an
     * empty ArrayDeque; every other type gets an AtomicInteger starting at 0.
     */
    public MultiPurposeDelegate(int type) {
        this.type = type;
        switch (this.type) {
            case 16:
                this.data = new AtomicLong();
                break;
            case 27:
                this.data = new ArrayDeque<>();
                break;
            default:
                this.data = new AtomicInteger(0);
        }
    }

    /**
     * Bundle role, type 9, used by the notification lookups that cast data to BaseBundle. A null
     * bundle throws NullPointerException, and the stored Bundle is a shallow copy, so later puts
     * or removes on the caller's bundle do not reach getRawString.
     */
    public MultiPurposeDelegate(Bundle bundle) {
        this.type = 9;
        if (bundle == null) {
            throw new NullPointerException("data");
        }
        this.data = new Bundle(bundle);
    }

    public MultiPurposeDelegate(boolean initialValue) {
        this.type = 8;
        this.data = new AtomicBoolean(initialValue);
    }

    /**
     * Type 26 stores an Api31Impl on API 31 and later and a plain i5_2 below that, calling n() on
     * it before storing.
     */
    public MultiPurposeDelegate(Activity activity) {
        this.type = 26;
        i5_2 impl = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? new Api31Impl(activity) : new i5_2(activity);
        impl.n();
        this.data = impl;
    }

    /**
     * Stores any object under any type with no check; the caller is responsible for matching them.
     */
    public MultiPurposeDelegate(int type, Object data) {
        this.type = type;
        this.data = data;
    }

    public MultiPurposeDelegate(EditText editText) {
        this.type = 15;
        this.data = new EditTextWrapper(editText);
    }

    /**
     * The flag is ignored and data stays null, so the caller must assign data before use, as
     * onPostMessage does for its port wrappers.
     */
    public MultiPurposeDelegate(int type, boolean unused) {
        this.type = type;
    }

    /**
     * For type 20 the task outcome is mapped onto the continuation in data, and the error check
     * comes first. A non-null error resumes with a failure result; with no error, a canceled task
     * cancels the continuation; otherwise it resumes with the task value. Any other type casts
     * data to an EventDispatcher and resolves its plugin call without looking at the task's error
     * or cancellation.
     */
    @Override
    public void onComplete(@NonNull Operation task) {
        switch (this.type) {
            case 20:
                Exception exception = task.getError();
                if (exception == null) {
                    // The canceled flag is read through an OperationImpl cast, so a task of any
                    // other Operation class throws ClassCastException here.
                    if (((OperationImpl) task).canceled) {
                        ((ResumableContinuation) this.data).cancel(null);
                    } else {
                        ((ResumableContinuation) this.data).resumeWith(task.getValue());
                    }
                } else {
                    ((ResumableContinuation) this.data).resumeWith(Results.failure(exception));
                }
                break;
            default:
                Log.i("RateApp", "Request review flow finished");
                ((EventDispatcher) this.data).call.resolve();
        }
    }

    /** Type 12: the map view exists, so the initializer keeps it and runs the tasks it queued. */
    public void resolveCallbacks(MapViewLifecycle lifecycle) {
        MapInitializer initializer = (MapInitializer) this.data;
        initializer.mapInstance = lifecycle;
        if (initializer.pendingTasks != null) {
            for (Object task : initializer.pendingTasks)
                ((DeferredTask) task).run();
            initializer.pendingTasks.clear();
        }
    }

    /**
     * Passes the flag through unchanged, together with the H field of the same object, to
     * updateObjectInUse on its c0 field.
     */
    @Override
    public void m(boolean inUse) {
        g3_2 channel = (g3_2) this.data;
        channel.c0.updateObjectInUse(channel.H, inUse);
    }

    /**
     * Counter role (type 16): adds one atomically. value reads the same AtomicLong, so both calls
     * must go to one instance built with type 16.
     */
    @Override
    public void i() {
        ((AtomicLong) this.data).getAndAdd(1L); // increment
    }

    @Override
    public long value() {
        return ((AtomicLong) this.data).get();
    }

    /**
     * checkState runs first, so K is set and g(false) and the static c run only when the J flag is
     * already true; otherwise nothing on the channel changes.
     */
    @Override
    public void d() {
        g3_2 channel = (g3_2) this.data;
        Checks.checkState("Channel must have been shut down", channel.J.get());
        channel.K = true;
        channel.g(false);
        g3_2.c(channel);
    }

    /**
     * Only checks that J is set; the status argument is not read.
     */
    @Override
    public void r(Status status) {
        Checks.checkState("Channel must have been shut down", ((g3_2) this.data).J.get());
    }

    /**
     * No-op in every role.
     */
    @Override
    public void s() {

    }

    /**
     * The three scroll callbacks do nothing in any role.
     */
    @Override
    public void onScrolled(int index, float offset) {

    }

    @Override
    public void onSelected(int index) {

    }

    @Override
    public void onStateChanged(int state) {

    }

    /**
     * Lists the two feature names this listener reports; the array-buffer name corresponds to the
     * typed-payload branch in onPostMessage.
     */
    @Override
    public String[] getSupportedFeatures() {
        return new String[]{"WEB_MESSAGE_LISTENER", "WEB_MESSAGE_ARRAY_BUFFER"};
    }

    @Override
    public void onPostMessage(WebView webView,
                              InvocationHandler messagePayload,
                              Uri sourceOrigin,
                              boolean isMainFrame,
                              InvocationHandler reply) {
        WebMessageBoundaryInterface boundaryInterfaceMessage =
                (WebMessageBoundaryInterface) BoundaryReflection.castTo(WebMessageBoundaryInterface.class, messagePayload);

        // Each transferred port becomes a type-11 wrapper whose data is the port cast to
        // WebMessagePortBoundaryInterface; the array has exactly one wrapper per port, in the same
        // order.
        InvocationHandler[] ports = boundaryInterfaceMessage.getPorts();
        MultiPurposeDelegate[] portDelegates = new MultiPurposeDelegate[ports.length];
        for (int i = 0; i < ports.length; ++i) {
            MultiPurposeDelegate port = new MultiPurposeDelegate(11, false);
            port.data = BoundaryReflection.castTo(
                    WebMessagePortBoundaryInterface.class, ports[i]);
            portDelegates[i] = port;
        }

        WebMessageData message = null;
        // When the WebView supports array buffers, the payload type decides the form: 0 gives a
        // text message and 1 an ArrayBuffer message. Any other type leaves message null, so the
        // null check below drops it without calling the handler. Without that support, the message
        // is built from the older string data.
        if (WebFeatures.WEB_MESSAGE_ARRAY_BUFFER.isSupportedByWebView()) {
            WebMessagePayloadBoundaryInterface payload =
                    (WebMessagePayloadBoundaryInterface) BoundaryReflection.castTo(
                            WebMessagePayloadBoundaryInterface.class,
                            boundaryInterfaceMessage.getMessagePayload());

            switch(payload.getType()) {
                case 0:
                    message = new WebMessageData(payload.getAsString(), portDelegates);
                    break;
                case 1:
                    message = new WebMessageData(payload.getAsArrayBuffer(), portDelegates);
                    break;
            }
        } else {
            // compat implementation.
            message = new WebMessageData(boundaryInterfaceMessage.getData(), portDelegates);
        }
        // Only a converted message is forwarded. The reply proxy is wrapped in a peer from
        // getOrCreatePeer, with a TaggedCallable built from 3 and the proxy as creator. The
        // handler is read from the a field of the l_2 object held in data.
        if (message != null) {
            JsReplyProxyBoundaryInterface replyProxy =
                    (JsReplyProxyBoundaryInterface) BoundaryReflection.castTo(JsReplyProxyBoundaryInterface.class, reply);
            MessageHandler.a(
                    ((com.getcapacitor.l_2) this.data).a, webView, message, sourceOrigin, isMainFrame,
                    (ReplyProxy) replyProxy.getOrCreatePeer(new TaggedCallable(3, replyProxy)));
        }
    }

    /**
     * Both methods pass data, cast to e6_2, to static helpers of f6_2: b to read, l to write the
     * given object.
     */
    @Override
    public Object b() {
        return f6_2.a((e6_2) this.data);
    }

    @Override
    public void l(Object value) {
        f6_2.b((e6_2) this.data, value);
    }

    /**
     * Forwards every close to the WindowDelegate's closeMenu, whatever allMenusAreClosing is.
     */
    @Override
    public void onClose(@NonNull final AppMenu menu, final boolean allMenusAreClosing) {
        ((WindowDelegate) this.data).closeMenu(menu);
    }

    /**
     * When the toolbar menu is showing, reports panel 108 closed. Otherwise it reports the panel
     * opened only if onPreparePanel for the options panel returns true; a declined prepare leaves
     * the callback without an open event.
     */
    @Override
    public void onModeChange(@NonNull AppMenu subMenu) {
        final ToolbarController controller = (ToolbarController) this.data;
        final Window.Callback cb = controller.windowCallback;
        if (controller.decor.toolbar.isMenuShowing()) {
            cb.onPanelClosed(108, subMenu);
        } else if (cb.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, subMenu)) {
            cb.onMenuOpened(108, subMenu);
        }
    }

    /**
     * Never handles an item; returning false leaves handling to other listeners.
     */
    @Override
    public boolean onItemSelected(@NonNull final AppMenu subMenu, @NonNull final MenuItem menuItem) {
        return false;
    }

    /**
     * Reports the submenu as opened when the window has a callback. It returns true even when
     * there is no callback.
     */
    @Override
    public boolean onOpenSubmenu(@NonNull AppMenu subMenu) {
        final Window.Callback cb = ((WindowDelegate) this.data).window.getCallback();
        if (cb != null) {
            cb.onMenuOpened(108, subMenu);
        }
        return true;
    }

    /**
     * Returns the attributes unchanged.
     */
    @Override
    public Attributes f(Attributes attributes) {
        return attributes;
    }

    /**
     * Builds a CompositeService from the ProviderBundle's seven slots in order: four Sources, two
     * ServiceParts, then an EventDispatcher. A slot holding any other type makes its cast throw.
     */
    @Override
    public Object create() {
        ProviderBundle bundle = (ProviderBundle) this.data;
        return new CompositeService((Source) bundle.first, (Source) bundle.second, (Source) bundle.third,
                (Source) bundle.fourth, (ServicePart) bundle.fifth, (ServicePart) bundle.sixth,
                (EventDispatcher) bundle.seventh);
    }

    @NonNull
    @Override
    public WindowInsetsCompat onApplyWindowInsets(@NonNull View v, @NonNull WindowInsetsCompat insetsCompat) {
        final CoordinatorLayout coordinatorLayout = (CoordinatorLayout) this.data;

        // Equal insets return at once, with no state change and no layout request. New insets are
        // stored in C before anything else reads them.
        if (!Objects.equals(coordinatorLayout.C, insetsCompat)) {
            coordinatorLayout.C = insetsCompat;

            // D records whether the top system inset is positive. Example: a top inset of 24 sets
            // D and enables drawing; with 0 and no background, setWillNotDraw(true) skips drawing.
            boolean hasInsets = insetsCompat != null && insetsCompat.getSystemWindowInsetTop() > 0;
            coordinatorLayout.D = hasInsets;
            coordinatorLayout.setWillNotDraw(!hasInsets && coordinatorLayout.getBackground() == null);

            // Hands the insets to each child that fits system windows and has a behavior, each
            // behavior getting what the one before returned, and stops as soon as the insets
            // report consumed. The insets the behaviors leave are returned to the caller.
            if (!insetsCompat.isConsumed()) {
                for (int i = 0, childCount = coordinatorLayout.getChildCount(); i < childCount; ++i) {
                    View child = coordinatorLayout.getChildAt(i);
                    if (ViewCompat.getFitsSystemWindows(child)) {
                        CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) child.getLayoutParams();
                        CoordinatorLayout.Behavior b = lp.getBehavior();

                        if (b != null) {
                            insetsCompat = b.onApplyWindowInsets(coordinatorLayout, child, insetsCompat);
                            // Stop once the insets are consumed
                            if (insetsCompat.isConsumed()) {
                                break;
                            }
                        }
                    }

                }

            }
            // Layout is requested only after new insets were stored.
            coordinatorLayout.requestLayout();
        }
        return insetsCompat;
    }

    /**
     * Sends the request in data as one-way binder transaction 1: first the interface token, then 1
     * and the parceled request, or a bare 0 when the request is null. The result is set to null as
     * soon as transact returns, because a one-way call gives no reply and no parcel is read back.
     * Any Throwable, including RemoteException, propagates unchecked through rethrowUnchecked.
     */
    @Override
    public void accept(@NonNull Object client, @NonNull Object resultSource) {
        try {
            OperationSource source = (OperationSource) resultSource;
            RemoteProxy service = (ReviewService) ((ReviewClient) client).getService();
            q_2 request = (q_2) this.data;
            Parcel parcel = Parcel.obtain();
            parcel.writeInterfaceToken(service.descriptor);
            if (request == null) {
                parcel.writeInt(0);
            } else {
                parcel.writeInt(1);
                request.writeToParcel(parcel, 0);
            }
            try {
                // One-way transaction 1 with the request parcel
                service.remote.transact(1, parcel, null, IBinder.FLAG_ONEWAY);
            } finally {
                // Recycling in finally returns the parcel to the pool even when transact throws.
                parcel.recycle();
            }
            source.setResult(null);
        } catch (Throwable e) {
            throw rethrowUnchecked(e);
        }
    }

    /**
     * The host is set before the queue runs, so queued actions already see it. Each pending action
     * runs once, in iteration order, on the calling thread, and the queue is cleared afterwards so
     * none repeats on a later attach.
     */
    public void attachHost(WidgetHost host) {
        HostHolder holder = (HostHolder) this.data;
        holder.host = host;
        Iterator iterator = holder.pendingActions.iterator();
        while (iterator.hasNext()) {
            ((PendingAction) iterator.next()).run();
        }
        holder.pendingActions.clear();
    }

    /**
     * Returns a copy of the bundle that keeps only the {@code google.c.a.} keys and {@code from}.
     */
    public Bundle filterBundle() {
        // Keys come from the source while removals hit the copy, so removing never disturbs the
        // iteration. Example: keys google.c.a.e, from and body leave google.c.a.e and from.
        Bundle source = (Bundle) this.data;
        Bundle bundle = new Bundle(source);
        for (String key : source.keySet()) {
            if (!key.startsWith("google.c.a.") && !key.equals("from")) {
                bundle.remove(key);
            }
        }
        return bundle;
    }

    /**
     * Only version 3 gets SettingsV3Transform; any other number logs an error and uses the default
     * transform. A missing or non-integer settings_version makes getInt throw JSONException before
     * either transform is chosen.
     */
    public Settings parseSettings(JSONObject object) throws JSONException {
        int version = object.getInt("settings_version");
        SettingsJsonTransform transform;
        if (version != 3) {
            Log.e("FirebaseCrashlytics",
                    "Could not determine SettingsJsonTransform for settings version " + version
                    + ". Using default settings values.", null);
            transform = new DefaultSettingsTransform(10);
        } else {
            transform = new SettingsV3Transform(11);
        }
        return transform.fromJson((SettingsEnvironment) this.data, object);
    }

    /**
     * Expects exactly three entries: a color string, then two integers, with non-numeric integer
     * entries read as 0. Example: "#FF00FF00", 100, 200 gives 0xFF00FF00, 100, 200. An absent key,
     * bad JSON, a wrong length, an unparsable color or 0xFF000000 returns null, and only the last
     * three are logged here.
     */
    public @Nullable int[] getLightSettings() {
        final JSONArray lightSettingsJson = getJsonArray("gcm.n.light_settings");
        if (lightSettingsJson == null) {
            return null;
        }
        final int[] lightSettings = new int[3];
        try {
            if (lightSettingsJson.length() != 3) {
                throw new JSONException("lightSettings don't have all three fields");
            }
            final String lightColor = lightSettingsJson.optString(0);
            lightSettings[0] = Color.parseColor(lightColor);
            if (lightSettings[0] == 0xFF000000) {
                throw new IllegalArgumentException("Transparent color is invalid");
            }
            lightSettings[1] = lightSettingsJson.optInt(1);
            lightSettings[2] = lightSettingsJson.optInt(2);
            return lightSettings;
        } catch (JSONException e) {
            Log.w("NotificationParams", "LightSettings is invalid: "
                    + lightSettingsJson + ". " + "Skipping setting LightSettings");
        } catch (IllegalArgumentException e) {
            Log.w("NotificationParams", "LightSettings is invalid: "
                    + lightSettingsJson + ". " + e.getMessage() + ". "
                    + "Skipping setting LightSettings");
        }
        return null;
    }

    /**
     * Reads from the buffered array s between t and u first and falls back to p.readUnsignedByte
     * only when that range is empty. Either way, the byte is fed to q and B grows by one.
     */
    public int readUnsignedByte() {
        int b;
        if(((r1_2)this.data).u-((r1_2)this.data).t>0) {
            b = ((r1_2)this.data).s[((r1_2)this.data).t++] & 0xFF;
        } else {
            b    = ((r1_2)this.data).p.readUnsignedByte();
        }

        ((r1_2)this.data).q.update(b);
        ((r1_2)this.data).B++;
        return b;
    }

    /**
     * Little-endian: the first byte is the low one. Example: 0x34 then 0x12 gives 0x1234.
     */
    public int readUnsignedShort() {
        int b = readUnsignedByte();
        b = b | readUnsignedByte()<<8;

        return b;
    }

    /**
     * Unread buffered bytes (u minus t) plus the r field of p.
     */
    public int available() {
        return ((r1_2)this.data).u-((r1_2)this.data).t+((r1_2)this.data).p.r;
    }

    /**
     * Example: "[0,500,200]" gives 0, 500, 200, while "[500]" or an absent or malformed key gives
     * null.
     */
    public long[] getVibrateTimings() {
        final JSONArray vibrateTimingsJson = getJsonArray("gcm.n.vibrate_timings");
        if (vibrateTimingsJson == null) {
            return null;
        }
        try {
            // The length needs to be larger than 1.
            if (vibrateTimingsJson.length() <= 1) {
                throw new JSONException("vibrateTimings have invalid length");
            }
            int len = vibrateTimingsJson.length();
            long[] vibrateTimings = new long[len];
            for (int i = 0; i < len; ++i) {
                // optLong returns 0 for entries that cannot be converted to a number.
                vibrateTimings[i] = vibrateTimingsJson.optLong(i);
            }
            return vibrateTimings;
        } catch (JSONException | NumberFormatException e) {
            Log.w("NotificationParams", "User defined vibrateTimings is invalid: "
                    + vibrateTimingsJson + ". Skipping setting vibrateTimings.");
            return null;
        }
    }

    /**
     * Resolves in order. A non-empty literal value under key wins. Otherwise, the key_loc_key
     * value names a string resource in processedPackageName, and if that is missing or the
     * resource is not found, null is returned. If key_loc_args exists, its entries format the
     * resource, and too few arguments give null rather than an exception. Example: gcm.n.title
     * empty and gcm.n.title_loc_key greeting look up the string resource greeting.
     */
    public String getLocalizedString(
            @NonNull String processedPackageName,
            @NonNull Resources packageResources,
            @NonNull String key) {
        final String value = getRawString(key);
        if (!TextUtils.isEmpty(value)) {
            return value;
        }
        final String locKey = getLocKey(key);
        if (TextUtils.isEmpty(locKey)) {
            return null;
        }
        int resourceId = packageResources.getIdentifier(
                locKey, "string", processedPackageName);
        if (resourceId == 0) {
            Log.w("NotificationParams", stripGcmPrefix(key.concat("_loc_key")) + " resource not found: "
                    + key + " Default value will be used.");
            return null;
        }
        Object[] formatArgs = getLocArgs(key);
        if (formatArgs == null) {
            return packageResources.getString(resourceId);
        } else {
            try {
                return packageResources.getString(resourceId, formatArgs);
            } catch (MissingFormatArgumentException e) {
                Log.w("NotificationParams", "Missing format argument for " + stripGcmPrefix(key)
                        + ": " + Arrays.toString(formatArgs) + " Default value will be used.", e);
                return null;
            }
        }
    }

    /**
     * Every entry becomes a String through optString, so numbers are passed to the format as text.
     * Null when the args key is absent, empty or malformed.
     */
    public Object[] getLocArgs(String key) {
        final JSONArray array = getJsonArray(key.concat("_loc_args"));
        if (array == null) {
            return null;
        }
        final int len = array.length();
        final String[] result = new String[len];
        for (int i = 0; i < len; ++i) {
            result[i] = array.optString(i);
        }
        return result;
    }

    public String getLocKey(String key) {
        return getRawString(key.concat("_loc_key"));
    }

    /**
     * An absent, empty or malformed value all give null, and only the malformed case is logged, so
     * callers cannot tell them apart.
     */
    public JSONArray getJsonArray(String key) {
        final String arrayStr = getRawString(key);
        if (!TextUtils.isEmpty(arrayStr)) {
            try {
                return new JSONArray(arrayStr);
            } catch (JSONException e) {
                Log.w("NotificationParams", "Malformed JSON for key " + stripGcmPrefix(key)
                        + ": " + arrayStr + ", falling back to default");
            }
        }
        return null;
    }

    /**
     * @return True if the bundle's {@code gcm.n.e} (or {@code gcm.notification.e}) value is "1".
     * */
    public static boolean hasNotificationFlag(Bundle data) {
        // Static, so it reads the bundle passed in rather than data, with the same
        // gcm.notification. fallback as getRawString.
        return "1".equals(data.getString("gcm.n.e"))
                || "1".equals(data.getString("gcm.n.e".replace("gcm.n.", "gcm.notification.")));
    }

    /**
     * Example: "12" gives 12, while "1.5" or "3000000000" fail parseInt, are logged and give null;
     * a missing or empty value gives null without logging.
     */
    public @Nullable Integer getInteger(String key) {
        String strVal = getRawString(key);
        if (TextUtils.isEmpty(strVal)) {
            return null;
        }
        try {
            return Integer.parseInt(strVal);
        } catch (NumberFormatException e) {
            Log.w("NotificationParams", "Couldn't parse value of " + stripGcmPrefix(key) + "("
                    + strVal + ") into an int");
        }
        return null;
    }

    /**
     * Reads gcm.n.event_time, or its gcm.notification. alias, as a long. A missing or empty value
     * gives null silently, and non-numeric text is logged and gives null.
     */
    public @Nullable Long getEventTime() {
        String key = "gcm.n.event_time";
        String strVal = getRawString(key);
        if (TextUtils.isEmpty(strVal)) {
            return null;
        }
        try {
            return Long.parseLong(strVal);
        } catch (NumberFormatException e) {
            Log.w("NotificationParams", "Couldn't parse value of " + stripGcmPrefix(key) + "("
                    + strVal + ") into a long");
        }
        return null;
    }

    /**
     * True for "true" in any letter case or for "1"; anything else, including a missing key, is
     * false.
     */
    public boolean getBoolean(String key) {
        String strVal = getRawString(key);
        return Boolean.parseBoolean(strVal) || "1".equals(strVal);
    }

    /**
     * The alias is used only when the gcm.n. key itself is absent and the alias exists, so the
     * original key wins when both are present. Example: gcm.n.title absent and
     * gcm.notification.title present reads the latter.
     */
    public @Nullable String getRawString(String key) {
        if (!((BaseBundle) this.data).containsKey(key) && key.startsWith("gcm.n.")) {
            // Try to find the key in the gcm.notification. namespace if we didn't find it.
            final String newKey = key.replace("gcm.n.", "gcm.notification.");
            if (((BaseBundle) this.data).containsKey(newKey)) {
                key = newKey;
            }
        }
        return ((BaseBundle) this.data).getString(key);
    }

    /**
     * Sanitizes {@code gcm.n.*} key name by stripping off the {@code gcm.n.} prefix.
     */
    @NonNull
    public static String stripGcmPrefix(String key) {
        // Example: gcm.n.title becomes title; a key without the prefix comes back unchanged.
        final String prefix = "gcm.n.";
        return key.startsWith(prefix) ? key.substring(prefix.length()) : key;
    }

    /**
     * Consumes {@code length} bytes, first from the buffered input and then from the
     * underlying buffer, feeding them into the CRC and adding them to the consumed-byte count.
     */
    public static void updateChecksum(MultiPurposeDelegate reader, int length) {
        r1_2 data = (r1_2)reader.data;
        int bytesleft = data.u-data.t;
        int byteslen = length;
        if (bytesleft > 0) {
            int pull = Math.min(bytesleft, byteslen);
            data.q.update(data.s, data.t, pull);
            data.t += pull;

            byteslen -= pull;
        }

        // Bytes not covered by the buffer are read from p through a 512-byte scratch array, so
        // memory stays fixed whatever the length. Example: with 100 buffered bytes and a length of
        // 1200, 100 come from s, then 1100 arrive as 512, 512 and 76.
        if(byteslen>0) {
            byte[] scratch = new byte[512];
            int read_offset = 0;
            while(read_offset<byteslen) {
                int pull = Math.min(byteslen-read_offset,scratch.length);

                data.p.readBytes(scratch, 0, pull);

                data.q.update(scratch, 0, pull);
                read_offset += pull;
            }
        }
        // B grows by the full requested length, whichever source supplied the bytes.
        data.B += length;
    }

    /**
     * The unchecked generic cast lets checked exceptions escape without being declared. It never
     * returns normally; the return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
