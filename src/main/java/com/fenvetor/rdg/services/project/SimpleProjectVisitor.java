/*
 * Supplies a do-nothing ProjectVisitor with one visit overload for each kind of node it can
 * receive: project structure (project, generator, table, column, keys, interleave sources,
 * variables), transforms and generation methods. Every overload ignores both arguments and returns
 * VisitResult.CONTINUE. The class has no fields, so its calls share no state and may arrive in any
 * order. It works as a base to extend: a subclass overrides only the overloads for the node types
 * it cares about and inherits the constant result for the rest.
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
import com.github.valvilor.VisitResult;

/**
 * Default implementation of the project visitor, where no operation is performed and the
 * traversal is continued.
 */
public class SimpleProjectVisitor implements ProjectVisitor {
    /**
     * Neither projectModel nor visitId is read, so a null for either still yields CONTINUE rather
     * than an exception; the same holds for every overload below.
     */
    @Override
    public VisitResult visit(ProjectModel projectModel, String visitId) {
        return VisitResult.CONTINUE;
    }

    /**
     * A subclass that overrides this replaces only the Generator case; the ProjectModel overload
     * and all the others keep returning CONTINUE.
     */
    @Override
    public VisitResult visit(Generator generator, String visitId) {
        return VisitResult.CONTINUE;
    }

    /**
     * Java picks among these same-named overloads by the compile-time type of the argument at the
     * call site, so an override of this one is reached only when the caller's argument is declared
     * as TableModel or as a type for which this is the most specific match.
     */
    @Override
    public VisitResult visit(TableModel tableModel, String visitId) {
        return VisitResult.CONTINUE;
    }

    @Override
    public VisitResult visit(ColumnModel columnModel, String visitId) {
        return VisitResult.CONTINUE;
    }

    /**
     * ForeignKey and UniqueConstraint have separate overloads, so acting on one kind of key does
     * not require touching the other.
     */
    @Override
    public VisitResult visit(ForeignKey foreignKey, String visitId) {
        return VisitResult.CONTINUE;
    }

    @Override
    public VisitResult visit(UniqueConstraint uniqueConstraint, String visitId) {
        return VisitResult.CONTINUE;
    }

    /**
     * InterleaveSource gets its own overload; the default does nothing with it.
     */
    @Override
    public VisitResult visit(InterleaveSource interleaveSource, String visitId) {
        return VisitResult.CONTINUE;
    }

    /**
     * The general TransformVisitableNode wrapper and the concrete transform types further down
     * have separate overloads. A subclass that needs to see transforms must override whichever of
     * these its caller actually invokes, because the defaults ignore both.
     */
    @Override
    public VisitResult visit(Transform.TransformVisitableNode transform, String visitId) {
        return VisitResult.CONTINUE;
    }

    /**
     * Like the transform wrapper above, the GenerationMethodVisitableNode wrapper is separate from
     * the concrete method overloads below, and overriding one does not change what the others
     * return.
     */
    @Override
    public VisitResult visit(GenerationMethod.GenerationMethodVisitableNode generationMethod, String visitId) {
        return VisitResult.CONTINUE;
    }

    /**
     * Variable and VariableList are handled by distinct overloads, so overriding one leaves the
     * other at the default.
     */
    @Override
    public VisitResult visit(Variable variable, String visitId) {
        return VisitResult.CONTINUE;
    }

    @Override
    public VisitResult visit(VariableList variableList, String visitId) {
        return VisitResult.CONTINUE;
    }

    /**
     * The concrete transform overloads, from TransformRound through TransformScript, each return
     * the same constant; none of them reads the transform's settings.
     */
    @Override
    public VisitResult visit(TransformRound transform, String visitId) {
        return VisitResult.CONTINUE;
    }

    @Override
    public VisitResult visit(TransformPad transform, String visitId) {
        return VisitResult.CONTINUE;
    }

    @Override
    public VisitResult visit(TransformJoin transform, String visitId) {
        return VisitResult.CONTINUE;
    }

    @Override
    public VisitResult visit(TransformChangeCase transform, String visitId) {
        return VisitResult.CONTINUE;
    }

    /**
     * TransformTruncate is received but not inspected, so this default checks nothing about it.
     */
    @Override
    public VisitResult visit(TransformTruncate transform, String visitId) {
        return VisitResult.CONTINUE;
    }

    @Override
    public VisitResult visit(TransformSelectField transform, String visitId) {
        return VisitResult.CONTINUE;
    }

    /**
     * TransformScript is only received here, not run or checked; a subclass that wants to act on
     * script transforms overrides this overload.
     */
    @Override
    public VisitResult visit(TransformScript transform, String visitId) {
        return VisitResult.CONTINUE;
    }

    /**
     * The EmbeddedMethods nested types, from MethodConstantNull to MethodConstantList, each have
     * their own overload with the default result; the method argument is not read, so its contents
     * have no effect.
     */
    @Override
    public VisitResult visit(EmbeddedMethods.MethodConstantNull method, String visitId) {
        return VisitResult.CONTINUE;
    }

    @Override
    public VisitResult visit(EmbeddedMethods.MethodConstantBoolean method, String visitId) {
        return VisitResult.CONTINUE;
    }

    @Override
    public VisitResult visit(EmbeddedMethods.MethodConstantString method, String visitId) {
        return VisitResult.CONTINUE;
    }

    @Override
    public VisitResult visit(EmbeddedMethods.MethodConstantStringInterpolated method, String visitId) {
        return VisitResult.CONTINUE;
    }

    /**
     * Constant number, date, time and date-time methods get separate overloads, so a subclass can
     * handle one value kind without affecting the others.
     */
    @Override
    public VisitResult visit(EmbeddedMethods.MethodConstantNumber method, String visitId) {
        return VisitResult.CONTINUE;
    }

    @Override
    public VisitResult visit(EmbeddedMethods.MethodConstantDate method, String visitId) {
        return VisitResult.CONTINUE;
    }

    @Override
    public VisitResult visit(EmbeddedMethods.MethodConstantTime method, String visitId) {
        return VisitResult.CONTINUE;
    }

    @Override
    public VisitResult visit(EmbeddedMethods.MethodConstantDateTime method, String visitId) {
        return VisitResult.CONTINUE;
    }

    @Override
    public VisitResult visit(EmbeddedMethods.MethodConstantAnyVal method, String visitId) {
        return VisitResult.CONTINUE;
    }

    @Override
    public VisitResult visit(EmbeddedMethods.MethodConstantExternalSource method, String visitId) {
        return VisitResult.CONTINUE;
    }

    /**
     * The reference methods MethodRefColumn, MethodRefGenerator and MethodRefVariable are treated
     * like the constants: nothing in them is read or resolved here, so this default reports no
     * problem with any reference.
     */
    @Override
    public VisitResult visit(EmbeddedMethods.MethodRefColumn method, String visitId) {
        return VisitResult.CONTINUE;
    }

    @Override
    public VisitResult visit(EmbeddedMethods.MethodRefGenerator method, String visitId) {
        return VisitResult.CONTINUE;
    }

    @Override
    public VisitResult visit(EmbeddedMethods.MethodRefVariable method, String visitId) {
        return VisitResult.CONTINUE;
    }

    @Override
    public VisitResult visit(EmbeddedMethods.MethodConstantList method, String visitId) {
        return VisitResult.CONTINUE;
    }

    /**
     * The standalone generation method types, from MethodStringRandom to MethodScript, follow.
     * Like every other overload they ignore visitId, which only overriding code can make use of.
     */
    @Override
    public VisitResult visit(MethodStringRandom method, String visitId) {
        return VisitResult.CONTINUE;
    }

    @Override
    public VisitResult visit(MethodPickFromList method, String visitId) {
        return VisitResult.CONTINUE;
    }

    /**
     * MethodPickFromList and MethodPickFromListRef are distinct overloads; overriding one leaves
     * the other returning CONTINUE.
     */
    @Override
    public VisitResult visit(MethodPickFromListRef method, String visitId) {
        return VisitResult.CONTINUE;
    }

    /**
     * No pattern is compiled or checked in this default, so any MethodStringFromRegex passes with
     * CONTINUE.
     */
    @Override
    public VisitResult visit(MethodStringFromRegex method, String visitId) {
        return VisitResult.CONTINUE;
    }

    @Override
    public VisitResult visit(MethodGeoCountryName method, String visitId) {
        return VisitResult.CONTINUE;
    }

    @Override
    public VisitResult visit(MethodGeoLatitude method, String visitId) {
        return VisitResult.CONTINUE;
    }

    @Override
    public VisitResult visit(MethodPersonFirstName method, String visitId) {
        return VisitResult.CONTINUE;
    }

    @Override
    public VisitResult visit(MethodPersonLastName method, String visitId) {
        return VisitResult.CONTINUE;
    }

    @Override
    public VisitResult visit(MethodPersonFullName method, String visitId) {
        return VisitResult.CONTINUE;
    }

    @Override
    public VisitResult visit(MethodPersonGender method, String visitId) {
        return VisitResult.CONTINUE;
    }

    @Override
    public VisitResult visit(MethodPhoneNumber method, String visitId) {
        return VisitResult.CONTINUE;
    }

    @Override
    public VisitResult visit(MethodInternetUrl method, String visitId) {
        return VisitResult.CONTINUE;
    }

    @Override
    public VisitResult visit(MethodEmailAddress method, String visitId) {
        return VisitResult.CONTINUE;
    }

    @Override
    public VisitResult visit(MethodInternetDomainName method, String visitId) {
        return VisitResult.CONTINUE;
    }

    @Override
    public VisitResult visit(MethodInternetDomainSuffix method, String visitId) {
        return VisitResult.CONTINUE;
    }

    @Override
    public VisitResult visit(MethodInternetIpAddress method, String visitId) {
        return VisitResult.CONTINUE;
    }

    /**
     * The numeric, alphanumeric and chronological sequence methods each have an overload; none
     * keeps a counter or other state here.
     */
    @Override
    public VisitResult visit(MethodSequenceNumeric method, String visitId) {
        return VisitResult.CONTINUE;
    }

    @Override
    public VisitResult visit(MethodSequenceAlphanumeric method, String visitId) {
        return VisitResult.CONTINUE;
    }

    @Override
    public VisitResult visit(MethodSequenceChronological method, String visitId) {
        return VisitResult.CONTINUE;
    }

    @Override
    public VisitResult visit(MethodFinanceBic method, String visitId) {
        return VisitResult.CONTINUE;
    }

    @Override
    public VisitResult visit(MethodFinanceIban method, String visitId) {
        return VisitResult.CONTINUE;
    }

    @Override
    public VisitResult visit(MethodTextLoremIpsum method, String visitId) {
        return VisitResult.CONTINUE;
    }

    @Override
    public VisitResult visit(MethodTextShakespeare method, String visitId) {
        return VisitResult.CONTINUE;
    }

    @Override
    public VisitResult visit(MethodNumberRandom method, String visitId) {
        return VisitResult.CONTINUE;
    }

    @Override
    public VisitResult visit(MethodCompanyName method, String visitId) {
        return VisitResult.CONTINUE;
    }

    @Override
    public VisitResult visit(MethodIndustry method, String visitId) {
        return VisitResult.CONTINUE;
    }

    /**
     * MethodDateRandom is not inspected, so no range in it is checked by this default.
     */
    @Override
    public VisitResult visit(MethodDateRandom method, String visitId) {
        return VisitResult.CONTINUE;
    }

    @Override
    public VisitResult visit(MethodAddressBuildingNumber method, String visitId) {
        return VisitResult.CONTINUE;
    }

    @Override
    public VisitResult visit(MethodAddressStreet method, String visitId) {
        return VisitResult.CONTINUE;
    }

    @Override
    public VisitResult visit(MethodAddressCity method, String visitId) {
        return VisitResult.CONTINUE;
    }

    @Override
    public VisitResult visit(MethodAddressZipCode method, String visitId) {
        return VisitResult.CONTINUE;
    }

    @Override
    public VisitResult visit(MethodAddressState method, String visitId) {
        return VisitResult.CONTINUE;
    }

    /**
     * The constant and random byte-array methods are handled separately, and neither is read.
     */
    @Override
    public VisitResult visit(MethodByteArrayConstant method, String visitId) {
        return VisitResult.CONTINUE;
    }

    @Override
    public VisitResult visit(MethodByteArrayRandom method, String visitId) {
        return VisitResult.CONTINUE;
    }

    /**
     * MethodDbDefault is received like the others, with no check against any database.
     */
    @Override
    public VisitResult visit(MethodDbDefault method, String visitId) {
        return VisitResult.CONTINUE;
    }

    /**
     * This is the last overload. Because this class is concrete, any abstract visit method added
     * to ProjectVisitor needs a matching override here, or the class will not compile.
     */
    @Override
    public VisitResult visit(MethodScript method, String visitId) {
        return VisitResult.CONTINUE;
    }
}
