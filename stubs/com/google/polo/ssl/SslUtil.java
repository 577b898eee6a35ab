// Stand-in for polo's SslUtil (which uses BouncyCastle): builds the self-signed X.509 v3 identity certificate
// with plain DER encoding and java.security.Signature.
package com.google.polo.ssl;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.Signature;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class SslUtil {
    private static final byte[] SHA256_RSA = {0x30, 0x0d, 0x06, 0x09, 0x2a, (byte) 0x86, 0x48, (byte) 0x86, (byte) 0xf7, 0x0d, 1, 1, 0x0b, 0x05, 0};

    /** dn is "CN=value"; the certificate is valid from now for ten years. */
    public static X509Certificate generateX509V3Certificate(KeyPair keyPair, String dn) throws GeneralSecurityException {
        // Only a single common name is kept, so any text after "CN=" becomes part of it, whereas
        // polo's version parses dn as a full X.500 name.
        String cn = dn.startsWith("CN=") ? dn.substring(3) : dn;
        byte[] name = der(0x30, der(0x31, der(0x30, cat(new byte[]{0x06, 0x03, 0x55, 0x04, 0x03},
                der(0x0c, cn.getBytes(StandardCharsets.UTF_8))))));
        long now = System.currentTimeMillis();
        byte[] tbs = der(0x30, cat(der(0xa0, der(0x02, new byte[]{2})),
                der(0x02, BigInteger.valueOf(now).toByteArray()), SHA256_RSA, name,
                der(0x30, cat(time(now), time(now + 3650L * 24 * 3600 * 1000))), name,
                keyPair.getPublic().getEncoded()));
        Signature signature = Signature.getInstance("SHA256withRSA");
        signature.initSign(keyPair.getPrivate());
        signature.update(tbs);
        byte[] cert = der(0x30, cat(tbs, SHA256_RSA, der(0x03, cat(new byte[]{0}, signature.sign()))));
        return (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(cert));
    }

    private static byte[] time(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("yyMMddHHmmss'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return der(0x17, format.format(new Date(millis)).getBytes(StandardCharsets.US_ASCII));
    }

    private static byte[] der(int tag, byte[] content) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(tag);
        int length = content.length;
        if (length < 0x80) {
            out.write(length);
        } else {
            byte[] digits = BigInteger.valueOf(length).toByteArray();
            int start = digits[0] == 0 ? 1 : 0;
            out.write(0x80 | (digits.length - start));
            out.write(digits, start, digits.length - start);
        }
        out.write(content, 0, length);
        return out.toByteArray();
    }

    private static byte[] cat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] part : parts) out.write(part, 0, part.length);
        return out.toByteArray();
    }
}
