// Stands in for Play Services: a game request, which the fragments only cast to.
package com.google.android.gms.games.request;

public interface GameRequest {
}
