// Stand-in for the IronSource ad network SDK (com.ironsource.mediationsdk), which no reachable
// registry serves: only the members this app calls. See README.md, "Stand-ins".
package com.ironsource.mediationsdk.logger;

public class IronSourceError {
    private final int code;
    private final String message;

    public IronSourceError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return code + ": " + message;
    }
}
