/*
 * Adds a batch of overlay entries to the map by kind. Each entry's options are built on the IO
 * dispatcher, and the object is then added on the caller's context. Each added object is keyed by
 * its id in the manager's matching registry and its id is appended to resultIds; the callback gets
 * that list once the whole batch is done. Entries are handled one at a time, in list order.
 */
package maps.overlay

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

/**
 * Adds circles (kind 0), cluster entries (kind 1), polygons (kind 2) or polylines (any other kind)
 * to the map and reports the ids of the added map objects through [callback].
 */
class OverlayAddCoroutine(
    private val items: ArrayList<Any>,
    private val callback: (Result<List<String>>) -> Unit,
    private val resultIds: ArrayList<String>,
    private val manager: OverlayManager,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    /**
     * Any kind outside 0 to 2, such as 3 or -1, goes to the polyline branch, so items must match
     * the kind or the cast in that branch throws ClassCastException.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> runCircles()
            1 -> runClusterEntries()
            2 -> runPolygons()
            else -> runPolylines()
        }
    }

    private suspend fun runCircles() {
        val iterator = items.iterator()
        while (iterator.hasNext()) {
            val entry = iterator.next() as CircleEntry
            // Options are computed in a fresh IO scope and awaited at once, so each entry waits
            // for its own options before the next one starts.
            val options = CoroutineScope(Dispatchers.IO).async { manager.circleOptions(entry) }
            val circle = manager.map?.addCircle(options.await())
            circle?.tag = entry.key
            entry.circle = circle
            // The map must be set here, because the id is read with !! and becomes the registry
            // key.
            manager.circles[circle!!.id] = entry
            resultIds.add(circle.id)
        }
        // resultIds is the list passed in, so the new ids land after anything it already held.
        callback(Result.success(resultIds))
    }

    private suspend fun runClusterEntries() {
        val iterator = items.iterator()
        while (iterator.hasNext()) {
            val entry = iterator.next() as ClusterEntry
            val options = CoroutineScope(Dispatchers.IO).async { manager.clusterEntryOptions(entry) }
            val overlay = manager.map?.l(options.await())
            entry.overlay = overlay
            // A null overlay keeps the entry out of the registry and the result ids, yet the entry
            // stays in items for the batch below.
            if (overlay != null) {
                if (manager.clusterManager != null) {
                    overlay.e()
                }
                manager.clusterEntries[overlay.id] = entry
                resultIds.add(overlay.id)
            }
        }
        val clusterManager = manager.clusterManager
        if (clusterManager != null) {
            // Hand all entries to the cluster manager in one batch, then recluster.
            val algorithm = clusterManager.s
            algorithm.c()
            // The finally block runs algorithm.e() even if the batch call throws.
            try {
                algorithm.q.f(items)
            } finally {
                algorithm.e()
            }
            manager.clusterManager?.c()
        }
        callback(Result.success(resultIds))
    }

    private suspend fun runPolygons() {
        val iterator = items.iterator()
        while (iterator.hasNext()) {
            val entry = iterator.next() as PolygonEntry
            val options = CoroutineScope(Dispatchers.IO).async { manager.polygonOptions(entry) }
            val polygon = manager.map?.addPolygon(options.await())
            polygon?.tag = entry.key
            entry.polygon = polygon
            manager.polygons[polygon!!.id] = entry
            resultIds.add(polygon.id)
        }
        callback(Result.success(resultIds))
    }

    private suspend fun runPolylines() {
        val iterator = items.iterator()
        while (iterator.hasNext()) {
            val entry = iterator.next() as PolylineEntry
            val options = CoroutineScope(Dispatchers.IO).async { manager.polylineOptions(entry) }
            val polyline = manager.map?.addPolyline(options.await())
            polyline?.tag = entry.key
            entry.polyline = polyline
            manager.polylines[polyline!!.id] = entry
            resultIds.add(polyline.id)
        }
        callback(Result.success(resultIds))
    }
}
