/*
 * Lists the proxy modes; each constant's id equals its own name, giving a stable string for
 * WithId.
 */
package com.fenvetor.rdg.model.settings;

import com.fenvetor.rdg.model.base.WithId;

public enum ProxyMode implements WithId {
    AUTO_DETECT("AUTO_DETECT"),
    IMPORT("IMPORT"),
    MANUAL("MANUAL"),
    NONE("NONE"),;

    private final String code;

    ProxyMode(String code) {
        this.code = code;
    }

    public String getId() {
        return code;
    }
}
