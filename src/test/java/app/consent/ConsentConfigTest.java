/*
 * Checks under Robolectric that a ConsentConfig built for the application is allowed only on an
 * emulator. A release fingerprint with a phone model and product is refused. Switching just the
 * fingerprint to a generic SDK one allows it.
 */
package app.consent;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
public class ConsentConfigTest {
    @Test
    public void allowedOnlyOnAnEmulator() {
        // The same builder is built twice, so the Build values must be read when build runs, not
        // when the builder is made.
        ConsentConfig.Builder builder = new ConsentConfig.Builder(RuntimeEnvironment.getApplication());
        ShadowBuild.setFingerprint("release-keys/device");
        ShadowBuild.setModel("Phone");
        ShadowBuild.setProduct("phone");
        assertFalse(builder.build().isAllowed());
        ShadowBuild.setFingerprint("generic/sdk_gphone64");
        assertTrue(builder.build().isAllowed());
    }
}
