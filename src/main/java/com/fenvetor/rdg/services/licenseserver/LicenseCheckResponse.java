/*
 * JSON body of the license service's answer to a check, filled by Jackson through the no-argument
 * constructor and the setters. JSON fields this class does not declare are ignored instead of
 * failing the read.
 */
package com.fenvetor.rdg.services.licenseserver;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Answer of the license web service to a license key check.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LicenseCheckResponse {
    /**
     * Stays false when the JSON has no valid field, because a missing boolean keeps its default.
     */
    private boolean valid;
    /**
     * Free text from the service; nothing in this class interprets it.
     */
    private String status;
    /** ISO date (yyyy-MM-dd), or null if the license does not expire */
    private String expirationDate;
    private String productRef;

    public boolean isValid() {
        return valid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }

    public String getProductRef() {
        return productRef;
    }

    public void setProductRef(String productRef) {
        this.productRef = productRef;
    }

    @Override
    public String toString() {
        return "LicenseCheckResponse [valid=" + valid + ", status=" + status + ", expirationDate=" + expirationDate
                + ", productRef=" + productRef + "]";
    }
}
