// Stand-in for Play services' Api: a token naming an API handed to GoogleApiClient.Builder.addApi.
package com.google.android.gms.common.api;

public final class Api {
}
