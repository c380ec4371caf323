package com.fenvetor.rdg.services.licensefile;

import com.fenvetor.rdg.services.licenseserver.LicenseCheckResponse;
import com.fenvetor.rdg.services.licenseserver.LicenseWsClient;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.File;
import java.time.LocalDate;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Reads the license file in the user data dir, and registers license keys online.
 * <p>
 * The license file is written only by {@link #checkOnline(String)}, when the license web service said the key is
 * valid: it holds the key, and the service decides again on each check whether it is (still) valid.
 */
public class LicenseChecker {
    private static final Logger log = LogManager.getLogger(LicenseChecker.class);

    private final ObjectMapper mapper = new ObjectMapper();
    private final File licenseFile;
    private final LicenseWsClient wsClient;

    public LicenseChecker(String userDataDir, LicenseWsClient wsClient) {
        this.licenseFile = new File(userDataDir, "license.json");
        this.wsClient = wsClient;
    }

    public File getLicenseFile() {
        return licenseFile;
    }

    /**
     * @return the license of the key stored in the license file, as the license web service answers for it now; an
     * invalid license if there is no (readable) file or the service cannot be reached.
     */
    public License checkLicense() {
        if (!licenseFile.isFile()) {
            // With no file, the service is not called and the license has no key.
            return new License(null, false, null);
        }
        String key = null;
        try {
            // If the "key" field is missing, the key becomes null, and the client then sends an
            // empty key.
            key = mapper.readTree(licenseFile).path("key").asText(null);
            License license = toLicense(key, wsClient.checkLicense(key));
            log.info("License of the key in {}: {}", licenseFile, license);
            return license;
        } catch (Exception e) {
            log.warn("Cannot check the license of file " + licenseFile, e);
            // The key is kept if it was read before the failure, so callers can still show it.
            return new License(key, false, null);
        }
    }

    /**
     * Asks the license web service whether the key is valid; stores it in the license file if so.
     */
    public License checkOnline(String key) throws Exception {
        LicenseCheckResponse response = wsClient.checkLicense(key);
        log.info("License web service answer for key {}: {}", key, response);
        License license = toLicense(key, response);
        // The file is written on the service's own valid flag. A key the service accepts but whose
        // expiration date has passed is still stored, while the returned License is invalid.
        if (response.isValid()) {
            // Overwrites the file with an object holding only the key.
            mapper.writerWithDefaultPrettyPrinter().writeValue(licenseFile, mapper.createObjectNode().put("key", key));
        }
        return license;
    }

    private static License toLicense(String key, LicenseCheckResponse response) {
        // Parses ISO yyyy-MM-dd. A malformed date throws DateTimeParseException: checkLicense
        // turns it into an invalid license, while checkOnline passes it to the caller.
        LocalDate expirationDate = response == null || response.getExpirationDate() == null ? null
                : LocalDate.parse(response.getExpirationDate());
        // A license is still valid on its expiration date and invalid from the next day.
        boolean valid = response != null && response.isValid()
                && (expirationDate == null || !expirationDate.isBefore(LocalDate.now()));
        return new License(key, valid, expirationDate);
    }
}
