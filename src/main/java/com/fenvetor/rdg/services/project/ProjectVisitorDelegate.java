/*
 * Forwards every visit and event callback of the ProjectVisitor interface to one wrapped visitor
 * and changes nothing on the way. Each visit overload passes its node and identifier straight
 * through and returns the wrapped visitor's VisitResult as is. Each event overload passes the
 * VisitEvent and node through and returns nothing. The only state is the wrapped visitor, fixed at
 * construction, so every call on one delegate reaches the same target in the order the caller
 * makes it. Neither the class nor its methods are final, so a subclass can override only the
 * callbacks it needs and inherit plain forwarding for the rest.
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
 * Keeps no state of its own besides the target, so any rules about concurrent use or call order
 * are those of the wrapped visitor; a subclass that adds fields takes on that responsibility
 * itself.
 */
public class ProjectVisitorDelegate implements ProjectVisitor {

    /**
     * Being final, the target cannot be reassigned, so routing to a different visitor means
     * wrapping it in a new delegate. Being private, subclasses reach it only through the inherited
     * forwarding methods or a super call.
     */
    private final ProjectVisitor visitor;

    /**
     * The argument is stored without a null check, so a null target goes unnoticed here and only
     * shows up as a NullPointerException on the first forwarded callback.
     */
    public ProjectVisitorDelegate(ProjectVisitor visitor) {
        // Only the reference is stored, so later changes to the wrapped visitor's internal state
        // are seen by every forwarded call.
        this.visitor = visitor;
    }

    @Override
    public VisitResult visit(ProjectModel projectModel, String identifier) {
        // The wrapped visitor's result is returned untouched and the delegate never substitutes a
        // VisitResult of its own. Whatever the target decides for the project node is exactly what
        // the caller receives.
        return visitor.visit(projectModel, identifier);
    }

    @Override
    public void event(VisitEvent visitEvent, ProjectModel projectModel) {
        // Event callbacks return nothing, so the delegate cannot see or alter how the target
        // reacts. Any exception the target throws propagates straight to the caller of event.
        visitor.event(visitEvent, projectModel);
    }

    @Override
    public VisitResult visit(Generator generator, String identifier) {
        // Java picks the overload of visitor.visit at compile time from the static type Generator,
        // so this always reaches the target's Generator overload. Passing the argument through a
        // wider type here would silently send it to a different overload.
        return visitor.visit(generator, identifier);
    }

    @Override
    public void event(VisitEvent visitEvent, Generator generator) {
        // Each visit and event pair is independent. Overriding visit(Generator, String) in a
        // subclass leaves this event method forwarding, and the reverse also holds.
        visitor.event(visitEvent, generator);
    }

    @Override
    public VisitResult visit(TableModel tableModel, String identifier) {
        // The identifier is handed on as received, including a null or empty string. The delegate
        // does not build, trim or check it.
        return visitor.visit(tableModel, identifier);
    }

    @Override
    public void event(VisitEvent visitEvent, TableModel tableModel) {
        // The event is forwarded immediately on the calling thread, with no buffering or
        // reordering. For example, two events for the same table reach the target in the order
        // they were raised.
        visitor.event(visitEvent, tableModel);
    }

    @Override
    public VisitResult visit(ColumnModel columnModel, String identifier) {
        // A subclass overriding this method can return its own VisitResult, which stops the target
        // from seeing column visits. It can also call super.visit to keep forwarding and still act
        // before or after the target does.
        return visitor.visit(columnModel, identifier);
    }

    @Override
    public void event(VisitEvent visitEvent, ColumnModel columnModel) {
        // A subclass can intercept this event alone, for example to log column events, and call
        // super.event to let the target see it too. Omitting the super call hides the event from
        // the target.
        visitor.event(visitEvent, columnModel);
    }

    @Override
    public VisitResult visit(ForeignKey foreignKey, String identifier) {
        // Only the one node is forwarded. The delegate visits no children or related objects
        // itself, so any walk over a foreign key's parts is driven entirely by whoever calls this
        // method.
        return visitor.visit(foreignKey, identifier);
    }

    @Override
    public void event(VisitEvent visitEvent, ForeignKey foreignKey) {
        visitor.event(visitEvent, foreignKey);
    }

    @Override
    public VisitResult visit(UniqueConstraint uniqueConstraint, String identifier) {
        // Even a null VisitResult from the target is passed back as is; the delegate adds no
        // default value.
        return visitor.visit(uniqueConstraint, identifier);
    }

    @Override
    public void event(VisitEvent visitEvent, UniqueConstraint uniqueConstraint) {
        visitor.event(visitEvent, uniqueConstraint);
    }

    @Override
    public VisitResult visit(InterleaveSource interleaveSource, String identifier) {
        // Each visit method makes exactly one call on the target and calls no other overload. A
        // target that counts calls per node type sees the same counts with or without the delegate
        // in front.
        return visitor.visit(interleaveSource, identifier);
    }

    @Override
    public void event(VisitEvent visitEvent, InterleaveSource interleaveSource) {
        visitor.event(visitEvent, interleaveSource);
    }

    @Override
    public VisitResult visit(Transform.TransformVisitableNode transformVisitableNode, String identifier) {
        // This overload is separate from the concrete transform overloads further down, such as
        // visit(TransformRound, String). Which one a call lands on depends only on the static type
        // the caller uses, because the delegate mirrors whatever it is given.
        return visitor.visit(transformVisitableNode, identifier);
    }

    @Override
    public void event(VisitEvent visitEvent, Transform.TransformVisitableNode transformVisitableNode) {
        visitor.event(visitEvent, transformVisitableNode);
    }

    @Override
    public VisitResult visit(GenerationMethod.GenerationMethodVisitableNode generationMethodVisitableNode, String identifier) {
        // A subclass can override this overload to handle generation-method nodes in one place,
        // but only calls made with this static type arrive here. A call typed as MethodScript goes
        // to visit(MethodScript, String) instead.
        return visitor.visit(generationMethodVisitableNode, identifier);
    }

    @Override
    public void event(VisitEvent visitEvent, GenerationMethod.GenerationMethodVisitableNode generationMethodVisitableNode) {
        visitor.event(visitEvent, generationMethodVisitableNode);
    }

    @Override
    public VisitResult visit(Variable variable, String identifier) {
        // The Variable is passed as the same object, not a copy, so any change the target makes to
        // it is visible to the caller afterwards.
        return visitor.visit(variable, identifier);
    }

    @Override
    public void event(VisitEvent visitEvent, Variable variable) {
        visitor.event(visitEvent, variable);
    }

    @Override
    public VisitResult visit(VariableList variableList, String identifier) {
        // Forwarding a list does not forward its elements. Each Variable in it reaches the target
        // only if the caller makes its own visit(Variable, String) calls.
        return visitor.visit(variableList, identifier);
    }

    @Override
    public void event(VisitEvent visitEvent, VariableList variableList) {
        visitor.event(visitEvent, variableList);
    }

    @Override
    public VisitResult visit(TransformRound transformRound, String identifier) {
        // From here the transform overloads take concrete types. A call made with a TransformRound
        // reference comes here, but the same object passed as Transform.TransformVisitableNode
        // would go to the earlier overload.
        return visitor.visit(transformRound, identifier);
    }

    @Override
    public void event(VisitEvent visitEvent, TransformRound transformRound) {
        visitor.event(visitEvent, transformRound);
    }

    @Override
    public VisitResult visit(TransformPad transformPad, String identifier) {
        return visitor.visit(transformPad, identifier);
    }

    @Override
    public void event(VisitEvent visitEvent, TransformPad transformPad) {
        // The VisitEvent object is passed on unchanged and the delegate does not filter by its
        // kind, so every kind the caller emits reaches the target.
        visitor.event(visitEvent, transformPad);
    }

    @Override
    public VisitResult visit(TransformJoin transformJoin, String identifier) {
        return visitor.visit(transformJoin, identifier);
    }

    @Override
    public void event(VisitEvent visitEvent, TransformJoin transformJoin) {
        visitor.event(visitEvent, transformJoin);
    }

    @Override
    public VisitResult visit(TransformChangeCase transformChangeCase, String identifier) {
        return visitor.visit(transformChangeCase, identifier);
    }

    @Override
    public void event(VisitEvent visitEvent, TransformChangeCase transformChangeCase) {
        visitor.event(visitEvent, transformChangeCase);
    }

    @Override
    public VisitResult visit(TransformTruncate transformTruncate, String identifier) {
        // The delegate never reads any field of the node, so changes to the contents of
        // TransformTruncate need no change in this file. Only changes to the ProjectVisitor
        // signatures do.
        return visitor.visit(transformTruncate, identifier);
    }

    @Override
    public void event(VisitEvent visitEvent, TransformTruncate transformTruncate) {
        visitor.event(visitEvent, transformTruncate);
    }

    @Override
    public VisitResult visit(TransformSelectField transformSelectField, String identifier) {
        return visitor.visit(transformSelectField, identifier);
    }

    @Override
    public void event(VisitEvent visitEvent, TransformSelectField transformSelectField) {
        visitor.event(visitEvent, transformSelectField);
    }

    @Override
    public VisitResult visit(TransformScript transformScript, String identifier) {
        return visitor.visit(transformScript, identifier);
    }

    @Override
    public void event(VisitEvent visitEvent, TransformScript transformScript) {
        visitor.event(visitEvent, transformScript);
    }

    @Override
    public VisitResult visit(EmbeddedMethods.MethodConstantNull methodConstantNull, String identifier) {
        // The nested EmbeddedMethods types each have their own visit and event pair. Overriding
        // the handling of one of them in a subclass leaves the others forwarding unchanged.
        return visitor.visit(methodConstantNull, identifier);
    }

    @Override
    public void event(VisitEvent visitEvent, EmbeddedMethods.MethodConstantNull methodConstantNull) {
        visitor.event(visitEvent, methodConstantNull);
    }

    @Override
    public VisitResult visit(EmbeddedMethods.MethodConstantBoolean methodConstantBoolean, String identifier) {
        return visitor.visit(methodConstantBoolean, identifier);
    }

    @Override
    public void event(VisitEvent visitEvent, EmbeddedMethods.MethodConstantBoolean methodConstantBoolean) {
        visitor.event(visitEvent, methodConstantBoolean);
    }

    @Override
    public VisitResult visit(EmbeddedMethods.MethodConstantString methodConstantString, String identifier) {
        return visitor.visit(methodConstantString, identifier);
    }

    @Override
    public void event(VisitEvent visitEvent, EmbeddedMethods.MethodConstantString methodConstantString) {
        visitor.event(visitEvent, methodConstantString);
    }

    @Override
    public VisitResult visit(EmbeddedMethods.MethodConstantStringInterpolated methodConstantStringInterpolated, String identifier) {
        // This overload is distinct from visit(MethodConstantString, String) above. Java does not
        // fall back from one to the other, so a subclass handling both kinds must override both
        // methods.
        return visitor.visit(methodConstantStringInterpolated, identifier);
    }

    @Override
    public void event(VisitEvent visitEvent, EmbeddedMethods.MethodConstantStringInterpolated methodConstantStringInterpolated) {
        visitor.event(visitEvent, methodConstantStringInterpolated);
    }

    @Override
    public VisitResult visit(EmbeddedMethods.MethodConstantNumber methodConstantNumber, String identifier) {
        return visitor.visit(methodConstantNumber, identifier);
    }

    @Override
    public void event(VisitEvent visitEvent, EmbeddedMethods.MethodConstantNumber methodConstantNumber) {
        visitor.event(visitEvent, methodConstantNumber);
    }

    @Override
    public VisitResult visit(EmbeddedMethods.MethodConstantDate methodConstantDate, String identifier) {
        return visitor.visit(methodConstantDate, identifier);
    }

    @Override
    public void event(VisitEvent visitEvent, EmbeddedMethods.MethodConstantDate methodConstantDate) {
        visitor.event(visitEvent, methodConstantDate);
    }

    @Override
    public VisitResult visit(EmbeddedMethods.MethodConstantTime methodConstantTime, String identifier) {
        return visitor.visit(methodConstantTime, identifier);
    }

    @Override
    public void event(VisitEvent visitEvent, EmbeddedMethods.MethodConstantTime methodConstantTime) {
        visitor.event(visitEvent, methodConstantTime);
    }

    @Override
    public VisitResult visit(EmbeddedMethods.MethodConstantDateTime methodConstantDateTime, String identifier) {
        return visitor.visit(methodConstantDateTime, identifier);
    }

    @Override
    public void event(VisitEvent visitEvent, EmbeddedMethods.MethodConstantDateTime methodConstantDateTime) {
        visitor.event(visitEvent, methodConstantDateTime);
    }

    @Override
    public VisitResult visit(EmbeddedMethods.MethodConstantAnyVal methodConstantAnyVal, String identifier) {
        return visitor.visit(methodConstantAnyVal, identifier);
    }

    @Override
    public void event(VisitEvent visitEvent, EmbeddedMethods.MethodConstantAnyVal methodConstantAnyVal) {
        visitor.event(visitEvent, methodConstantAnyVal);
    }

    @Override
    public VisitResult visit(EmbeddedMethods.MethodConstantExternalSource methodConstantExternalSource, String identifier) {
        return visitor.visit(methodConstantExternalSource, identifier);
    }

    @Override
    public void event(VisitEvent visitEvent, EmbeddedMethods.MethodConstantExternalSource methodConstantExternalSource) {
        visitor.event(visitEvent, methodConstantExternalSource);
    }

    @Override
    public VisitResult visit(EmbeddedMethods.MethodRefColumn methodRefColumn, String identifier) {
        // The node is forwarded as it is. The delegate resolves nothing it may refer to, so any
        // lookup of a referenced column happens in the target or in the caller.
        return visitor.visit(methodRefColumn, identifier);
    }

    @Override
    public void event(VisitEvent visitEvent, EmbeddedMethods.MethodRefColumn methodRefColumn) {
        visitor.event(visitEvent, methodRefColumn);
    }

    @Override
    public VisitResult visit(EmbeddedMethods.MethodRefGenerator methodRefGenerator, String identifier) {
        return visitor.visit(methodRefGenerator, identifier);
    }

    @Override
    public void event(VisitEvent visitEvent, EmbeddedMethods.MethodRefGenerator methodRefGenerator) {
        visitor.event(visitEvent, methodRefGenerator);
    }

    @Override
    public VisitResult visit(EmbeddedMethods.MethodRefVariable methodRefVariable, String identifier) {
        return visitor.visit(methodRefVariable, identifier);
    }

    @Override
    public void event(VisitEvent visitEvent, EmbeddedMethods.MethodRefVariable methodRefVariable) {
        visitor.event(visitEvent, methodRefVariable);
    }

    @Override
    public VisitResult visit(EmbeddedMethods.MethodConstantList methodConstantList, String identifier) {
        return visitor.visit(methodConstantList, identifier);
    }

    @Override
    public void event(VisitEvent visitEvent, EmbeddedMethods.MethodConstantList methodConstantList) {
        visitor.event(visitEvent, methodConstantList);
    }

    @Override
    public VisitResult visit(MethodStringRandom methodStringRandom, String identifier) {
        // The method types from here on are top-level classes. Because this class is concrete and
        // implements ProjectVisitor, adding a node type to that interface without a default body
        // requires a matching visit and event pair here, or the class no longer compiles.
        return visitor.visit(methodStringRandom, identifier);
    }

    @Override
    public void event(VisitEvent visitEvent, MethodStringRandom methodStringRandom) {
        visitor.event(visitEvent, methodStringRandom);
    }

    @Override
    public VisitResult visit(MethodPickFromList methodPickFromList, String identifier) {
        // Returning the target's result unchanged means a subclass that overrides only event
        // methods cannot affect how the caller proceeds after this node. That decision stays with
        // the target's visit methods.
        return visitor.visit(methodPickFromList, identifier);
    }

    @Override
    public void event(VisitEvent visitEvent, MethodPickFromList methodPickFromList) {
        visitor.event(visitEvent, methodPickFromList);
    }

    @Override
    public VisitResult visit(MethodPickFromListRef methodPickFromListRef, String identifier) {
        return visitor.visit(methodPickFromListRef, identifier);
    }

    @Override
    public void event(VisitEvent visitEvent, MethodPickFromListRef methodPickFromListRef) {
        visitor.event(visitEvent, methodPickFromListRef);
    }

    @Override
    public VisitResult visit(MethodStringFromRegex methodStringFromRegex, String identifier) {
        return visitor.visit(methodStringFromRegex, identifier);
    }

    @Override
    public void event(VisitEvent visitEvent, MethodStringFromRegex methodStringFromRegex) {
        visitor.event(visitEvent, methodStringFromRegex);
    }

    @Override
    public VisitResult visit(MethodGeoCountryName methodGeoCountryName, String identifier) {
        return visitor.visit(methodGeoCountryName, identifier);
    }

    @Override
    public void event(VisitEvent visitEvent, MethodGeoCountryName methodGeoCountryName) {
        visitor.event(visitEvent, methodGeoCountryName);
    }

    @Override
    public VisitResult visit(MethodGeoLatitude methodGeoLatitude, String identifier) {
        return visitor.visit(methodGeoLatitude, identifier);
    }

    @Override
    public void event(VisitEvent visitEvent, MethodGeoLatitude methodGeoLatitude) {
        visitor.event(visitEvent, methodGeoLatitude);
    }

    @Override
    public VisitResult visit(MethodPersonFirstName methodPersonFirstName, String identifier) {
        return visitor.visit(methodPersonFirstName, identifier);
    }

    @Override
    public void event(VisitEvent visitEvent, MethodPersonFirstName methodPersonFirstName) {
        visitor.event(visitEvent, methodPersonFirstName);
    }

    @Override
    public VisitResult visit(MethodPersonLastName methodPersonLastName, String identifier) {
        return visitor.visit(methodPersonLastName, identifier);
    }

    @Override
    public void event(VisitEvent visitEvent, MethodPersonLastName methodPersonLastName) {
        visitor.event(visitEvent, methodPersonLastName);
    }

    @Override
    public VisitResult visit(MethodPersonFullName methodPersonFullName, String identifier) {
        return visitor.visit(methodPersonFullName, identifier);
    }

    @Override
    public void event(VisitEvent visitEvent, MethodPersonFullName methodPersonFullName) {
        visitor.event(visitEvent, methodPersonFullName);
    }

    @Override
    public VisitResult visit(MethodPersonGender methodPersonGender, String identifier) {
        return visitor.visit(methodPersonGender, identifier);
    }

    @Override
    public void event(VisitEvent visitEvent, MethodPersonGender methodPersonGender) {
        visitor.event(visitEvent, methodPersonGender);
    }

    @Override
    public VisitResult visit(MethodPhoneNumber methodPhoneNumber, String identifier) {
        return visitor.visit(methodPhoneNumber, identifier);
    }

    @Override
    public void event(VisitEvent visitEvent, MethodPhoneNumber methodPhoneNumber) {
        visitor.event(visitEvent, methodPhoneNumber);
    }

    @Override
    public VisitResult visit(MethodInternetUrl methodInternetUrl, String identifier) {
        return visitor.visit(methodInternetUrl, identifier);
    }

    @Override
    public void event(VisitEvent visitEvent, MethodInternetUrl methodInternetUrl) {
        visitor.event(visitEvent, methodInternetUrl);
    }

    @Override
    public VisitResult visit(MethodEmailAddress methodEmailAddress, String identifier) {
        return visitor.visit(methodEmailAddress, identifier);
    }

    @Override
    public void event(VisitEvent visitEvent, MethodEmailAddress methodEmailAddress) {
        visitor.event(visitEvent, methodEmailAddress);
    }

    @Override
    public VisitResult visit(MethodInternetDomainName methodInternetDomainName, String identifier) {
        return visitor.visit(methodInternetDomainName, identifier);
    }

    @Override
    public void event(VisitEvent visitEvent, MethodInternetDomainName methodInternetDomainName) {
        visitor.event(visitEvent, methodInternetDomainName);
    }

    @Override
    public VisitResult visit(MethodInternetDomainSuffix methodInternetDomainSuffix, String identifier) {
        return visitor.visit(methodInternetDomainSuffix, identifier);
    }

    @Override
    public void event(VisitEvent visitEvent, MethodInternetDomainSuffix methodInternetDomainSuffix) {
        visitor.event(visitEvent, methodInternetDomainSuffix);
    }

    @Override
    public VisitResult visit(MethodInternetIpAddress methodInternetIpAddress, String identifier) {
        return visitor.visit(methodInternetIpAddress, identifier);
    }

    @Override
    public void event(VisitEvent visitEvent, MethodInternetIpAddress methodInternetIpAddress) {
        visitor.event(visitEvent, methodInternetIpAddress);
    }

    @Override
    public VisitResult visit(MethodSequenceNumeric methodSequenceNumeric, String identifier) {
        // Every method here is stateless and just forwards, so calling the same overload twice
        // with the same node calls the target twice. The delegate does no de-duplication or
        // caching between calls.
        return visitor.visit(methodSequenceNumeric, identifier);
    }

    @Override
    public void event(VisitEvent visitEvent, MethodSequenceNumeric methodSequenceNumeric) {
        visitor.event(visitEvent, methodSequenceNumeric);
    }

    @Override
    public VisitResult visit(MethodSequenceAlphanumeric methodSequenceAlphanumeric, String identifier) {
        return visitor.visit(methodSequenceAlphanumeric, identifier);
    }

    @Override
    public void event(VisitEvent visitEvent, MethodSequenceAlphanumeric methodSequenceAlphanumeric) {
        visitor.event(visitEvent, methodSequenceAlphanumeric);
    }

    @Override
    public VisitResult visit(MethodSequenceChronological methodSequenceChronological, String identifier) {
        return visitor.visit(methodSequenceChronological, identifier);
    }

    @Override
    public void event(VisitEvent visitEvent, MethodSequenceChronological methodSequenceChronological) {
        visitor.event(visitEvent, methodSequenceChronological);
    }

    @Override
    public VisitResult visit(MethodFinanceBic methodFinanceBic, String identifier) {
        return visitor.visit(methodFinanceBic, identifier);
    }

    @Override
    public void event(VisitEvent visitEvent, MethodFinanceBic methodFinanceBic) {
        visitor.event(visitEvent, methodFinanceBic);
    }

    @Override
    public VisitResult visit(MethodFinanceIban methodFinanceIban, String identifier) {
        return visitor.visit(methodFinanceIban, identifier);
    }

    @Override
    public void event(VisitEvent visitEvent, MethodFinanceIban methodFinanceIban) {
        visitor.event(visitEvent, methodFinanceIban);
    }

    @Override
    public VisitResult visit(MethodTextLoremIpsum methodTextLoremIpsum, String identifier) {
        return visitor.visit(methodTextLoremIpsum, identifier);
    }

    @Override
    public void event(VisitEvent visitEvent, MethodTextLoremIpsum methodTextLoremIpsum) {
        visitor.event(visitEvent, methodTextLoremIpsum);
    }

    @Override
    public VisitResult visit(MethodTextShakespeare methodTextShakespeare, String identifier) {
        return visitor.visit(methodTextShakespeare, identifier);
    }

    @Override
    public void event(VisitEvent visitEvent, MethodTextShakespeare methodTextShakespeare) {
        visitor.event(visitEvent, methodTextShakespeare);
    }

    @Override
    public VisitResult visit(MethodNumberRandom methodNumberRandom, String identifier) {
        return visitor.visit(methodNumberRandom, identifier);
    }

    @Override
    public void event(VisitEvent visitEvent, MethodNumberRandom methodNumberRandom) {
        visitor.event(visitEvent, methodNumberRandom);
    }

    @Override
    public VisitResult visit(MethodCompanyName methodCompanyName, String identifier) {
        return visitor.visit(methodCompanyName, identifier);
    }

    @Override
    public void event(VisitEvent visitEvent, MethodCompanyName methodCompanyName) {
        visitor.event(visitEvent, methodCompanyName);
    }

    @Override
    public VisitResult visit(MethodIndustry methodIndustry, String identifier) {
        return visitor.visit(methodIndustry, identifier);
    }

    @Override
    public void event(VisitEvent visitEvent, MethodIndustry methodIndustry) {
        visitor.event(visitEvent, methodIndustry);
    }

    /**
     * A RuntimeException thrown by the target's visit method passes through without being caught,
     * so the caller sees it exactly as if it had called the target directly.
     */
    @Override
    public VisitResult visit(MethodDateRandom methodDateRandom, String identifier) {
        return visitor.visit(methodDateRandom, identifier);
    }

    @Override
    public void event(VisitEvent visitEvent, MethodDateRandom methodDateRandom) {
        visitor.event(visitEvent, methodDateRandom);
    }

    @Override
    public VisitResult visit(MethodAddressBuildingNumber methodAddressBuildingNumber, String identifier) {
        return visitor.visit(methodAddressBuildingNumber, identifier);
    }

    @Override
    public void event(VisitEvent visitEvent, MethodAddressBuildingNumber methodAddressBuildingNumber) {
        visitor.event(visitEvent, methodAddressBuildingNumber);
    }

    @Override
    public VisitResult visit(MethodAddressStreet methodAddressStreet, String identifier) {
        return visitor.visit(methodAddressStreet, identifier);
    }

    @Override
    public void event(VisitEvent visitEvent, MethodAddressStreet methodAddressStreet) {
        visitor.event(visitEvent, methodAddressStreet);
    }

    @Override
    public VisitResult visit(MethodAddressCity methodAddressCity, String identifier) {
        return visitor.visit(methodAddressCity, identifier);
    }

    @Override
    public void event(VisitEvent visitEvent, MethodAddressCity methodAddressCity) {
        visitor.event(visitEvent, methodAddressCity);
    }

    @Override
    public VisitResult visit(MethodAddressZipCode methodAddressZipCode, String identifier) {
        return visitor.visit(methodAddressZipCode, identifier);
    }

    @Override
    public void event(VisitEvent visitEvent, MethodAddressZipCode methodAddressZipCode) {
        visitor.event(visitEvent, methodAddressZipCode);
    }

    @Override
    public VisitResult visit(MethodAddressState methodAddressState, String identifier) {
        return visitor.visit(methodAddressState, identifier);
    }

    @Override
    public void event(VisitEvent visitEvent, MethodAddressState methodAddressState) {
        visitor.event(visitEvent, methodAddressState);
    }

    @Override
    public VisitResult visit(MethodByteArrayConstant methodByteArrayConstant, String identifier) {
        return visitor.visit(methodByteArrayConstant, identifier);
    }

    @Override
    public void event(VisitEvent visitEvent, MethodByteArrayConstant methodByteArrayConstant) {
        visitor.event(visitEvent, methodByteArrayConstant);
    }

    @Override
    public VisitResult visit(MethodByteArrayRandom methodByteArrayRandom, String identifier) {
        return visitor.visit(methodByteArrayRandom, identifier);
    }

    @Override
    public void event(VisitEvent visitEvent, MethodByteArrayRandom methodByteArrayRandom) {
        visitor.event(visitEvent, methodByteArrayRandom);
    }

    @Override
    public VisitResult visit(MethodDbDefault methodDbDefault, String identifier) {
        // As with the other overloads, this one forwards without reading the node, so it behaves
        // the same whatever values MethodDbDefault holds.
        return visitor.visit(methodDbDefault, identifier);
    }

    @Override
    public void event(VisitEvent visitEvent, MethodDbDefault methodDbDefault) {
        visitor.event(visitEvent, methodDbDefault);
    }

    @Override
    public VisitResult visit(MethodScript methodScript, String identifier) {
        // The order of these pairs in the class has no effect on behaviour, because Java picks
        // each overload by its parameter type. A new pair can go anywhere in the class.
        return visitor.visit(methodScript, identifier);
    }

    @Override
    public void event(VisitEvent visitEvent, MethodScript methodScript) {
        // As the last forwarding call, this adds no wrap-up of its own. Nothing is flushed,
        // counted or closed when events stop, so any end-of-traversal work belongs to the target.
        visitor.event(visitEvent, methodScript);
    }
}
