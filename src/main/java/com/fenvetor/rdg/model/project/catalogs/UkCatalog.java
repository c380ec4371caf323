/*
 * Creates unique constraints of a given type under a catalog-unique name built from a prefix, and
 * registers each one in the inherited item list.
 */
package com.fenvetor.rdg.model.project.catalogs;

import com.fenvetor.rdg.model.base.AbstractCatalog;
import com.fenvetor.rdg.model.project.UniqueConstraint;

import java.util.Collections;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class UkCatalog
    extends AbstractCatalog<UniqueConstraint> {

    @SuppressWarnings("unused")
    private static final Logger log = LogManager.getLogger(UkCatalog.class);

    public UniqueConstraint create(String namePrefix, UniqueConstraint.UkType type) {
        String name = nextFreeIdFromPrefix(namePrefix);
        // The remaining constructor slots start with an empty string and an empty list.
        UniqueConstraint res = new UniqueConstraint(
                name, type, "", Collections.emptyList());
        items.add(res);
        return res;
    }
}
