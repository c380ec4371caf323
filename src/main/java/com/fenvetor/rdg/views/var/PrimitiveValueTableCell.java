/*
 * Table cell for string-keyed rows of AnyVal values; it adds nothing to TableCell.
 */
package com.fenvetor.rdg.views.var;

import com.fenvetor.rdg.model.var.AnyVal;

import javafx.scene.control.TableCell;

public class PrimitiveValueTableCell extends TableCell<String, AnyVal> {
}
