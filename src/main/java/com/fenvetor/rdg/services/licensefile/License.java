/*
 * Immutable license value whose type is derived from its validity: a valid license is REGISTERED
 * and an invalid one UNREGISTERED. The type enum supplies display labels through WithLabel.
 */
package com.fenvetor.rdg.services.licensefile;

import com.fenvetor.rdg.model.base.WithLabel;

import java.time.LocalDate;

/**
 * The product license: key, validity, expiration date and type.
 */
public class License {

    public enum LicenseType implements WithLabel {
        UNREGISTERED("Unregistered"),
        REGISTERED("Registered"),

        ;

        private final String label;

        private LicenseType(String label) {
            this.label = label;
        }

        @Override
        public String getLabel() {
            return label;
        }
    }

    private final String key;
    private final boolean valid;
    private final LocalDate expirationDate;
    private final LicenseType type;

    public License(String key, boolean valid, LocalDate expirationDate) {
        this.key = key;
        this.valid = valid;
        this.expirationDate = expirationDate;
        // The type is never passed in, so it always agrees with valid; new License(k, false, d) is
        // UNREGISTERED even when it has a key.
        this.type = valid ? LicenseType.REGISTERED : LicenseType.UNREGISTERED;
    }

    public String getKey() {
        return key;
    }

    public boolean isValid() {
        return valid;
    }

    /** @return the expiration date, or null if there is none */
    public LocalDate getExpirationDate() {
        return expirationDate;
    }

    public LicenseType getType() {
        return type;
    }

    @Override
    public String toString() {
        // Includes the key, so the full key appears wherever this text is logged.
        return "License [key=" + key + ", valid=" + valid + ", expirationDate=" + expirationDate + ", type=" + type + "]";
    }
}
