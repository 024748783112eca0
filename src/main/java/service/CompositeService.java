/*
 * A service assembled from four sources, two parts and an event dispatcher.
 */
package service;

import events.EventDispatcher;

import provider.Source;

public class CompositeService {
    public final Source[] sources;
    public final ServicePart[] parts;
    public final EventDispatcher dispatcher;

    public CompositeService(Source first, Source second, Source third, Source fourth,
                            ServicePart fifth, ServicePart sixth, EventDispatcher seventh) {
        this.sources = new Source[]{first, second, third, fourth};
        this.parts = new ServicePart[]{fifth, sixth};
        this.dispatcher = seventh;
    }
}
