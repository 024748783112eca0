// Stand-in for the Cordova plug-in that owns a map view; the stand-in lifecycle only holds it.
package org.apache.cordova;

public class a0_2 {
}
