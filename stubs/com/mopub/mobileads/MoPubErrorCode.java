// Stand-in for the MoPub SDK's MoPubErrorCode (the ad service is not rebuilt here): only the
// answer this stand-in gives.
package com.mopub.mobileads;

public enum MoPubErrorCode {
    NO_FILL
}
