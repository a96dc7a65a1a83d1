// Stand-in for the MoPub SDK's MediationSettings (the ad service is not rebuilt here): a marker
// for per-network settings, none of which exist here.
package com.mopub.common;

public interface MediationSettings {
}
