// Stand-in for the MoPub SDK's SdkConfiguration (the ad service is not rebuilt here): the ad unit
// id, networks, mediation settings and option maps are accepted and not needed by the stand-in.
package com.mopub.common;

import java.util.List;
import java.util.Map;

public final class SdkConfiguration {
    public SdkConfiguration(String adUnitId, List<String> additionalNetworks,
                            MediationSettings[] mediationSettings,
                            Map<String, String> networkConfigurations,
                            Map<String, String> requestOptions) {
    }
}
