// Stand-in for Firebase Remote Config's personalization logger, with no members called.
package com.google.firebase.remoteconfig.internal;

public class Personalization {
}
