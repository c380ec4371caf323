/*
 * Helpers that drive JavaFX input dialogs for naming catalog items. RenameValidator turns the
 * catalog's rename check into ControlsFX validation results, so the dialog can flag a bad name
 * while the user types. rename and askNewId both loop on Fx.inputDialog until the catalog accepts
 * a name or the user cancels. On cancel, rename returns false and askNewId returns an empty
 * Optional.
 */
package com.fenvetor.rdg.util;

import com.fenvetor.rdg.model.base.Catalog;
import com.fenvetor.rdg.model.base.CatalogItem;

import java.util.Arrays;
import java.util.Optional;

import javafx.scene.control.Control;

import org.apache.commons.lang3.StringUtils;
import org.controlsfx.validation.ValidationResult;
import org.controlsfx.validation.Validator;

public class CatalogUtil {
    /**
     * Checks a proposed new name for the item currently called oldId. It holds only the catalog
     * and that id, so one instance serves one item's rename.
     */
    public static class RenameValidator<T extends CatalogItem> implements Validator<String> {

        private final Catalog<T> catalog;
        private final String oldId;

        public RenameValidator(Catalog<T> catalog, String oldId) {
            this.catalog = catalog;
            this.oldId = oldId;
        }

        @Override
        public ValidationResult apply(Control control, String newId) {
            switch(catalog.validateRename(oldId, newId)) {
            case OK:
                return new ValidationResult();
            case FORBIDDDEN_CHAR:
                return ValidationResult.fromError(control,
                        "The name cannot contain the following characters: " + Arrays.toString(catalog.getForbiddenCharactersInId()));
            case WHITESPACE_ONLY:
                return ValidationResult.fromError(control,
                        "The name cannot be empty or made of whitespace only.");
            case DUPLICATE:
                 return ValidationResult.fromError(control,
                        "An item with the specified name already exists. Please choose a different name");
            // Any other NamingResult value is treated as impossible and fails loudly instead of
            // passing validation.
            default:
                throw new AssertionError();

            }
        }

    }


    public static <T extends CatalogItem> boolean rename(Catalog<T> catalog, String id) {
        Validator<String> validator;

        Catalog.NamingResult renameResult;

        // The validator only warns. The catalog's own rename result decides whether to stop, so a
        // rejected name reopens the dialog, again prefilled with the old id.
        do {
            validator = new CatalogUtil.RenameValidator<>(catalog, id);

            Optional<String> newId= Fx.inputDialog(
                    "Rename \"" + id + "\"",
                    "Rename \"" + id + "\" to:",
                    id,
                    validator);

            if (!newId.isPresent()) {
                return false;
            }

            renameResult = catalog.rename(id, newId.get());


        } while (renameResult != Catalog.NamingResult.OK);

        return true;
    }

    /**
     * Prompts until the user enters a non-empty id that is not already in the catalog, without
     * adding anything to it.
     */
    public static <T extends CatalogItem> Optional<String> askNewId(Catalog<T> catalog,
                                                              String suggestedId,
                                                                    String inputMsg,
                                                              Validator<String> validator) {

        //Find a good and available suggestion for the ID for the new item
        suggestedId = catalog.nextFreeId(suggestedId);

        while (true) {


            Optional<String> id = Fx.inputDialog("Add new", inputMsg, suggestedId, validator);

            //Dialog canceled. Stop doing things with the catalog
            if (!id.isPresent()) {
                return Optional.empty();
            }

            // An empty answer reopens the dialog with the same suggestion.
            if (StringUtils.isEmpty(id.get())) {
                continue;
            }

            // If the id is already taken, it becomes the next suggestion, so the dialog reopens
            // prefilled with what the user typed.
            if (!catalog.containsItem(id.get())) {
                return Optional.of(id.get());
            } else {
               suggestedId = id.get();
               continue;
            }
        }

    }
}
