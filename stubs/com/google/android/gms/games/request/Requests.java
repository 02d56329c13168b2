// Stands in for Play Services: reading game requests out of a bundle.
package com.google.android.gms.games.request;

public interface Requests {
    java.util.ArrayList<GameRequest> getGameRequestsFromBundle(android.os.Bundle bundle);
}
