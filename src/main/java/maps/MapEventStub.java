/*
 * Receives map callbacks over Binder and forwards them to the owning controller's plugin as named
 * events with JSON payloads. The type chosen at construction fixes both the interface descriptor
 * passed to the base stub and which branch of dispatchTransaction handles calls. Each branch acts
 * only on transaction code 1: it reads its arguments from the data parcel, builds a JSObject
 * starting with the owner's mapId, calls plugin.notify, writes a success header to the reply and
 * returns true. The camera-move branch instead restarts a job kept in owner.cameraJob, and the
 * map-ready branch hands a wrapped map delegate to an asynchronous action.
 */
package maps;

import actions.SuspendAction;

import android.location.Location;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.getcapacitor.JSObject;
import com.google.android.gms.common.internal.e0_2;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.RuntimeRemoteException;

import dispatching.DispatcherHolder;

import dynamic.ObjectHolder;
import dynamic.WrappedObject;

import ipc.BaseProxy;

import mapapi.MapHandle;

import mapdelegates.CircleDelegate;
import mapdelegates.CircleDelegateProxy;
import mapdelegates.MapParcels;
import mapdelegates.PolygonDelegate;
import mapdelegates.PolygonDelegateProxy;
import mapdelegates.PolylineDelegate;
import mapdelegates.PolylineDelegateProxy;

import mapmodel.CircleWrapper;

import mapplugin.ControllerAction;
import mapplugin.MapController;

import mapsbinder.BinderStub;

import mapview.MapDelegateProxy;

import tasks.TaskHandle;
import tasks.Tasks;

public final class MapEventStub extends BinderStub {
    /**
     * Selects both the descriptor and the dispatch branch. Values 1 through 7 match between the
     * two switches; 0 gets the default (map-ready) descriptor but its own branch, while 8 gets its
     * own (map-click) descriptor but the default branch, which handles map clicks.
     */
    public final int type;

    /**
     * Supplies the mapId for every payload, the plugin that receives notify calls, and the
     * cameraJob slot that the camera-move branch replaces.
     */
    public final MapController owner;

    public MapEventStub(MapController owner, int type) {
        // The descriptor comes from a static helper because it is needed in the super call, before
        // the type field is assigned.
        super(descriptorFor(type), 3);
        this.type = type;
        this.owner = owner;
    }

    // Binder interface descriptor for each kind of listener
    private static String descriptorFor(int type) {
        // For example type 3 yields the circle-click descriptor; 0 and any value outside 1 to 8
        // fall to the map-ready descriptor.
        switch (type) {
            default:
                return "com.google.android.gms.maps.internal.IOnMapReadyCallback";
            case 8:
                return "com.google.android.gms.maps.internal.IOnMapClickListener";
            case 7:
                return "com.google.android.gms.maps.internal.IOnCameraMoveListener";
            case 6:
                return "com.google.android.gms.maps.internal.IOnCameraMoveStartedListener";
            case 5:
                return "com.google.android.gms.maps.internal.IOnPolylineClickListener";
            case 4:
                return "com.google.android.gms.maps.internal.IOnPolygonClickListener";
            case 3:
                return "com.google.android.gms.maps.internal.IOnCircleClickListener";
            case 2:
                return "com.google.android.gms.maps.internal.IOnMyLocationClickListener";
            case 1:
                return "com.google.android.gms.maps.internal.IOnMyLocationButtonClickListener";
        }
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply) {
        // Stays false unless the code is 1, so any other transaction code returns false without
        // writing to the reply.
        boolean handled = false;
        switch (this.type) {
            default:
                if (code == 1) {
                    // The default branch serves type 8 and any unlisted type: it reports the
                    // tapped LatLng as onMapClick with mapId, latitude and longitude.
                    LatLng point = MapParcels.readTyped(data, LatLng.CREATOR);
                    // As in every branch that reads arguments, this runs only after the last
                    // argument has been read.
                    MapParcels.enforceNoDataAvail(data);
                    JSObject event = new JSObject();
                    event.put("mapId", this.owner.mapId);
                    event.put("latitude", point.latitude);
                    event.put("longitude", point.longitude);
                    this.owner.plugin.notify("onMapClick", event);
                    // The no-exception header has to precede any reply data, because the caller
                    // reads it first with readException.
                    reply.writeNoException();
                    handled = true;
                }
                return handled;
            case 7:
                if (code == 1) {
                    // Cancel the previous camera job before starting a new one
                    TaskHandle cameraJob = this.owner.cameraJob;
                    // Null before the first camera move, so there is nothing to cancel then.
                    if (cameraJob != null) {
                        cameraJob.cancel(null);
                    }
                    // Storing the new handle lets the next move event cancel it, so during a burst
                    // of moves only the job from the latest event is left uncancelled. Nothing is
                    // read from the data parcel in this branch.
                    this.owner.cameraJob = Tasks.launch(Tasks.scopeOf(DispatcherHolder.dispatcher), null, new ControllerAction(this.owner, null, 3), 3);
                    reply.writeNoException();
                    handled = true;
                }
                return handled;
            case 6:
                if (code == 1) {
                    // The code variable is reused to hold the single int argument the caller
                    // sends.
                    code = data.readInt();
                    MapParcels.enforceNoDataAvail(data);
                    JSObject event = new JSObject();
                    event.put("mapId", this.owner.mapId);
                    // Only an argument of exactly 1 makes isGesture true; for example 2 or 3 give
                    // false.
                    if (code == 1) {
                        code = 1;
                    } else {
                        code = 0;
                    }
                    event.put("isGesture", code != 0);
                    this.owner.plugin.notify("onCameraMoveStarted", event);
                    reply.writeNoException();
                    handled = true;
                }
                return handled;
            case 5:
                if (code == 1) {
                    Object polyline = null;
                    IBinder iBinder = data.readStrongBinder();
                    if (iBinder != null) {
                        // queryLocalInterface returns the object itself when the delegate lives in
                        // this process; otherwise a proxy is built around the remote binder. A
                        // null binder leaves polyline null.
                        IInterface iInterface = iBinder.queryLocalInterface("com.google.android.gms.maps.model.internal.IPolylineDelegate");
                        if (iInterface instanceof PolylineDelegate) {
                            polyline = iInterface;
                        } else {
                            polyline = new PolylineDelegateProxy(iBinder, "com.google.android.gms.maps.model.internal.IPolylineDelegate", 3);
                        }
                    }
                    MapParcels.enforceNoDataAvail(data);
                    e0_2.g(polyline);
                    JSObject event = new JSObject();
                    event.put("mapId", this.owner.mapId);
                    String polylineId;
                    try {
                        BaseProxy proxy = (PolylineDelegateProxy) polyline;
                        // Transaction 2 on the delegate returns the polyline id as a string; the
                        // reply parcel is recycled once read.
                        Parcel parcel = proxy.transactAndReadReply(2, proxy.newRequest());
                        polylineId = parcel.readString();
                        parcel.recycle();
                    } catch (RemoteException remoteException) {
                        // RemoteException is checked, so it is rewrapped as the unchecked
                        // RuntimeRemoteException to leave dispatchTransaction, whose signature
                        // declares no exceptions.
                        throw new RuntimeRemoteException(remoteException);
                    }
                    event.put("polylineId", polylineId);
                    Object tag;
                    try {
                        BaseProxy proxy = (PolylineDelegateProxy) polyline;
                        // Transaction 28 returns a binder wrapping the tag object, which
                        // ObjectHolder unwraps into the value put in the payload.
                        Parcel parcel = proxy.transactAndReadReply(28, proxy.newRequest());
                        WrappedObject wrappedObject = ObjectHolder.asInterface(parcel.readStrongBinder());
                        parcel.recycle();
                        tag = ObjectHolder.unwrap(wrappedObject);
                    } catch (RemoteException remoteException) {
                        throw new RuntimeRemoteException(remoteException);
                    }
                    event.put("tag", tag);
                    // Payload: mapId, polylineId and tag, sent as onPolylineClick.
                    this.owner.plugin.notify("onPolylineClick", event);
                    reply.writeNoException();
                    handled = true;
                }
                return handled;
            case 4:
                if (code == 1) {
                    // Same sequence as the polyline branch with the polygon delegate descriptor:
                    // id by transaction 2, tag by transaction 28, sent as onPolygonClick.
                    Object polygon = null;
                    IBinder iBinder = data.readStrongBinder();
                    if (iBinder != null) {
                        IInterface iInterface = iBinder.queryLocalInterface("com.google.android.gms.maps.model.internal.IPolygonDelegate");
                        if (iInterface instanceof PolygonDelegate) {
                            polygon = iInterface;
                        } else {
                            polygon = new PolygonDelegateProxy(iBinder, "com.google.android.gms.maps.model.internal.IPolygonDelegate", 3);
                        }
                    }
                    MapParcels.enforceNoDataAvail(data);
                    e0_2.g(polygon);
                    JSObject event = new JSObject();
                    event.put("mapId", this.owner.mapId);
                    String polygonId;
                    try {
                        BaseProxy proxy = (PolygonDelegateProxy) polygon;
                        Parcel parcel = proxy.transactAndReadReply(2, proxy.newRequest());
                        polygonId = parcel.readString();
                        parcel.recycle();
                    } catch (RemoteException remoteException) {
                        throw new RuntimeRemoteException(remoteException);
                    }
                    event.put("polygonId", polygonId);
                    Object tag;
                    try {
                        BaseProxy proxy = (PolygonDelegateProxy) polygon;
                        Parcel parcel = proxy.transactAndReadReply(28, proxy.newRequest());
                        WrappedObject wrappedObject = ObjectHolder.asInterface(parcel.readStrongBinder());
                        parcel.recycle();
                        tag = ObjectHolder.unwrap(wrappedObject);
                    } catch (RemoteException remoteException) {
                        throw new RuntimeRemoteException(remoteException);
                    }
                    event.put("tag", tag);
                    this.owner.plugin.notify("onPolygonClick", event);
                    reply.writeNoException();
                    handled = true;
                }
                return handled;
            case 3:
                if (code == 1) {
                    CircleDelegate circleDelegate = null;
                    IBinder iBinder = data.readStrongBinder();
                    if (iBinder != null) {
                        IInterface iInterface = iBinder.queryLocalInterface("com.google.android.gms.maps.model.internal.ICircleDelegate");
                        if (iInterface instanceof CircleDelegate) {
                            circleDelegate = (CircleDelegate) iInterface;
                        } else {
                            circleDelegate = new CircleDelegateProxy(iBinder, "com.google.android.gms.maps.model.internal.ICircleDelegate", 3);
                        }
                    }
                    MapParcels.enforceNoDataAvail(data);
                    // The wrapper is built even when the binder was null; its getId and getCenter
                    // supply id and center, while tag and radius are fetched here directly.
                    CircleWrapper circle = new CircleWrapper(circleDelegate);
                    CircleDelegate delegate = circle.delegate;
                    JSObject event = new JSObject();
                    event.put("mapId", this.owner.mapId);
                    event.put("circleId", circle.getId());
                    Object tag;
                    try {
                        BaseProxy proxy = (CircleDelegateProxy) delegate;
                        // On the circle delegate the tag comes from transaction 24, not 28 as for
                        // polylines and polygons.
                        Parcel parcel = proxy.transactAndReadReply(24, proxy.newRequest());
                        WrappedObject wrappedObject = ObjectHolder.asInterface(parcel.readStrongBinder());
                        parcel.recycle();
                        tag = ObjectHolder.unwrap(wrappedObject);
                    } catch (RemoteException remoteException) {
                        throw new RuntimeRemoteException(remoteException);
                    }
                    event.put("tag", tag);
                    // getCenter is called once per coordinate, so it runs twice here.
                    event.put("latitude", circle.getCenter().latitude);
                    event.put("longitude", circle.getCenter().longitude);
                    double radius;
                    try {
                        BaseProxy proxy = (CircleDelegateProxy) delegate;
                        // Transaction 6 returns the radius as a double.
                        Parcel parcel = proxy.transactAndReadReply(6, proxy.newRequest());
                        radius = parcel.readDouble();
                        parcel.recycle();
                    } catch (RemoteException remoteException) {
                        throw new RuntimeRemoteException(remoteException);
                    }
                    event.put("radius", radius);
                    // Payload: mapId, circleId, tag, latitude, longitude and radius, sent as
                    // onCircleClick.
                    this.owner.plugin.notify("onCircleClick", event);
                    reply.writeNoException();
                    handled = true;
                }
                return handled;
            case 2:
                if (code == 1) {
                    // Only the Location's latitude and longitude reach the payload; its other
                    // fields are dropped.
                    Location location = MapParcels.readTyped(data, Location.CREATOR);
                    MapParcels.enforceNoDataAvail(data);
                    JSObject event = new JSObject();
                    event.put("mapId", this.owner.mapId);
                    event.put("latitude", location.getLatitude());
                    event.put("longitude", location.getLongitude());
                    this.owner.plugin.notify("onMyLocationClick", event);
                    reply.writeNoException();
                    handled = true;
                }
                return handled;
            case 1:
                if (code == 1) {
                    JSObject event = new JSObject();
                    event.put("mapId", this.owner.mapId);
                    // The data parcel is not read; the payload holds only mapId.
                    this.owner.plugin.notify("onMyLocationButtonClick", event);
                    reply.writeNoException();
                    // The click is reported as not consumed
                    reply.writeInt(0);
                    handled = true;
                }
                return handled;
            case 0:
                if (code == 1) {
                    IBinder iBinder = data.readStrongBinder();
                    MapDelegateProxy mapDelegate;
                    if (iBinder == null) {
                        mapDelegate = null;
                    } else {
                        // Same local-or-proxy lookup as the shape branches, here for the map
                        // delegate.
                        IInterface iInterface = iBinder.queryLocalInterface("com.google.android.gms.maps.internal.IGoogleMapDelegate");
                        if (iInterface instanceof MapDelegateProxy) {
                            mapDelegate = (MapDelegateProxy) iInterface;
                        } else {
                            mapDelegate = new MapDelegateProxy(iBinder, "com.google.android.gms.maps.internal.IGoogleMapDelegate", 3);
                        }
                    }
                    MapParcels.enforceNoDataAvail(data);
                    // A null binder still produces a MapHandle, holding a null delegate.
                    MapHandle handle = new MapHandle(mapDelegate);
                    // The action is only submitted, so the reply below is written without waiting
                    // for the map-ready work to finish.
                    Tasks.submit(new SuspendAction(this.owner, handle, null, 12));
                    reply.writeNoException();
                    handled = true;
                }
                return handled;
        }
    }
}
