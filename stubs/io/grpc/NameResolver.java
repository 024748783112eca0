// Stand-in for gRPC NameResolver's result types.
package io.grpc;

import java.util.List;

public abstract class NameResolver {
    public static final class ConfigOrError {
        public final Object config;
        public final Status error;

        /**
         * Both fields or neither may be set here; gRPC's factories allow exactly one.
         */
        public ConfigOrError(Object config, Status error) {
            this.config = config;
            this.error = error;
        }
    }

    public static final class ResolutionResult {
        public final List addresses;
        public final Attributes attributes;
        public final ConfigOrError serviceConfig;

        public ResolutionResult(List addresses, Attributes attributes, ConfigOrError serviceConfig) {
            this.addresses = addresses;
            this.attributes = attributes;
            this.serviceConfig = serviceConfig;
        }
    }
}
