// Stand-in for the IronSource ad network SDK (com.ironsource.mediationsdk), which no reachable
// registry serves: only the members this app calls. See README.md, "Stand-ins".
package com.ironsource.mediationsdk.impressionData;

public class ImpressionData {
    private final String adUnit, adNetwork, instanceName;
    private final Double revenue;

    public ImpressionData(String adUnit, String adNetwork, String instanceName, Double revenue) {
        this.adUnit = adUnit;
        this.adNetwork = adNetwork;
        this.instanceName = instanceName;
        this.revenue = revenue;
    }

    public String getAdUnit() { return adUnit; }
    public String getAdNetwork() { return adNetwork; }
    public String getInstanceName() { return instanceName; }
    public Double getRevenue() { return revenue; }
}
