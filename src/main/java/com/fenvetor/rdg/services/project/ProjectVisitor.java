/*
 * Declares a visitor over the data-generation project model. For each node kind there is an
 * abstract visit overload returning a VisitResult and a matching event overload whose default body
 * does nothing. The overload that runs is chosen from the compile-time type of the argument, so a
 * caller holding a node by its concrete type reaches the specific handler without casts.
 * Implementers must supply every visit method but may override only the event hooks they need.
 */
package com.fenvetor.rdg.services.project;

import com.fenvetor.rdg.model.methods.EmbeddedMethods;
import com.fenvetor.rdg.model.methods.MethodAddressBuildingNumber;
import com.fenvetor.rdg.model.methods.MethodAddressCity;
import com.fenvetor.rdg.model.methods.MethodAddressState;
import com.fenvetor.rdg.model.methods.MethodAddressStreet;
import com.fenvetor.rdg.model.methods.MethodAddressZipCode;
import com.fenvetor.rdg.model.methods.MethodByteArrayConstant;
import com.fenvetor.rdg.model.methods.MethodByteArrayRandom;
import com.fenvetor.rdg.model.methods.MethodCompanyName;
import com.fenvetor.rdg.model.methods.MethodDateRandom;
import com.fenvetor.rdg.model.methods.MethodDbDefault;
import com.fenvetor.rdg.model.methods.MethodEmailAddress;
import com.fenvetor.rdg.model.methods.MethodFinanceBic;
import com.fenvetor.rdg.model.methods.MethodFinanceIban;
import com.fenvetor.rdg.model.methods.MethodGeoCountryName;
import com.fenvetor.rdg.model.methods.MethodGeoLatitude;
import com.fenvetor.rdg.model.methods.MethodIndustry;
import com.fenvetor.rdg.model.methods.MethodInternetDomainName;
import com.fenvetor.rdg.model.methods.MethodInternetDomainSuffix;
import com.fenvetor.rdg.model.methods.MethodInternetIpAddress;
import com.fenvetor.rdg.model.methods.MethodInternetUrl;
import com.fenvetor.rdg.model.methods.MethodNumberRandom;
import com.fenvetor.rdg.model.methods.MethodPersonFirstName;
import com.fenvetor.rdg.model.methods.MethodPersonFullName;
import com.fenvetor.rdg.model.methods.MethodPersonGender;
import com.fenvetor.rdg.model.methods.MethodPersonLastName;
import com.fenvetor.rdg.model.methods.MethodPhoneNumber;
import com.fenvetor.rdg.model.methods.MethodPickFromList;
import com.fenvetor.rdg.model.methods.MethodPickFromListRef;
import com.fenvetor.rdg.model.methods.MethodScript;
import com.fenvetor.rdg.model.methods.MethodSequenceAlphanumeric;
import com.fenvetor.rdg.model.methods.MethodSequenceChronological;
import com.fenvetor.rdg.model.methods.MethodSequenceNumeric;
import com.fenvetor.rdg.model.methods.MethodStringFromRegex;
import com.fenvetor.rdg.model.methods.MethodStringRandom;
import com.fenvetor.rdg.model.methods.MethodTextLoremIpsum;
import com.fenvetor.rdg.model.methods.MethodTextShakespeare;
import com.fenvetor.rdg.model.project.ColumnModel;
import com.fenvetor.rdg.model.project.ForeignKey;
import com.fenvetor.rdg.model.project.GenerationMethod;
import com.fenvetor.rdg.model.project.Generator;
import com.fenvetor.rdg.model.project.InterleaveSource;
import com.fenvetor.rdg.model.project.ProjectModel;
import com.fenvetor.rdg.model.project.TableModel;
import com.fenvetor.rdg.model.project.Transform;
import com.fenvetor.rdg.model.project.UniqueConstraint;
import com.fenvetor.rdg.model.transforms.TransformChangeCase;
import com.fenvetor.rdg.model.transforms.TransformJoin;
import com.fenvetor.rdg.model.transforms.TransformPad;
import com.fenvetor.rdg.model.transforms.TransformRound;
import com.fenvetor.rdg.model.transforms.TransformScript;
import com.fenvetor.rdg.model.transforms.TransformSelectField;
import com.fenvetor.rdg.model.transforms.TransformTruncate;
import com.fenvetor.rdg.model.var.Variable;
import com.fenvetor.rdg.model.var.VariableList;
import com.github.valvilor.VisitEvent;
import com.github.valvilor.VisitResult;

/**
 * Adding a node kind means adding a visit and event pair here; because the visit methods have no
 * default, every concrete implementation then fails to compile until it handles the new kind.
 */
public interface ProjectVisitor {

    /**
     * Entry for the project root. This interface puts no rule on identifier; what it holds is
     * decided by whatever code drives the traversal.
     */
    VisitResult visit(ProjectModel v, String identifier);

    /**
     * Empty default, so implementations that ignore events need not override it. All event
     * overloads share the VisitEvent first parameter and differ only in the node type, so a call
     * such as event(e, null) is ambiguous and does not compile; the same holds for visit(null,
     * id). Pass a typed reference instead.
     */
    default void event(VisitEvent event, ProjectModel v) {
    }

    /**
     * Generators get their own overload, separate from the generation-method nodes below, so
     * handling one does not cover the other.
     */
    VisitResult visit(Generator v, String identifier);

    default void event(VisitEvent event, Generator v) {
    }


    /**
     * Table and column handlers are separate overloads, and nothing in this interface makes
     * visiting a table reach its columns; any descent is up to the traversal code.
     */
    VisitResult visit(TableModel v, String identifier);

    default void event(VisitEvent event, TableModel v) {
    }

    VisitResult visit(ColumnModel v, String identifier);

    default void event(VisitEvent event, ColumnModel v) {
    }

    /**
     * Foreign keys and unique constraints each have their own pair, so a visitor that collects
     * relationships must implement both.
     */
    VisitResult visit(ForeignKey v, String identifier);

    default void event(VisitEvent event, ForeignKey v) {
    }

    VisitResult visit(UniqueConstraint v, String identifier);

    default void event(VisitEvent event, UniqueConstraint v) {
    }

    /**
     * Interleave sources are a distinct node kind with their own hook, independent of the table
     * overload.
     */
    VisitResult visit(InterleaveSource v, String identifier);

    default void event(VisitEvent event, InterleaveSource v) {
    }

    /**
     * Takes the nested node type declared in Transform, distinct from the concrete transform
     * overloads further down; which one runs depends only on the static type at the call site.
     */
    VisitResult visit(Transform.TransformVisitableNode v, String identifier);

    default void event(VisitEvent event, Transform.TransformVisitableNode v) {
    }

    /**
     * The nested node type of GenerationMethod, likewise distinct from both the embedded-method
     * overloads and the standalone method classes declared later.
     */
    VisitResult visit(GenerationMethod.GenerationMethodVisitableNode v, String identifier);

    default void event(VisitEvent event, GenerationMethod.GenerationMethodVisitableNode v) {
    }

    /**
     * A single variable and a variable list are separate overloads; visiting a list does not by
     * itself invoke the single-variable handler.
     */
    VisitResult visit(Variable v, String identifier);

    default void event(VisitEvent event, Variable v) {
    }

    VisitResult visit(VariableList v, String identifier);

    default void event(VisitEvent event, VariableList v) {
    }

    /**
     * From here to the script transform, each concrete transform class has its own pair, so a
     * visitor can treat rounding, padding, joining, case changes, truncation and field selection
     * differently.
     */
    VisitResult visit(TransformRound v, String identifier);

    default void event(VisitEvent event, TransformRound v) {
    }

    VisitResult visit(TransformPad v, String identifier);

    default void event(VisitEvent event, TransformPad v) {
    }

    VisitResult visit(TransformJoin v, String identifier);

    default void event(VisitEvent event, TransformJoin v) {
    }

    VisitResult visit(TransformChangeCase v, String identifier);

    default void event(VisitEvent event, TransformChangeCase v) {
    }

    VisitResult visit(TransformTruncate v, String identifier);

    default void event(VisitEvent event, TransformTruncate v) {
    }

    VisitResult visit(TransformSelectField v, String identifier);

    default void event(VisitEvent event, TransformSelectField v) {
    }

    /**
     * Script transforms come last among the transform overloads; a visitor that only needs the
     * script text can return early from the others.
     */
    VisitResult visit(TransformScript v, String identifier);

    default void event(VisitEvent event, TransformScript v) {
    }

    /**
     * Start of the overloads for classes nested in EmbeddedMethods, beginning with the
     * constant-value kinds; each constant type is its own entry point.
     */
    VisitResult visit(EmbeddedMethods.MethodConstantNull v, String identifier);

    default void event(VisitEvent event, EmbeddedMethods.MethodConstantNull v) {
    }

    VisitResult visit(EmbeddedMethods.MethodConstantBoolean v, String identifier);

    default void event(VisitEvent event, EmbeddedMethods.MethodConstantBoolean v) {
    }

    VisitResult visit(EmbeddedMethods.MethodConstantString v, String identifier);

    default void event(VisitEvent event, EmbeddedMethods.MethodConstantString v) {
    }

    /**
     * The interpolated string constant is separate from the plain string constant, so code meant
     * for one does not run for the other.
     */
    VisitResult visit(EmbeddedMethods.MethodConstantStringInterpolated v, String identifier);

    default void event(VisitEvent event, EmbeddedMethods.MethodConstantStringInterpolated v) {
    }

    VisitResult visit(EmbeddedMethods.MethodConstantNumber v, String identifier);

    default void event(VisitEvent event, EmbeddedMethods.MethodConstantNumber v) {
    }

    VisitResult visit(EmbeddedMethods.MethodConstantDate v, String identifier);

    default void event(VisitEvent event, EmbeddedMethods.MethodConstantDate v) {
    }

    /**
     * Date, time and date-time constants are three distinct overloads; a handler written for the
     * date form is not reached by a date-time value.
     */
    VisitResult visit(EmbeddedMethods.MethodConstantTime v, String identifier);

    default void event(VisitEvent event, EmbeddedMethods.MethodConstantTime v) {
    }

    VisitResult visit(EmbeddedMethods.MethodConstantDateTime v, String identifier);

    default void event(VisitEvent event, EmbeddedMethods.MethodConstantDateTime v) {
    }

    /**
     * The any-value and external-source constants follow the same pattern, each needing its own
     * implementation.
     */
    VisitResult visit(EmbeddedMethods.MethodConstantAnyVal v, String identifier);

    default void event(VisitEvent event, EmbeddedMethods.MethodConstantAnyVal v) {
    }

    VisitResult visit(EmbeddedMethods.MethodConstantExternalSource v, String identifier);

    default void event(VisitEvent event, EmbeddedMethods.MethodConstantExternalSource v) {
    }

    /**
     * The reference methods to a column, a generator and a variable are separate overloads, so a
     * visitor tracking dependencies must implement all three to see every link.
     */
    VisitResult visit(EmbeddedMethods.MethodRefColumn v, String identifier);

    default void event(VisitEvent event, EmbeddedMethods.MethodRefColumn v) {
    }

    VisitResult visit(EmbeddedMethods.MethodRefGenerator v, String identifier);

    default void event(VisitEvent event, EmbeddedMethods.MethodRefGenerator v) {
    }

    VisitResult visit(EmbeddedMethods.MethodRefVariable v, String identifier);

    default void event(VisitEvent event, EmbeddedMethods.MethodRefVariable v) {
    }

    /**
     * The list constant is the last embedded-method overload; the standalone method classes
     * follow.
     */
    VisitResult visit(EmbeddedMethods.MethodConstantList v, String identifier);

    default void event(VisitEvent event, EmbeddedMethods.MethodConstantList v) {
    }

    /**
     * From here on each standalone generation-method class has its own pair, grouped roughly by
     * theme: strings, lists, geography, persons, internet, sequences, finance, text, numbers,
     * companies, dates, addresses, byte arrays, database default and script.
     */
    VisitResult visit(MethodStringRandom v, String identifier);

    default void event(VisitEvent event, MethodStringRandom v) {
    }

    VisitResult visit(MethodPickFromList v, String identifier);

    default void event(VisitEvent event,MethodPickFromList v) {
    }

    /**
     * Picking from a literal list and picking through a reference are distinct overloads, so code
     * handling one list form does not receive the other.
     */
    VisitResult visit(MethodPickFromListRef v, String identifier);

    default void event(VisitEvent event,MethodPickFromListRef v) {
    }

    VisitResult visit(MethodStringFromRegex v, String identifier);

    default void event(VisitEvent event,MethodStringFromRegex v) {
    }

    VisitResult visit(MethodGeoCountryName v, String identifier);

    default void event(VisitEvent event,MethodGeoCountryName v) {
    }

    VisitResult visit(MethodGeoLatitude v, String identifier);

    default void event(VisitEvent event,MethodGeoLatitude v) {
    }

    /**
     * First name, last name, full name and gender are four separate person overloads.
     */
    VisitResult visit(MethodPersonFirstName v, String identifier);

    default void event(VisitEvent event,MethodPersonFirstName v) {
    }

    VisitResult visit(MethodPersonLastName v, String identifier);

    default void event(VisitEvent event,MethodPersonLastName v) {
    }

    VisitResult visit(MethodPersonFullName v, String identifier);

    default void event(VisitEvent event,MethodPersonFullName v) {
    }

    VisitResult visit(MethodPersonGender v, String identifier);

    default void event(VisitEvent event,MethodPersonGender v) {
    }

    VisitResult visit(MethodPhoneNumber v, String identifier);

    default void event(VisitEvent event,MethodPhoneNumber v) {
    }

    VisitResult visit(MethodInternetUrl v, String identifier);

    default void event(VisitEvent event,MethodInternetUrl v) {
    }

    VisitResult visit(MethodEmailAddress v, String identifier);

    default void event(VisitEvent event,MethodEmailAddress v) {
    }

    VisitResult visit(MethodInternetDomainName v, String identifier);

    default void event(VisitEvent event,MethodInternetDomainName v) {
    }

    VisitResult visit(MethodInternetDomainSuffix v, String identifier);

    default void event(VisitEvent event,MethodInternetDomainSuffix v) {
    }

    VisitResult visit(MethodInternetIpAddress v, String identifier);

    default void event(VisitEvent event,MethodInternetIpAddress v) {
    }

    /**
     * Numeric, alphanumeric and chronological sequences each have their own handler.
     */
    VisitResult visit(MethodSequenceNumeric v, String identifier);

    default void event(VisitEvent event,MethodSequenceNumeric v) {
    }

    VisitResult visit(MethodSequenceAlphanumeric v, String identifier);

    default void event(VisitEvent event,MethodSequenceAlphanumeric v) {
    }

    VisitResult visit(MethodSequenceChronological v, String identifier);

    default void event(VisitEvent event,MethodSequenceChronological v) {
    }

    /**
     * The two finance kinds, BIC and IBAN, are separate overloads.
     */
    VisitResult visit(MethodFinanceBic v, String identifier);

    default void event(VisitEvent event,MethodFinanceBic v) {
    }

    VisitResult visit(MethodFinanceIban v, String identifier);

    default void event(VisitEvent event,MethodFinanceIban v) {
    }

    VisitResult visit(MethodTextLoremIpsum v, String identifier);

    default void event(VisitEvent event,MethodTextLoremIpsum v) {
    }

    VisitResult visit(MethodTextShakespeare v, String identifier);

    default void event(VisitEvent event,MethodTextShakespeare v) {
    }

    VisitResult visit(MethodNumberRandom v, String identifier);

    default void event(VisitEvent event,MethodNumberRandom v) {
    }

    VisitResult visit(MethodCompanyName v, String identifier);

    default void event(VisitEvent event,MethodCompanyName v) {
    }

    VisitResult visit(MethodIndustry v, String identifier);

    default void event(VisitEvent event,MethodIndustry v) {
    }

    VisitResult visit(MethodDateRandom v, String identifier);

    default void event(VisitEvent event,MethodDateRandom v) {
    }

    /**
     * The address overloads for building number, street, city, zip code and state are each
     * separate, so a visitor treating addresses as one group must implement all five.
     */
    VisitResult visit(MethodAddressBuildingNumber v, String identifier);

    default void event(VisitEvent event,MethodAddressBuildingNumber v) {
    }

    VisitResult visit(MethodAddressStreet v, String identifier);

    default void event(VisitEvent event,MethodAddressStreet v) {
    }

    VisitResult visit(MethodAddressCity v, String identifier);

    default void event(VisitEvent event,MethodAddressCity v) {
    }

    VisitResult visit(MethodAddressZipCode v, String identifier);

    default void event(VisitEvent event,MethodAddressZipCode v) {
    }

    VisitResult visit(MethodAddressState v, String identifier);

    default void event(VisitEvent event,MethodAddressState v) {
    }

    /**
     * The constant and random byte-array methods are separate overloads.
     */
    VisitResult visit(MethodByteArrayConstant v, String identifier);

    default void event(VisitEvent event,MethodByteArrayConstant v) {
    }

    VisitResult visit(MethodByteArrayRandom v, String identifier);

    default void event(VisitEvent event,MethodByteArrayRandom v) {
    }

    /**
     * The database-default method is an entry point of its own, separate from the constant
     * overloads.
     */
    VisitResult visit(MethodDbDefault v, String identifier);

    default void event(VisitEvent event,MethodDbDefault v) {
    }

    /**
     * Script methods close the list; with their event hook, every node kind above has both an
     * abstract visit and a no-op event default.
     */
    VisitResult visit(MethodScript v, String identifier);

    default void event(VisitEvent event,MethodScript v) {
    }

}
