/*
 * Checks how LicenseChecker treats a key that the local licence server started by
 * TestEnv.licenseServer refuses. The test covers both the online check of a typed key and the
 * check of a key read from the licence file in the user directory. The @TempDir field belongs to
 * each test instance, so each test gets its own empty user directory and a file written in one
 * test never reaches the other.
 */
package com.fenvetor.rdg.services.licensefile;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.fenvetor.rdg.TestEnv;
import com.fenvetor.rdg.services.licenseserver.LicenseWsClient;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The licence checks against the licence-server stand-in, which refuses every key. */
class LicenseCheckerTest {

    private static String wsUrl;

    @TempDir
    Path userDir;

    @BeforeAll
    static void startLicenseServer() throws Exception {
        wsUrl = "http://127.0.0.1:" + TestEnv.licenseServer();
    }

    @Test
    void checkOnlineOfRefusedKeyIsInvalidAndWritesNoFile() throws Exception {
        LicenseChecker checker = new LicenseChecker(userDir.toString(), new LicenseWsClient(wsUrl));

        License license = checker.checkOnline("AAAA-BBBB-CCCC-DDDD-EEEE-FFFF");

        // The refused key stays on the licence, while the licence is marked invalid.
        assertFalse(license.isValid());
        assertEquals("AAAA-BBBB-CCCC-DDDD-EEEE-FFFF", license.getKey());
        // An online check with a refused key must not create the licence file.
        assertFalse(checker.getLicenseFile().exists());
    }

    @Test
    void checkLicenseIsInvalidWithoutFileAndWithRefusedKeyInFile() throws Exception {
        LicenseChecker checker = new LicenseChecker(userDir.toString(), new LicenseWsClient(wsUrl));

        // With no licence file at all, checkLicense returns an invalid licence of type
        // "Unregistered".
        License none = checker.checkLicense();
        assertFalse(none.isValid());
        assertEquals("Unregistered", none.getType().getLabel());

        // a key file whose key the server refuses: the server decides, not the file
        Files.writeString(checker.getLicenseFile().toPath(), "{\"key\": \"AAAA-BBBB-CCCC-DDDD-EEEE-FFFF\"}");
        // The key is read from the file and sent to the server. The refusal keeps the key, but the
        // licence stays invalid and "Unregistered".
        License refused = checker.checkLicense();
        assertFalse(refused.isValid());
        assertEquals("AAAA-BBBB-CCCC-DDDD-EEEE-FFFF", refused.getKey());
        assertEquals("Unregistered", refused.getType().getLabel());
    }
}
