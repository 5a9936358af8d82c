// Stand-in for Play services' Result: the marker type of results handed to a ResultCallback.
package com.google.android.gms.common.api;

public interface Result {
}
