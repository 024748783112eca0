// Stand-in for the renderer's map objects (circle, polygon, polyline, marker): a shape delegate that
// keeps its id, tag and the options it was added with, and answers id (2), a circle's centre (4) and
// radius (6), and the tag (24 on a circle, 28 on the others).
package com.google.android.gms.maps.model;

import android.os.Parcel;

import dynamic.ObjectHolder;

import mapsbinder.BinderStub;
import mapsrenderer.RendererMap;
import mapshapes.CircleShape;

public class MapOverlay extends BinderStub {
    private final RendererMap map;
    private final String id;
    public final Object options;
    private Object tag;

    public MapOverlay(RendererMap map, String id, String kind, Object options) {
        super("com.google.android.gms.maps.model.internal.I" + kind + "Delegate", 3);
        this.map = map;
        this.id = id;
        this.options = options;
    }

    public String getId() {
        return id;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    /** Removes the object from the map (a clustered marker is drawn by the cluster manager instead). */
    public void e() {
        map.overlays.remove(this);
    }

    @Override
    public boolean dispatchTransaction(int code, Parcel data, Parcel reply) {
        CircleShape circle = options instanceof CircleShape ? (CircleShape) options : null;
        if (code == 2) {
            reply.writeNoException();
            reply.writeString(id);
        } else if (code == (circle != null ? 24 : 28)) {
            reply.writeNoException();
            reply.writeStrongBinder(new ObjectHolder(tag));
        } else if (circle != null && code == 4) {
            reply.writeNoException();
            reply.writeInt(1);
            circle.center.writeToParcel(reply, 0);
        } else if (circle != null && code == 6) {
            reply.writeNoException();
            reply.writeDouble(circle.radius);
        } else {
            return false;
        }
        return true;
    }
}
