/*
 * Sends one GET per check to baseUrl + '/check', with the key as a URL-encoded query parameter,
 * and maps the JSON body to a LicenseCheckResponse. The connection is disconnected after each
 * call, whether reading succeeds or not.
 */
package com.fenvetor.rdg.services.licenseserver;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Objects;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * HTTP client of the license web service: {@code GET <baseUrl>/check?key=<key>} answers a JSON
 * {@link LicenseCheckResponse}.
 */
public class LicenseWsClient {
    private static final Logger log = LogManager.getLogger(LicenseWsClient.class);

    private final ObjectMapper mapper = new ObjectMapper();

    /** base url without forward slash at the end */
    private final String baseUrl;

    public LicenseWsClient(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public LicenseCheckResponse checkLicense(String key) throws Exception {
        // A null key is sent as an empty value; URL encoding turns 'A B' into 'A+B'.
        URL url = new URL(baseUrl + "/check?key=" + URLEncoder.encode(Objects.toString(key, ""), StandardCharsets.UTF_8));
        log.info("Checking license key at {}", baseUrl);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setRequestMethod("GET");
        conn.setRequestProperty("Accept", "application/json");
        // getInputStream throws for HTTP error statuses, so the caller gets an exception rather
        // than a response.
        try (InputStream in = conn.getInputStream()) {
            return mapper.readValue(in, LicenseCheckResponse.class);
        } finally {
            conn.disconnect();
        }
    }
}
