/*
 * Creates foreign keys under a catalog-unique name derived from a prefix and registers each in the
 * inherited item list, where AbstractCatalog handles storage and lookup.
 */
package com.fenvetor.rdg.model.project.catalogs;

import com.fenvetor.rdg.model.base.AbstractCatalog;
import com.fenvetor.rdg.model.project.ForeignKey;

import java.util.Collections;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class FkCatalog extends AbstractCatalog<ForeignKey> {

    @SuppressWarnings("unused")
    private static final Logger log = LogManager.getLogger(FkCatalog.class);

    public ForeignKey create(String namePrefix, boolean physical) {
        String name = nextFreeIdFromPrefix(namePrefix);
        // Only the physical flag and the generated name come from the arguments; every other slot
        // gets a fixed empty, null, zero or unbounded starting value.
        ForeignKey res = new ForeignKey(physical, name,
                null, "", Collections.emptyList(),
                "", Collections.emptyList(), 0, ForeignKey.CARDINALITY_UNBOUNDED);
        items.add(res);
        return res;
    }
}
