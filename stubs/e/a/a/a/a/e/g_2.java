// Stand-in for a Crashlytics pinned key store (not served): a KeyStore loaded from a stream and password.
package e.a.a.a.a.e;

import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.KeyStoreException;

public class g_2 {

    private final KeyStore keyStore;

    /** Loads and closes the stream. Uses "BKS" (Android's type), else the platform default type. */
    public g_2(InputStream stream, String password) {
        try {
            KeyStore store;
            try {
                store = KeyStore.getInstance("BKS");
            } catch (KeyStoreException e) {
                store = KeyStore.getInstance(KeyStore.getDefaultType());
            }
            try {
                store.load(stream, password == null ? null : password.toCharArray());
            } finally {
                if (stream != null) {
                    stream.close();
                }
            }
            keyStore = store;
        } catch (GeneralSecurityException | IOException e) {
            throw new IllegalStateException("Could not load key store", e);
        }
    }

    public KeyStore getKeyStore() {
        return keyStore;
    }
}
