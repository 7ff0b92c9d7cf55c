/*
 * Checks Security.verifyPurchase with a fresh RSA key pair: a SHA1withRSA signature of the exact
 * JSON record passes, while altered data, a foreign signature or an empty one fails. The key
 * constant in MyBillingConstants must instead make the check throw IOException.
 */
package garlaria.subscription;

import android.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Robolectric lets android.util.Base64 run on the JVM for this test.
 */
@RunWith(RobolectricTestRunner.class)
public class SecurityTest {

    @Test
    public void onlyTheKeysSignatureOfTheExactDataPasses() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        KeyPair pair = generator.generateKeyPair();
        // The public key is X.509-encoded and turned into unwrapped Base64, the form
        // verifyPurchase takes as its key.
        String key = Base64.encodeToString(pair.getPublic().getEncoded(), Base64.NO_WRAP);
        String data = "{\"productId\":\"coins_one\",\"purchaseToken\":\"t\",\"purchaseState\":0}";
        Signature signer = Signature.getInstance("SHA1withRSA");
        signer.initSign(pair.getPrivate());
        signer.update(data.getBytes(StandardCharsets.UTF_8));
        String signature = Base64.encodeToString(signer.sign(), Base64.NO_WRAP);

        assertTrue(Security.verifyPurchase(key, data, signature));
        // Changing the product id keeps the JSON valid, but the bytes no longer match the ones
        // that were signed.
        assertFalse(Security.verifyPurchase(key, data.replace("coins_one", "coins_three"), signature));
        assertFalse(Security.verifyPurchase(key, data, "bm90IGEgc2lnbmF0dXJl"));
        assertFalse(Security.verifyPurchase(key, data, ""));
    }

    @Test(expected = IOException.class)
    public void aKeyThatCannotBeReadThrows() throws Exception {
        Security.verifyPurchase(MyBillingConstants.BASE_64_ENCODED_PUBLIC_KEY, "{}", "c2lnbmF0dXJl");
    }
}
