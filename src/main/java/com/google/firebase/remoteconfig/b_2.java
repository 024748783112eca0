/*
 * Runs one of seven operations chosen by an integer kind, casting the stored target and argument
 * to the types that operation needs. Kinds 0 to 2 forward to static helpers of the remote config
 * and cache classes. Kind 3 queues a messaging intent, starts a service and returns a status code.
 * Kind 4 runs a task and then releases a latch. Kind 5 reads a protobuf message from a
 * synchronized file store, and any other kind writes one back. Each kind must be paired with
 * matching target and argument types, or the casts throw ClassCastException.
 */
package com.google.firebase.remoteconfig;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.util.Log;

import com.google.android.gms.internal.measurement.x0_2;
import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.j;
import com.google.protobuf.p_2;
import com.google.protobuf.v0_2;
import com.google.protobuf.w_2;
import com.google.protobuf.x_2;

import fa.f0_2;
import fa.u_2;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayDeque;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

import r4.b0_2;

import y9.c0_2;

public final class b_2 implements Callable {

    /**
     * Selects the branch in call; values 0 to 5 have their own cases and every other value falls
     * through to the file write.
     */
    public final int p;

    public final Object q;

    public final Object r;

    /**
     * The target and argument have no fixed types; each branch of call casts them to the types it
     * expects.
     */
    public b_2(int kind, Object target, Object argument) {
        this.p = kind;
        this.q = target;
        this.r = argument;
    }

    @Override
    public final Object call() throws IOException {
        switch (p) {
            case 0:
                return FirebaseRemoteConfig.c((FirebaseRemoteConfig) q, (CustomSignals) r);
            case 1:
                return FirebaseRemoteConfig.a((FirebaseRemoteConfig) q, (FirebaseRemoteConfigSettings) r);
            case 2:
                return ConfigCacheClient.b((ConfigCacheClient) q, (ConfigContainer) r);
            case 3: {
                Context context = (Context) q;
                Intent message = (Intent) r;
                u_2 starter = u_2.m();
                if (Log.isLoggable("FirebaseMessaging", Log.DEBUG)) {
                    Log.d("FirebaseMessaging", "Starting service");
                }
                ((ArrayDeque) starter.s).offer(message);
                Intent intent = new Intent("com.google.firebase.MESSAGING_EVENT");
                intent.setPackage(context.getPackageName());
                String className;
                // Resolve the messaging service once and cache its class name
                synchronized (starter) {
                    // The resolved class name is cached in starter.p under the lock; a failed
                    // resolution leaves it null, so the lookup is tried again on the next call.
                    className = (String) starter.p;
                    if (className == null) {
                        ResolveInfo info = context.getPackageManager().resolveService(intent, 0);
                        if (info == null || info.serviceInfo == null) {
                            Log.e("FirebaseMessaging",
                                    "Failed to resolve target intent service, skipping classname enforcement");
                        } else {
                            ServiceInfo serviceInfo = info.serviceInfo;
                            // The resolved service is used only if it belongs to this app's own
                            // package and has a name.
                            if (context.getPackageName().equals(serviceInfo.packageName) && serviceInfo.name != null) {
                                // A relative name is joined to the package, for example package
                                // "com.example" and name ".Svc" give "com.example.Svc".
                                if (serviceInfo.name.startsWith(".")) {
                                    starter.p = context.getPackageName() + serviceInfo.name;
                                } else {
                                    starter.p = serviceInfo.name;
                                }
                                className = (String) starter.p;
                            } else {
                                Log.e("FirebaseMessaging",
                                        "Error resolving target intent service, skipping classname enforcement. Resolved service was: "
                                        + serviceInfo.packageName + "/" + serviceInfo.name);
                            }
                        }
                    }
                }
                // Without a resolved class name, the intent stays restricted only by package.
                if (className != null) {
                    if (Log.isLoggable("FirebaseMessaging", Log.DEBUG)) {
                        Log.d("FirebaseMessaging", "Restricting intent to a specific service: ".concat(className));
                    }
                    intent.setClassName(context.getPackageName(), className);
                }
                int result;
                try {
                    ComponentName component;
                    // When starter.q returns false, the service is started directly and a missing
                    // wake lock message is logged instead of going through f0_2.c.
                    if (starter.q(context)) {
                        component = f0_2.c(context, intent);
                    } else {
                        component = context.startService(intent);
                        Log.d("FirebaseMessaging", "Missing wake lock permission, service start may be delayed");
                    }
                    // Status codes: -1 means the service started, 404 means no component was
                    // found, 401 a SecurityException and 402 an IllegalStateException.
                    if (component == null) {
                        Log.e("FirebaseMessaging", "Error while delivering the message: ServiceIntent not found.");
                        result = 404;
                    } else {
                        result = -1;
                    }
                } catch (SecurityException e) {
                    Log.e("FirebaseMessaging", "Error while delivering the message to the serviceIntent", e);
                    result = 401;
                } catch (IllegalStateException e) {
                    Log.e("FirebaseMessaging", "Failed to start service while in background: " + e);
                    result = 402;
                }
                return result;
            }
            case 4: {
                // The task's result is stored in holder.a, where a thread waiting on holder.b can
                // read it after the latch opens.
                b0_2 holder = (b0_2) q;
                h8.b0_2 task = (h8.b0_2) r;
                try {
                    holder.a = task.call();
                } finally {
                    CountDownLatch latch = holder.b;
                    if (latch != null) {
                        latch.countDown();
                    }
                }
                return null;
            }
            case 5: {
                c0_2 store = (c0_2) q;
                v0_2 parserSource = (v0_2) r;
                x_2 result;
                // Read the cached message; unreadable or missing files yield null
                synchronized (store) {
                    try (FileInputStream stream = store.a.openFileInput(store.b)) {
                        w_2 parser = (w_2) parserSource;
                        p_2 registry = w_2.b;
                        x0_2 input;
                        // A null stream is parsed as an empty byte array rather than failing.
                        if (stream == null) {
                            byte[] empty = com.google.protobuf.b0_2.b;
                            input = x0_2.e(empty, 0, empty.length, false);
                        } else {
                            input = new j(stream);
                        }
                        result = parser.a(input, registry);
                        input.a(0);
                        // A message with missing required fields is turned into an
                        // InvalidProtocolBufferException, which the catch below turns into a null
                        // result.
                        if (!x_2.h(result, true)) {
                            Throwable missingFields = new UninitializedMessageException();
                            throw new InvalidProtocolBufferException(missingFields.getMessage());
                        }
                    } catch (InvalidProtocolBufferException | FileNotFoundException e) {
                        app.parcel.ParcelHelper.logWarning("Recoverable exception while reading cache: " + e.getMessage());
                        result = null;
                    }
                }
                return result;
            }
            default: {
                c0_2 store = (c0_2) q;
                com.google.protobuf.a_2 message = (com.google.protobuf.a_2) r;
                synchronized (store) {
                    // The private mode replaces the file's previous contents.
                    try (FileOutputStream stream = store.a.openFileOutput(store.b, Context.MODE_PRIVATE)) {
                        stream.write(message.b());
                    }
                }
                // The same message object that was written is returned.
                return message;
            }
        }
    }
}
