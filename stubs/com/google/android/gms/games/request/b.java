// Stands in for Play Services: reading game requests out of a bundle.
package com.google.android.gms.games.request;

public interface b {
    java.util.ArrayList<GameRequest> a(android.os.Bundle bundle);
}
