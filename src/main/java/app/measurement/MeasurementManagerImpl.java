/*
 * Wraps a session object and turns measurement calls into ListenableFutures. getStatus,
 * registerSource and registerTrigger each build a block that holds this manager and its arguments,
 * start it with Scopes.launchAsync on a scope over the background dispatcher, and convert the
 * running job into a future. The caller gets the future back at once. Arguments are checked on the
 * caller's thread before anything starts.
 */
package app.measurement;

import blocks.UriBlock;
import blocks.UriEventBlock;

import concurrency.DispatcherHolder;
import concurrency.Scopes;

import android.net.Uri;
import android.view.InputEvent;

import com.google.common.util.concurrent.ListenableFuture;

import checks.Checks;

import futures.FutureConverters;

import jobs.StatusBlock;

import requests.DeletionRequest;
import requests.WebAppLinksRequest;
import requests.WebSourceRequest;
import requests.WebTriggerRequest;

public final class MeasurementManagerImpl extends MeasurementApi {
    /**
     * Stored as given with no check of its own. Each launched block is handed this manager, not
     * the session directly.
     */
    public final android.support.v4.media.session.a_2 session;

    public MeasurementManagerImpl(android.support.v4.media.session.a_2 session) {
        this.session = session;
    }

    @Override
    public ListenableFuture getStatus() {
        // No argument is needed, so nothing is checked before the work starts. The returned future
        // completes when the background work completes.
        return FutureConverters.converterToFuture(Scopes.launchAsync(Scopes.scopeOf(DispatcherHolder.background), new StatusBlock(this, null, 1)));
    }

    public ListenableFuture registerSource(Uri uri, InputEvent inputEvent) {
        // The uri is checked before launch, so a bad argument is reported here and not inside the
        // future. The input event is passed on unchecked.
        Checks.checkParameter("attributionSource", uri);
        return FutureConverters.converterToFuture(Scopes.launchAsync(Scopes.scopeOf(DispatcherHolder.background), new UriEventBlock(this, uri, inputEvent, null, 7)));
    }

    @Override
    public ListenableFuture registerTrigger(Uri uri) {
        Checks.checkParameter("trigger", uri);
        // Same pattern as registerSource, with only the uri handed to the block.
        return FutureConverters.converterToFuture(Scopes.launchAsync(Scopes.scopeOf(DispatcherHolder.background), new UriBlock(this, uri, null, 13)));
    }

    public ListenableFuture registerWebSource(WebSourceRequest request) {
        Checks.checkParameter("request", request);
        throw null;
    }

    public ListenableFuture registerWebTrigger(WebTriggerRequest request) {
        Checks.checkParameter("request", request);
        throw null;
    }

    public ListenableFuture registerWebAppLinks(WebAppLinksRequest request) {
        Checks.checkParameter("request", request);
        throw null;
    }

    public ListenableFuture deleteRegistrations(DeletionRequest deletionRequest) {
        Checks.checkParameter("deletionRequest", deletionRequest);
        throw null;
    }
}
