// Stand-in for Crashlytics' CrashlyticsPinningInfoProvider (not served): the trusted key store stream,
// its password and the accepted public key pins.
package com.crashlytics.android.core;

import java.io.InputStream;

public class CrashlyticsPinningInfoProvider {

    private final InputStream keyStoreStream;
    private final String keyStorePassword;
    private final String[] pins;

    /** pins are lowercase hex SHA-1 hashes of encoded public keys; an empty array accepts any key. */
    public CrashlyticsPinningInfoProvider(InputStream keyStoreStream, String keyStorePassword, String[] pins) {
        this.keyStoreStream = keyStoreStream;
        this.keyStorePassword = keyStorePassword;
        this.pins = pins;
    }

    public InputStream getKeyStoreStream() {
        return keyStoreStream;
    }

    public String getKeyStorePassword() {
        return keyStorePassword;
    }

    public String[] getPins() {
        return pins;
    }
}
