// Stand-in for gRPC Status: a code (b), a description (c) and a cause (d).
package io.grpc;

public final class Status {
    public static final Status OK = new Status("OK", null, null);
    public static final Status UNAVAILABLE = new Status("UNAVAILABLE", null, null);
    // DEADLINE_EXCEEDED
    public static final Status h = new Status("DEADLINE_EXCEEDED", null, null);
    public final String b;
    public final String c;
    public final Throwable d;

    private Status(String code, String description, Throwable cause) {
        this.b = code;
        this.c = description;
        this.d = cause;
    }

    public Status withDescription(String description) {
        return new Status(b, description, d);
    }

    public Status withCause(Throwable cause) {
        return new Status(b, c, cause);
    }

    public boolean isOk() {
        return this == OK || "OK".equals(b);
    }

    @Override
    public String toString() {
        // The cause prints by its toString; gRPC's Status prints the cause's full stack trace.
        return "Status{code=" + b + ", description=" + c + ", cause=" + d + "}";
    }
}
