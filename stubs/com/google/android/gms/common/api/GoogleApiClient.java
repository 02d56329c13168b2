// Stands in for Play Services' API client: no Play Services connect here.
package com.google.android.gms.common.api;

public interface GoogleApiClient {
}
