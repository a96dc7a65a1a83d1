// Stand-in for a Crashlytics pinning trust manager (not served): trusts server chains the key store trusts
// and, when pins are given, that hold a pinned public key.
package e.a.a.a.a.e;

import com.crashlytics.android.core.CrashlyticsPinningInfoProvider;

import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class f_2 implements X509TrustManager {

    private final X509TrustManager trustManager;
    private final List<String> pins;

    public f_2(g_2 keyStore, CrashlyticsPinningInfoProvider pinningInfo)
            throws NoSuchAlgorithmException, KeyManagementException {
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        try {
            factory.init(keyStore.getKeyStore());
        } catch (KeyStoreException e) {
            throw new KeyManagementException(e);
        }
        X509TrustManager found = null;
        for (TrustManager manager : factory.getTrustManagers()) {
            if (manager instanceof X509TrustManager) {
                found = (X509TrustManager) manager;
                break;
            }
        }
        if (found == null) {
            throw new KeyManagementException("No X509TrustManager for the key store");
        }
        trustManager = found;
        String[] given = pinningInfo.getPins();
        pins = given == null ? Arrays.<String>asList() : Arrays.asList(given);
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        throw new CertificateException("Client certificates not supported");
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        trustManager.checkServerTrusted(chain, authType);
        if (pins.isEmpty()) {
            return;
        }
        for (X509Certificate certificate : chain) {
            if (pins.contains(sha1Hex(certificate.getPublicKey().getEncoded()))) {
                return;
            }
        }
        throw new CertificateException("No pinned public key in the server chain");
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return trustManager.getAcceptedIssuers();
    }

    private static String sha1Hex(byte[] data) throws CertificateException {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(data)) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new CertificateException(e);
        }
    }
}
