// Stand-in for protobuf's ExtensionRegistryLite: an empty registry, no extensions known.
package com.google.protobuf;

public final class p_2 {
}
