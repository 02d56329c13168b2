/*
 * Copies the GameRequest objects stored under the "requests" key of a Bundle into a new list.
 */
package com.google.android.gms.games.internal.a;

import android.os.Bundle;

import com.google.android.gms.games.request.GameRequest;

import java.util.ArrayList;

public final class RequestsImpl implements com.google.android.gms.games.request.Requests {

    @Override
    public final ArrayList<GameRequest> getGameRequestsFromBundle(Bundle bundle) {
        ArrayList<GameRequest> requests = new ArrayList<>();
        // A null bundle or a missing key gives an empty list, never null.
        if(bundle != null && bundle.containsKey("requests")) {
            ArrayList stored = (ArrayList)bundle.get("requests");
            int size = stored.size();
            int index = 0;
            while(index < size)  {
                // Each element is cast to GameRequest, so a foreign element throws
                // ClassCastException, and the order is kept.
                requests.add((GameRequest)stored.get(index));
                index++;
            }
            return requests;
        } else {
            return requests;
        }
    }
}
