/*
 * Holds several coroutine bodies in one class, with kind choosing which one runs. create builds a
 * fresh instance for each call; its receiver is either the call's value or the image editor view
 * or MapController carried over from this instance. invoke then runs invokeSuspend on the new
 * instance with Unit. The bodies compare store state versions, run a blocking task that job
 * cancellation can interrupt, check a preference snapshot for absent keys, load and rotate a
 * bitmap, apply a function to a snapshot, build map shapes from specs, forward touches, report the
 * map type and resolve a plugin call with the visible bounds.
 */
package app.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.MotionEvent;

import com.getcapacitor.JSObject;
import com.getcapacitor.PluginCall;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.RuntimeRemoteException;

import io.ionic.libs.ioncameralib.view.IONCAMRImageEditorView;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import binder.RemoteProxy;
import callbacks.ResultCallback;
import checks.NullChecks;
import closing.CloseSupport;
import collections.IterableSupport;
import coroutines.ContextJob;
import coroutines.InterruptState;
import coroutines.JobKey;
import kotlinx.coroutines.JobSupport;
import exif.ExifReader;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import mapapi.MapHandle;
import mapbinder.MapDelegateProxy;
import mapplugin.CircleSpec;
import mapplugin.MapController;
import mapplugin.MapUnavailableException;
import mapplugin.PolygonSpec;
import mapplugin.PolylineSpec;
import mapplugin.SpanSpec;
import mapshapes.CircleShape;
import mapshapes.ColorSpan;
import mapshapes.PolygonShape;
import mapshapes.PolylineShape;
import mapshapes.VisibleArea;
import migration.MigrationKeys;
import prefs.PrefKey;
import prefs.PrefSnapshot;
import results.ResultSupport;
import support.TaskArgument;
import tasks.BlockingTask;

public final class EditorSuspendTask extends SuspendLambda implements Function2<Object, Object, Object> {
    // selects which of the merged lambda bodies this instance runs
    public final int kind;
    /**
     * Value captured when the body is made, fixed per kind: a StoreState, BlockingTask, key Set,
     * Uri, Function1, shape spec, MotionEvent, ResultCallback, PluginCall or TaskArgument.
     */
    public final Object arg;
    /**
     * Kinds 0, 1, 2, 4 and 11 receive this from create's value. Kinds 3 and 5 to 10 get the editor
     * view or MapController through the four-argument constructor and keep it in every copy.
     */
    public Object receiver;

    /**
     * Used for the kinds whose receiver arrives later, through create.
     */
    public EditorSuspendTask(Object arg, Continuation completion, int kind) {
        super(2, completion);
        this.kind = kind;
        this.arg = arg;
    }

    /**
     * Used for the kinds that capture both a receiver and an argument when they are built.
     */
    public EditorSuspendTask(Object receiver, Object arg, Continuation completion, int kind) {
        super(2, completion);
        this.kind = kind;
        this.receiver = receiver;
        this.arg = arg;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        switch (kind) {
            case 0:
                EditorSuspendTask task = new EditorSuspendTask((StoreState) arg, completion, 0);
                task.receiver = value;
                return task;
            case 1:
                task = new EditorSuspendTask((BlockingTask) arg, completion, 1);
                task.receiver = value;
                return task;
            case 2:
                task = new EditorSuspendTask((Set) arg, completion, 2);
                task.receiver = value;
                return task;
            case 3:
                // The editor view comes from this instance, not from value; value is only the
                // CoroutineScope that invoke passes in.
                return new EditorSuspendTask((IONCAMRImageEditorView) this.receiver, (Uri) arg, completion, 3);
            case 4:
                task = new EditorSuspendTask((Function1) arg, completion, 4);
                task.receiver = value;
                return task;
            case 5:
                return new EditorSuspendTask((MapController) this.receiver, (CircleSpec) arg, completion, 5);
            case 6:
                return new EditorSuspendTask((MapController) this.receiver, (PolygonSpec) arg, completion, 6);
            case 7:
                return new EditorSuspendTask((MapController) this.receiver, (PolylineSpec) arg, completion, 7);
            case 8:
                return new EditorSuspendTask((MapController) this.receiver, (MotionEvent) arg, completion, 8);
            case 9:
                return new EditorSuspendTask((MapController) this.receiver, (ResultCallback) arg, completion, 9);
            case 10:
                return new EditorSuspendTask((MapController) this.receiver, (PluginCall) arg, completion, 10);
            default:
                task = new EditorSuspendTask((TaskArgument) arg, completion, 11);
                task.receiver = value;
                return task;
        }
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        switch (kind) {
            case 0:
                return ((EditorSuspendTask) create((StoreState) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            // Kinds 1, 4, 8, 9 and 10 run the body and discard its result, so invoke returns Unit
            // for them; the other kinds return the body's result directly.
            case 1: {
                EditorSuspendTask task = (EditorSuspendTask) create((CoroutineScope) value, (Continuation) completion);
                Unit unit = Unit.INSTANCE;
                task.invokeSuspend(unit);
                return unit;
            }
            case 2:
                return ((EditorSuspendTask) create((PrefSnapshot) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            case 3:
                return ((EditorSuspendTask) create((CoroutineScope) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            case 4: {
                EditorSuspendTask task = (EditorSuspendTask) create((PrefSnapshot) value, (Continuation) completion);
                Unit unit = Unit.INSTANCE;
                task.invokeSuspend(unit);
                return unit;
            }
            case 5:
                return ((EditorSuspendTask) create((CoroutineScope) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            case 6:
                return ((EditorSuspendTask) create((CoroutineScope) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            case 7:
                return ((EditorSuspendTask) create((CoroutineScope) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            case 8: {
                EditorSuspendTask task = (EditorSuspendTask) create((CoroutineScope) value, (Continuation) completion);
                Unit unit = Unit.INSTANCE;
                task.invokeSuspend(unit);
                return unit;
            }
            case 9: {
                EditorSuspendTask task = (EditorSuspendTask) create((CoroutineScope) value, (Continuation) completion);
                Unit unit = Unit.INSTANCE;
                task.invokeSuspend(unit);
                return unit;
            }
            case 10: {
                EditorSuspendTask task = (EditorSuspendTask) create((CoroutineScope) value, (Continuation) completion);
                Unit unit = Unit.INSTANCE;
                task.invokeSuspend(unit);
                return unit;
            }
            default:
                ((EditorSuspendTask) create((CoroutineScope) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
                throw null;
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            int kind = this.kind;
            Unit unit = Unit.INSTANCE;
            ExifReader exif = null;
            Object output = null;
            // Counts polygon rings in kind 6: the ring at index 0 is the outline.
            int index = 0;
            // Downsampling factor for kind 3; it stays 1 unless the doubling loop raises it, and
            // each step doubles it (1, 2, 4 and so on).
            int sampleSize = 1;
            Object arg = this.arg;
            switch (kind) {
                case 0: {
                    ResultSupport.throwOnFailure(result);
                    StoreState current = (StoreState) receiver;
                    // True only when the current state is a DataState whose version is at most the
                    // captured state's. Example: current version 3 against captured 5 gives true,
                    // current 6 gives false, and any state that is not a DataState gives false.
                    return current instanceof DataState && current.version <= ((StoreState) arg).version;
                }
                case 1: {
                    ResultSupport.throwOnFailure(result);
                    // The blocking task is tied to the Job of the scope it runs in.
                    CoroutineContext coroutineContext = ((CoroutineScope) receiver).getCoroutineContext();
                    BlockingTask task = (BlockingTask) arg;
                    try {
                        // keeps the InterruptedException handler below legal for the compiler
                        if (false) {
                            throw (InterruptedException) null;
                        }
                        InterruptState state = new InterruptState();
                        // A context with no Job cannot be watched for cancellation, so the body
                        // fails at once with IllegalStateException naming the context.
                        ContextJob job = (ContextJob) coroutineContext.get(JobKey.INSTANCE);
                        if (job == null) {
                            throw new IllegalStateException(("Current context doesn't contain Job in it: "
                                    + coroutineContext).toString());
                        }
                        // Registers state as a handler on the job and keeps the returned handle in
                        // state, so cancellation of the job can reach this InterruptState.
                        state.handle = JobSupport.attachHandler(job, true, state);
                        AtomicIntegerFieldUpdater updater = InterruptState.STATE;
                        int current;
                        // Loops until the atomic state reads 0 and compareAndSet confirms it is
                        // still 0, or until it reads 2 or 3, which ends the loop at once. Any
                        // other value is passed to InterruptState.invalidState, which throws.
                        do {
                            current = updater.get(state);
                            if (current != 0) {
                                if (current != 2 && current != 3) {
                                    InterruptState.invalidState(current);
                                    throw null;
                                }
                                break;
                            }
                        } while (!updater.compareAndSet(state, current, 0));
                        try {
                            // Runs on the calling thread; suspension does not apply here, so the
                            // task blocks until it returns.
                            task.invoke();
                        } finally {
                            // Runs after the task whether it returns or throws, so the state set
                            // up above is cleared on both paths.
                            state.clear();
                        }
                        return unit;
                    } catch (InterruptedException e) {
                        throw new CancellationException("Blocking call was interrupted due to parent cancellation")
                                .initCause(e);
                    }
                }
                case 2: {
                    ResultSupport.throwOnFailure(result);
                    // Gathers the names of all keys currently in the snapshot, so requested keys
                    // can be looked up by name.
                    Iterable storedKeys = ((PrefSnapshot) receiver).asMap().keySet();
                    ArrayList names = new ArrayList<>(IterableSupport.sizeOrDefault(storedKeys, 10));
                    for (PrefKey key : (Iterable<PrefKey>) storedKeys) {
                        names.add(key.name);
                    }
                    Set keys = (Set) arg;
                    // Identity check against the MigrationKeys.ALL_KEYS set; that set always
                    // yields true without looking at the snapshot.
                    if (keys == MigrationKeys.ALL_KEYS) {
                        return true;
                    }
                    // An empty key set skips the loop and yields false.
                    if (keys == null || !keys.isEmpty()) {
                        Iterator iterator = keys.iterator();
                        while (iterator.hasNext()) {
                            // True on the first requested name absent from the snapshot. Example:
                            // snapshot names {a, b} with keys {a, c} gives true at c, while keys
                            // {a} gives false.
                            if (!names.contains((String) iterator.next())) {
                                return true;
                            }
                        }
                    }
                    return false;
                }
                case 3: {
                    ResultSupport.throwOnFailure(result);
                    IONCAMRImageEditorView editorView = (IONCAMRImageEditorView) receiver;
                    Context context = editorView.getContext();
                    NullChecks.checkExpression("getContext(...)", context);
                    Uri uri = (Uri) arg;
                    // First pass reads only the image dimensions into boundsOptions; no pixel data
                    // is decoded.
                    BitmapFactory.Options boundsOptions = new BitmapFactory.Options();
                    boundsOptions.inJustDecodeBounds = true;
                    InputStream boundsStream = editorView.e(context, uri);
                    if (boundsStream != null) {
                        try {
                            BitmapFactory.decodeStream(boundsStream, null, boundsOptions);
                        } catch (Throwable e) {
                            try {
                                throw e;
                            } finally {
                                CloseSupport.closeFinally(boundsStream, e);
                            }
                        }
                        // On success the stream is closed here. On a throw it goes to
                        // CloseSupport.closeFinally with the error, and the error then propagates.
                        boundsStream.close();
                    }
                    Bitmap bitmap;
                    // Large images are those with more than 32,000,000 pixels. Example: 6000×6000
                    // is 36,000,000 and takes this path, while 4000×3000 is 12,000,000 and is
                    // decoded directly.
                    if (boundsOptions.outWidth * boundsOptions.outHeight > 8000000 * 4) {
                        context.getContentResolver();
                        BitmapFactory.Options sizeOptions = new BitmapFactory.Options();
                        sizeOptions.inJustDecodeBounds = true;
                        // Each decode pass requests a new stream for the uri, because an earlier
                        // pass has already consumed its own.
                        InputStream sizeStream = editorView.e(context, uri);
                        if (sizeStream != null) {
                            try {
                                BitmapFactory.decodeStream(sizeStream, null, sizeOptions);
                            } catch (Throwable e) {
                                try {
                                    throw e;
                                } finally {
                                    CloseSupport.closeFinally(sizeStream, e);
                                }
                            }
                            sizeStream.close();
                        }
                        int outWidth = sizeOptions.outWidth;
                        int outHeight = sizeOptions.outHeight;
                        // An image within 1080 wide and 1920 high is decoded at full size with
                        // fresh default options.
                        if (outWidth <= 1080 && outHeight <= 1920) {
                            BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
                            decodeOptions.inJustDecodeBounds = false;
                            InputStream decodeStream = editorView.e(context, uri);
                            if (decodeStream != null) {
                                try {
                                    bitmap = BitmapFactory.decodeStream(decodeStream, null, decodeOptions);
                                } catch (Throwable e) {
                                    try {
                                        throw e;
                                    } finally {
                                        CloseSupport.closeFinally(decodeStream, e);
                                    }
                                }
                                decodeStream.close();
                            } else {
                                bitmap = null;
                            }
                        } else {
                            if (outHeight > 1920 || outWidth > 1080) {
                                int halfHeight = outHeight / 2;
                                int halfWidth = outWidth / 2;
                                // Doubles sampleSize while half of both dimensions, divided by it,
                                // still reach 1920 high and 1080 wide. Example: 8000×6000 gives
                                // halves 4000 and 3000. At 1, 3000≥1920 and 4000≥1080, so it
                                // becomes 2; at 2, 1500<1920, so it stops, and the decode is about
                                // 4000×3000.
                                for (; halfHeight / sampleSize >= 1920 && halfWidth / sampleSize >= 1080; sampleSize *= 2) {
                                }
                            }
                            // sizeOptions, which already holds the bounds, is reused with
                            // inJustDecodeBounds cleared, so this pass decodes pixels at the
                            // chosen sample size.
                            sizeOptions.inSampleSize = sampleSize;
                            sizeOptions.inJustDecodeBounds = false;
                            InputStream decodeStream = editorView.e(context, uri);
                            if (decodeStream != null) {
                                try {
                                    bitmap = BitmapFactory.decodeStream(decodeStream, null, sizeOptions);
                                } catch (Throwable e) {
                                    try {
                                        throw e;
                                    } finally {
                                        CloseSupport.closeFinally(decodeStream, e);
                                    }
                                }
                                decodeStream.close();
                            } else {
                                bitmap = null;
                            }
                        }
                    } else {
                        // Images at or below the pixel limit are decoded in one pass with default
                        // options; the stream is closed afterwards.
                        try (InputStream directStream = editorView.e(context, uri)) {
                            bitmap = BitmapFactory.decodeStream(directStream);
                        }
                    }
                    // A null bitmap skips orientation handling entirely, so the body returns null.
                    if (bitmap != null) {
                        Context viewContext = editorView.getContext();
                        NullChecks.checkExpression("getContext(...)", viewContext);
                        // Orientation is read from another new stream, using the view's context
                        // again.
                        InputStream exifStream = editorView.e(viewContext, uri);
                        if (exifStream != null) {
                            try {
                                exif = new ExifReader(exifStream);
                                output = exif;
                            } catch (Throwable e) {
                                try {
                                    throw e;
                                } finally {
                                    CloseSupport.closeFinally(exifStream, e);
                                }
                            }
                            exifStream.close();
                        }
                        // output is set together with exif, so exif is non-null inside this block.
                        if (output != null) {
                            // Orientation 3 rotates by 180°, 6 by 90° and 8 by 270°, each into a
                            // filtered copy of the full bitmap. Any other value keeps the bitmap
                            // as decoded.
                            int orientation = exif.getOrientation();
                            Matrix matrix = new Matrix();
                            if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                                matrix.postRotate(180.0F);
                                output = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                                NullChecks.checkExpression("createBitmap(...)", output);
                                return output;
                            }
                            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                                matrix.postRotate(90.0F);
                                output = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                                NullChecks.checkExpression("createBitmap(...)", output);
                                return output;
                            }
                            if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                                matrix.postRotate(270.0F);
                                output = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                                NullChecks.checkExpression("createBitmap(...)", output);
                                return output;
                            }
                        }
                        output = bitmap;
                    }
                    return output;
                }
                // Kind 4 applies the captured function to the snapshot receiver and returns Unit;
                // the function's own result is dropped.
                case 4: {
                    ResultSupport.throwOnFailure(result);
                    ((Function1) arg).invoke((PrefSnapshot) receiver);
                    return unit;
                }
                case 5: {
                    ResultSupport.throwOnFailure(result);
                    MapController controller = (MapController) receiver;
                    CircleSpec spec = (CircleSpec) arg;
                    controller.getClass();
                    // Defaults are set first; every field except visible and strokePattern is then
                    // replaced from spec, so those two stay true and null.
                    CircleShape shape = new CircleShape();
                    shape.center = null;
                    shape.radius = 0.0D;
                    shape.strokeWidth = 10.0F;
                    shape.strokeColor = Color.BLACK;
                    shape.fillColor = 0;
                    shape.zIndex = 0.0F;
                    shape.visible = true;
                    shape.clickable = false;
                    shape.strokePattern = null;
                    shape.fillColor = spec.fillColor;
                    shape.strokeColor = spec.strokeColor;
                    shape.strokeWidth = spec.strokeWidth;
                    shape.zIndex = spec.zIndex;
                    shape.clickable = spec.clickable;
                    shape.radius = spec.radius;
                    LatLng center = spec.center;
                    com.google.android.gms.common.internal.e0_2.h("center must not be null.", center);
                    shape.center = center;
                    return shape;
                }
                case 6: {
                    ResultSupport.throwOnFailure(result);
                    MapController controller = (MapController) receiver;
                    PolygonSpec spec = (PolygonSpec) arg;
                    controller.getClass();
                    PolygonShape shape = new PolygonShape();
                    // Style fields are copied straight from spec; the rings of spec.shapes are
                    // processed below.
                    shape.fillColor = spec.fillColor;
                    shape.strokeColor = spec.strokeColor;
                    shape.strokeWidth = spec.strokeWidth;
                    shape.zIndex = spec.zIndex;
                    shape.clickable = spec.clickable;
                    shape.geodesic = spec.geodesic;
                    // Example: shapes [[p1, p2, p3], [h1, h2, h3]] gives points p1 to p3 and one
                    // hole of h1 to h3. An empty shapes list gives a polygon with no points.
                    Iterator shapes = spec.shapes.iterator();

                    // the first list is the outline, every later one a hole
                    while (shapes.hasNext()) {
                        Iterable points = (List) shapes.next();
                        if (index == 0) {
                            for (LatLng point : (Iterable<LatLng>) points) {
                                com.google.android.gms.common.internal.e0_2.h("point must not be null.", point);
                                shape.points.add(point);
                            }
                        } else {
                            // Each hole gets its own new list of points, and the lists are added
                            // in spec order.
                            com.google.android.gms.common.internal.e0_2.h("points must not be null.", points);
                            ArrayList hole = new ArrayList<>();
                            for (LatLng point : (Iterable<LatLng>) points) {
                                hole.add(point);
                            }
                            shape.holes.add(hole);
                        }

                        ++index;
                    }

                    return shape;
                }
                case 7: {
                    ResultSupport.throwOnFailure(result);
                    MapController controller = (MapController) receiver;
                    PolylineSpec spec = (PolylineSpec) arg;
                    controller.getClass();
                    PolylineShape shape = new PolylineShape();
                    // Width is scaled by the controller's display density; for example, width 4 at
                    // density 2.5 becomes 10.
                    shape.width = spec.width * controller.config.density;
                    shape.color = spec.color;
                    shape.geodesic = spec.geodesic;
                    shape.zIndex = spec.zIndex;
                    shape.clickable = spec.clickable;
                    Iterator points = spec.points.iterator();

                    while (points.hasNext()) {
                        LatLng point = (LatLng) points.next();
                        // Points are appended in spec order, so the line is drawn in that order.
                        List shapePoints = shape.points;
                        com.google.android.gms.common.internal.e0_2.h("point must not be null.", shapePoints);
                        shapePoints.add(point);
                    }

                    Iterator spans = spec.spans.iterator();

                    while (spans.hasNext()) {
                        SpanSpec span = (SpanSpec) spans.next();
                        Double segments = span.segments;
                        int color = span.color;
                        List shapeSpans = shape.spans;
                        // A span with segments uses the two-argument ColorSpan; one without
                        // segments uses the color-only constructor.
                        if (segments != null) {
                            shapeSpans.add(new ColorSpan(color, segments.doubleValue()));
                        } else {
                            shapeSpans.add(new ColorSpan(color));
                        }
                    }

                    return shape;
                }
                case 8: {
                    ResultSupport.throwOnFailure(result);
                    MapController controller = (MapController) receiver;
                    // The view's bounds give the offset between the incoming coordinates and the
                    // map view's own.
                    Rect rect = controller.getViewBounds();
                    int top = rect.top;
                    int left = rect.left;
                    MotionEvent event = (MotionEvent) arg;
                    // This changes the passed event in place. Example: a touch at (500, 800) with
                    // bounds left 0 and top 200 becomes (500, 600) before dispatch.
                    event.setLocation(event.getX() - left, event.getY() - top);
                    controller.mapView.dispatchTouchEvent(event);
                    return unit;
                }
                case 9: {
                    ResultSupport.throwOnFailure(result);
                    MapHandle map = ((MapController) receiver).map;
                    Integer mapType;
                    if (map != null) {
                        int readInt;
                        try {
                            // Reads the map type from the delegate through a binder transaction
                            // with code 15, then reads one int from the reply parcel.
                            RemoteProxy proxy = (MapDelegateProxy) map.delegate;
                            Parcel parcel = proxy.transact(15, proxy.obtainData());
                            readInt = parcel.readInt();
                            parcel.recycle();
                        } catch (RemoteException e) {
                            // The checked RemoteException is wrapped in the unchecked
                            // RuntimeRemoteException.
                            throw new RuntimeRemoteException(e);
                        }
                        mapType = new Integer(readInt);
                    } else {
                        mapType = null;
                    }

                    // The name defaults to Normal: 0 gives None, 2 Satellite, 3 Terrain and 4
                    // Hybrid, while 1, any other number or a missing map stays Normal. Example: 4
                    // gives Hybrid and 7 gives Normal. The name then goes to the callback with
                    // null as its second argument.
                    String typeName = "Normal";
                    if (mapType == null || mapType.intValue() != 1) {
                        if (mapType == null || mapType.intValue() != 4) {
                            if (mapType == null || mapType.intValue() != 2) {
                                if (mapType == null || mapType.intValue() != 3) {
                                    if (mapType != null && mapType.intValue() == 0) {
                                        typeName = "None";
                                    }
                                } else {
                                    typeName = "Terrain";
                                }
                            } else {
                                typeName = "Satellite";
                            }
                        } else {
                            typeName = "Hybrid";
                        }
                    }

                    ((ResultCallback) arg).invoke(typeName, null);
                    return unit;
                }
                case 10: {
                    ResultSupport.throwOnFailure(result);
                    MapHandle map = ((MapController) receiver).map;
                    if (map != null) {
                        // Each step can be null: a missing map, region or bounds all fall through
                        // to the exception below.
                        VisibleArea area = map.getProjection().getVisibleRegion();
                        if (area != null) {
                            LatLngBounds bounds = area.bounds;
                            if (bounds != null) {
                                // The bounds are converted to a JSObject and resolve the plugin
                                // call. Only this path returns normally.
                                JSObject object = com.bumptech.glide.d_2.f(bounds);
                                ((PluginCall) arg).resolve(object);
                                return unit;
                            }
                        }
                    }

                    // Reached whenever no bounds are available; the exception carries an empty
                    // message.
                    throw new MapUnavailableException("");
                }
                default: {
                    ResultSupport.throwOnFailure(result);
                    CoroutineScope scope = (CoroutineScope) receiver;
                    throw null;
                }
            }
        } catch (Throwable thrown) {
            // Lets checked exceptions from the bodies, such as IOException from close, leave
            // invokeSuspend, which declares none.
            throw sneakyThrow(thrown);
        }
    }

    // rethrows any throwable, checked ones included, without wrapping it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown unchanged. The
        // RuntimeException return type exists only so that callers can write throw in front of the
        // call.
        throw (T) thrown;
    }
}
