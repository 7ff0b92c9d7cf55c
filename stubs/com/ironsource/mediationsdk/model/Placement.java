// Stand-in for the IronSource ad network SDK (com.ironsource.mediationsdk), which no reachable
// registry serves: only the members this app calls. See README.md, "Stand-ins".
package com.ironsource.mediationsdk.model;

public class Placement {
    private final String name;

    public Placement(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
