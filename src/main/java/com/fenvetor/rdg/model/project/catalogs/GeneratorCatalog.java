package com.fenvetor.rdg.model.project.catalogs;

import com.fenvetor.rdg.model.base.AbstractCatalog;
import com.fenvetor.rdg.model.project.Generator;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class GeneratorCatalog
        extends AbstractCatalog<Generator> {

    @SuppressWarnings("unused")
    private static final Logger log = LogManager.getLogger(GeneratorCatalog.class);


    /**
     * Clones a given {@code Generator}, gives the clone a free name and adds it into the catalog.
     *
     * <p>Unlike {@code Generator.clone()}, which only clones, this method also adds
     * the result into the catalog.
     *
     * @param item generator to clone
     */
    public void duplicate(Generator item) {
        // The clone carries the source's name until it is renamed, so it is renamed before it is
        // added to the catalog. This keeps it from entering the catalog under the source's name.
        Generator cloned = item.clone();
        String clonedName = nextFreeId(cloned.getName());
        cloned.setName(clonedName);
        items.add(cloned);
    }

    /**
     * The prefix is only a starting point. The name actually used comes from nextFreeIdFromPrefix,
     * so it can differ from namePrefix.
     */
    public Generator create(String namePrefix, boolean visible, Random random) {
        String name = nextFreeIdFromPrefix(namePrefix);
        Generator res = new Generator(name, visible, random);
        items.add(res);
        return res;
    }

    /**
     * Builds a new list on each call, holding only the visible generators in catalog order.
     * Changing that list does not change the catalog.
     */
    public List<Generator> getAllPublicGenerators() {
        List<Generator> res = new ArrayList<>();
        for (var g : items) {
            if (g.isVisible()) { res.add(g); }
        }
        return res;
    }
}
