// Stands in for Play Services' data item interface, which the fragments only extend.
package com.google.android.gms.common.data;

public interface c<T> {
}
