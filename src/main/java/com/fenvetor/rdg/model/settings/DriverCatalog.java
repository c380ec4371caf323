/*
 * Catalog of DriverModel items; all behaviour is inherited from AbstractCatalog.
 */
package com.fenvetor.rdg.model.settings;

import com.fenvetor.rdg.model.base.AbstractCatalog;

public class DriverCatalog extends AbstractCatalog<DriverModel> {
}
