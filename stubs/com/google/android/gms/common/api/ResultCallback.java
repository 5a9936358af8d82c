// Stand-in for Play services' ResultCallback: receives a Result.
package com.google.android.gms.common.api;

public interface ResultCallback<R extends Result> {
    void onResult(R result);
}
