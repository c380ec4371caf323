/*
 * Wraps each visit and event callback of the project visitor with stack bookkeeping, so that
 * subclasses can see the chain from the first visited node down to the current one through one
 * shared VisitorContext. Each final visit method pushes its node under a fixed key and then hands
 * over to an abstract onVisit hook. Each final event method first forwards to an overridable
 * onEvent hook and then pops the context when the event is LEAVE. Correct nesting therefore
 * depends on the traverser sending one LEAVE per visit, in reverse order of the visits. The same
 * context object is handed to outside code through getContext.
 */
package com.fenvetor.rdg.services.project;

import com.fenvetor.rdg.model.methods.EmbeddedMethods.MethodConstantAnyVal;
import com.fenvetor.rdg.model.methods.EmbeddedMethods.MethodConstantBoolean;
import com.fenvetor.rdg.model.methods.EmbeddedMethods.MethodConstantDate;
import com.fenvetor.rdg.model.methods.EmbeddedMethods.MethodConstantDateTime;
import com.fenvetor.rdg.model.methods.EmbeddedMethods.MethodConstantExternalSource;
import com.fenvetor.rdg.model.methods.EmbeddedMethods.MethodConstantList;
import com.fenvetor.rdg.model.methods.EmbeddedMethods.MethodConstantNull;
import com.fenvetor.rdg.model.methods.EmbeddedMethods.MethodConstantNumber;
import com.fenvetor.rdg.model.methods.EmbeddedMethods.MethodConstantString;
import com.fenvetor.rdg.model.methods.EmbeddedMethods.MethodConstantStringInterpolated;
import com.fenvetor.rdg.model.methods.EmbeddedMethods.MethodConstantTime;
import com.fenvetor.rdg.model.methods.EmbeddedMethods.MethodRefColumn;
import com.fenvetor.rdg.model.methods.EmbeddedMethods.MethodRefGenerator;
import com.fenvetor.rdg.model.methods.EmbeddedMethods.MethodRefVariable;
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
import com.fenvetor.rdg.model.project.GenerationMethod.GenerationMethodVisitableNode;
import com.fenvetor.rdg.model.project.Generator;
import com.fenvetor.rdg.model.project.InterleaveSource;
import com.fenvetor.rdg.model.project.ProjectModel;
import com.fenvetor.rdg.model.project.TableModel;
import com.fenvetor.rdg.model.project.Transform.TransformVisitableNode;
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
import com.github.valvilor.VisitorContext;

/**
 * Keeps the chain of visited nodes in a context: every visit pushes the node,
 * every LEAVE event pops it again.
 */
public abstract class ProjectVisitorWithContext implements ProjectVisitor {
    /**
     * One stack shared by every visit and event method of this instance and by its subclasses. It
     * starts empty, gains one entry per visit and loses one per LEAVE event, so three visits
     * followed by two LEAVE events leave one entry. Because the stack belongs to the instance,
     * nested or concurrent traversals through the same visitor write into the same stack. A
     * subclass that pushes here itself must pop again before the enclosing node's LEAVE, or the
     * positional pops go out of step.
     */
    protected final VisitorContext<ProjectVisitor> context = new VisitorContext<>();

    /**
     * Final, so no subclass can skip the push. The project model is stored under the key
     * "projectModel", and when it is the first node visited it becomes the bottom entry of the
     * stack.
     */
    @Override
    public final VisitResult visit(ProjectModel projectModel, String path) {
        // The push comes before the hook, so onVisit already finds the project model on top of the
        // context. Code inside the hook can therefore read the current node from the context as
        // well as from its argument.
        context.push("projectModel", projectModel);
        // The hook's result is returned unchanged, so what the traverser does next is decided
        // entirely by the subclass. The path string is passed through to the hook and is not put
        // into the context.
        return this.onVisit(projectModel, path);
    }

    /**
     * Abstract, so every concrete subclass must choose a VisitResult for the project model. The
     * node is already on the stack when this runs.
     */
    protected abstract VisitResult onVisit(ProjectModel projectModel, String path);

    /**
     * Final for the same reason as the visit methods: the pop on LEAVE must happen whatever the
     * subclass overrides.
     */
    @Override
    public final void event(VisitEvent event, ProjectModel projectModel) {
        // The hook runs before the pop, so while handling LEAVE the project model is still the top
        // entry and onEvent can inspect the full chain including it.
        this.onEvent(event, projectModel);
        // Only LEAVE changes the stack. Any other event value leaves the context exactly as it
        // was, so such events can arrive any number of times without upsetting the bookkeeping.
        // The test uses ==, so it matches the LEAVE constant by reference.
        if (event == VisitEvent.LEAVE) {
            // Removes the top entry without checking that it is the project model. The result is
            // right only when everything pushed after the project model has already been popped by
            // its own LEAVE event.
            context.pop();
        }
    }

    /**
     * Empty by default, so a subclass overrides only the events it cares about. An override need
     * not call super, because the stack work lives in the final event method.
     */
    protected void onEvent(VisitEvent event, ProjectModel projectModel) {}

    /**
     * Pushes under "generator" and then calls the hook. If a generator is visited while the
     * project model is on top, the stack becomes projectModel then generator, two entries deep.
     */
    @Override
    public final VisitResult visit(Generator generator, String path) {
        context.push("generator", generator);
        return this.onVisit(generator, path);
    }

    /**
     * When this runs the generator is the newest entry, so the entry below it is whichever node
     * was being visited when the generator was reached.
     */
    protected abstract VisitResult onVisit(Generator generator, String path);

    @Override
    public final void event(VisitEvent event, Generator generator) {
        // Subclass code here still sees the generator pushed. Once this method returns on LEAVE,
        // the generator is gone from the stack.
        this.onEvent(event, generator);
        if (event == VisitEvent.LEAVE) {
            // Pops by position, not by node. A LEAVE for a generator that arrives before an inner
            // node's own LEAVE removes that inner node instead of the generator.
            context.pop();
        }
    }

    protected void onEvent(VisitEvent event, Generator generator) {}

    /**
     * Follows the same push-then-delegate pattern under the key "tableModel". The key is a string
     * literal, so renaming the parameter or the class does not change the label stored in the
     * context.
     */
    @Override
    public final VisitResult visit(TableModel tableModel, String path) {
        // If onVisit throws, this push has already happened and this method performs no pop. The
        // entry then stays on the stack unless a LEAVE event is still delivered for it.
        context.push("tableModel", tableModel);
        return this.onVisit(tableModel, path);
    }

    protected abstract VisitResult onVisit(TableModel tableModel, String path);

    @Override
    public final void event(VisitEvent event, TableModel tableModel) {
        // For LEAVE the order is hook first, pop second. Reversing the two would hide the table
        // model from onEvent while it handles its own LEAVE.
        this.onEvent(event, tableModel);
        if (event == VisitEvent.LEAVE) {
            context.pop();
        }
    }

    protected void onEvent(VisitEvent event, TableModel tableModel) {}

    /**
     * Pushes under "columnModel". Trace: with projectModel and tableModel already on the stack,
     * visiting a column makes the depth three, and the column's later LEAVE brings it back to two
     * with tableModel on top.
     */
    @Override
    public final VisitResult visit(ColumnModel columnModel, String path) {
        context.push("columnModel", columnModel);
        return this.onVisit(columnModel, path);
    }

    /**
     * Gets the column with the chain of earlier entries already in the context, so an
     * implementation can reach the enclosing nodes without having them passed as arguments.
     */
    protected abstract VisitResult onVisit(ColumnModel columnModel, String path);

    @Override
    public final void event(VisitEvent event, ColumnModel columnModel) {
        this.onEvent(event, columnModel);
        if (event == VisitEvent.LEAVE) {
            context.pop();
        }
    }

    /**
     * Does nothing by default. An override that acts on LEAVE still sees the column as the top
     * entry.
     */
    protected void onEvent(VisitEvent event, ColumnModel columnModel) {}

    /**
     * Pushes under "foreignKey" before delegating. The VisitResult from onVisit reaches the caller
     * untouched.
     */
    @Override
    public final VisitResult visit(ForeignKey foreignKey, String path) {
        context.push("foreignKey", foreignKey);
        return this.onVisit(foreignKey, path);
    }

    protected abstract VisitResult onVisit(ForeignKey foreignKey, String path);

    @Override
    public final void event(VisitEvent event, ForeignKey foreignKey) {
        this.onEvent(event, foreignKey);
        // Only the LEAVE comparison triggers the pop. A foreign-key event of any other kind
        // reaches only the hook.
        if (event == VisitEvent.LEAVE) {
            context.pop();
        }
    }

    /**
     * Ignores every foreign-key event by default. Subclasses react by overriding this method,
     * because event itself is final.
     */
    protected void onEvent(VisitEvent event, ForeignKey foreignKey) {}

    /**
     * Uses the key "uniqueConstraint". Like every visit method here it adds exactly one entry, so
     * the depth after the call is the depth before it plus one.
     */
    @Override
    public final VisitResult visit(UniqueConstraint uniqueConstraint, String path) {
        context.push("uniqueConstraint", uniqueConstraint);
        return this.onVisit(uniqueConstraint, path);
    }

    /**
     * Implementations must return a VisitResult even when they have nothing to do for unique
     * constraints.
     */
    protected abstract VisitResult onVisit(UniqueConstraint uniqueConstraint, String path);

    @Override
    public final void event(VisitEvent event, UniqueConstraint uniqueConstraint) {
        this.onEvent(event, uniqueConstraint);
        // Shrinks the stack by one, and only on LEAVE.
        if (event == VisitEvent.LEAVE) {
            context.pop();
        }
    }

    protected void onEvent(VisitEvent event, UniqueConstraint uniqueConstraint) {}

    /**
     * Pushes under "interleaveSource" and then calls the hook with the same path it was given.
     */
    @Override
    public final VisitResult visit(InterleaveSource interleaveSource, String path) {
        context.push("interleaveSource", interleaveSource);
        return this.onVisit(interleaveSource, path);
    }

    protected abstract VisitResult onVisit(InterleaveSource interleaveSource, String path);

    @Override
    public final void event(VisitEvent event, InterleaveSource interleaveSource) {
        // The hook runs first, so at LEAVE the interleave source can still be read from the
        // context.
        this.onEvent(event, interleaveSource);
        if (event == VisitEvent.LEAVE) {
            context.pop();
        }
    }

    protected void onEvent(VisitEvent event, InterleaveSource interleaveSource) {}

    /**
     * Handles the generic transform node type under the key "transformVisitableNode". The specific
     * transform classes further down have their own visit methods and their own keys.
     */
    @Override
    public final VisitResult visit(TransformVisitableNode transformVisitableNode, String path) {
        context.push("transformVisitableNode", transformVisitableNode);
        return this.onVisit(transformVisitableNode, path);
    }

    /**
     * Abstract hook for the generic transform node. The pushed node is on top while it runs.
     */
    protected abstract VisitResult onVisit(TransformVisitableNode transformVisitableNode, String path);

    @Override
    public final void event(VisitEvent event, TransformVisitableNode transformVisitableNode) {
        this.onEvent(event, transformVisitableNode);
        // On LEAVE, pops the top entry no matter which node type that entry belongs to.
        if (event == VisitEvent.LEAVE) {
            context.pop();
        }
    }

    protected void onEvent(VisitEvent event, TransformVisitableNode transformVisitableNode) {}

    /**
     * Handles the generic generation-method node, pushed under "generationMethodVisitableNode".
     * The concrete method classes below each push under their own keys instead.
     */
    @Override
    public final VisitResult visit(GenerationMethodVisitableNode generationMethodVisitableNode, String path) {
        context.push("generationMethodVisitableNode", generationMethodVisitableNode);
        return this.onVisit(generationMethodVisitableNode, path);
    }

    protected abstract VisitResult onVisit(GenerationMethodVisitableNode generationMethodVisitableNode, String path);

    @Override
    public final void event(VisitEvent event, GenerationMethodVisitableNode generationMethodVisitableNode) {
        // The hook sees the node while it is still pushed. On LEAVE the pop follows directly after
        // it.
        this.onEvent(event, generationMethodVisitableNode);
        if (event == VisitEvent.LEAVE) {
            context.pop();
        }
    }

    /**
     * Does nothing for any event on this node type unless overridden.
     */
    protected void onEvent(VisitEvent event, GenerationMethodVisitableNode generationMethodVisitableNode) {}

    /**
     * Pushes under "variable". If a variable list is on top at that moment, the stack gains one
     * entry and the list becomes the second-newest.
     */
    @Override
    public final VisitResult visit(Variable variable, String path) {
        context.push("variable", variable);
        return this.onVisit(variable, path);
    }

    protected abstract VisitResult onVisit(Variable variable, String path);

    @Override
    public final void event(VisitEvent event, Variable variable) {
        // The subclass reacts to the event before the stack changes.
        this.onEvent(event, variable);
        if (event == VisitEvent.LEAVE) {
            context.pop();
        }
    }

    protected void onEvent(VisitEvent event, Variable variable) {}

    /**
     * Pushes under "variableList". Any nodes visited inside it must each send their own LEAVE
     * before the list's LEAVE, or the list's pop removes the wrong entry.
     */
    @Override
    public final VisitResult visit(VariableList variableList, String path) {
        context.push("variableList", variableList);
        return this.onVisit(variableList, path);
    }

    /**
     * Runs with the list as the top entry.
     */
    protected abstract VisitResult onVisit(VariableList variableList, String path);

    @Override
    public final void event(VisitEvent event, VariableList variableList) {
        this.onEvent(event, variableList);
        if (event == VisitEvent.LEAVE) {
            context.pop();
        }
    }

    protected void onEvent(VisitEvent event, VariableList variableList) {}

    /**
     * Pushes under "transformRound". This key differs from the generic "transformVisitableNode"
     * key, so readers of the context can tell which of the two visit methods made an entry.
     */
    @Override
    public final VisitResult visit(TransformRound transformRound, String path) {
        context.push("transformRound", transformRound);
        return this.onVisit(transformRound, path);
    }

    /**
     * Implementations decide the traversal result for the round transform with the node already on
     * the stack.
     */
    protected abstract VisitResult onVisit(TransformRound transformRound, String path);

    @Override
    public final void event(VisitEvent event, TransformRound transformRound) {
        this.onEvent(event, transformRound);
        if (event == VisitEvent.LEAVE) {
            context.pop();
        }
    }

    /**
     * Does nothing by default. Override it to react to round-transform events.
     */
    protected void onEvent(VisitEvent event, TransformRound transformRound) {}

    /**
     * Pushes under "transformPad" before delegating to the hook.
     */
    @Override
    public final VisitResult visit(TransformPad transformPad, String path) {
        context.push("transformPad", transformPad);
        return this.onVisit(transformPad, path);
    }

    protected abstract VisitResult onVisit(TransformPad transformPad, String path);

    @Override
    public final void event(VisitEvent event, TransformPad transformPad) {
        this.onEvent(event, transformPad);
        // LEAVE is the only event that undoes the push made in visit.
        if (event == VisitEvent.LEAVE) {
            context.pop();
        }
    }

    protected void onEvent(VisitEvent event, TransformPad transformPad) {}

    /**
     * Pushes under "transformJoin" and adds one entry per call. Visiting two joins in a row with
     * no LEAVE between them leaves both on the stack, the second one on top.
     */
    @Override
    public final VisitResult visit(TransformJoin transformJoin, String path) {
        context.push("transformJoin", transformJoin);
        return this.onVisit(transformJoin, path);
    }

    protected abstract VisitResult onVisit(TransformJoin transformJoin, String path);

    @Override
    public final void event(VisitEvent event, TransformJoin transformJoin) {
        // The handler runs first, so at LEAVE the join is still the newest entry.
        this.onEvent(event, transformJoin);
        if (event == VisitEvent.LEAVE) {
            context.pop();
        }
    }

    protected void onEvent(VisitEvent event, TransformJoin transformJoin) {}

    /**
     * Pushes under "transformChangeCase" and passes the path argument to the hook as given.
     */
    @Override
    public final VisitResult visit(TransformChangeCase transformChangeCase, String path) {
        context.push("transformChangeCase", transformChangeCase);
        return this.onVisit(transformChangeCase, path);
    }

    /**
     * Abstract, so every concrete subclass must supply this hook, even just to return a
     * pass-through result.
     */
    protected abstract VisitResult onVisit(TransformChangeCase transformChangeCase, String path);

    @Override
    public final void event(VisitEvent event, TransformChangeCase transformChangeCase) {
        this.onEvent(event, transformChangeCase);
        if (event == VisitEvent.LEAVE) {
            context.pop();
        }
    }

    protected void onEvent(VisitEvent event, TransformChangeCase transformChangeCase) {}

    /**
     * Pushes under "transformTruncate" and returns whatever the hook returns.
     */
    @Override
    public final VisitResult visit(TransformTruncate transformTruncate, String path) {
        context.push("transformTruncate", transformTruncate);
        return this.onVisit(transformTruncate, path);
    }

    protected abstract VisitResult onVisit(TransformTruncate transformTruncate, String path);

    @Override
    public final void event(VisitEvent event, TransformTruncate transformTruncate) {
        this.onEvent(event, transformTruncate);
        if (event == VisitEvent.LEAVE) {
            // Pops exactly one entry on LEAVE.
            context.pop();
        }
    }

    protected void onEvent(VisitEvent event, TransformTruncate transformTruncate) {}

    /**
     * Pushes under "transformSelectField" before the hook runs.
     */
    @Override
    public final VisitResult visit(TransformSelectField transformSelectField, String path) {
        context.push("transformSelectField", transformSelectField);
        return this.onVisit(transformSelectField, path);
    }

    protected abstract VisitResult onVisit(TransformSelectField transformSelectField, String path);

    @Override
    public final void event(VisitEvent event, TransformSelectField transformSelectField) {
        // The select-field node stays reachable through the context while this handler runs, for
        // LEAVE as well.
        this.onEvent(event, transformSelectField);
        if (event == VisitEvent.LEAVE) {
            context.pop();
        }
    }

    protected void onEvent(VisitEvent event, TransformSelectField transformSelectField) {}

    /**
     * Pushes under "transformScript". Like the other visit methods it has no try/finally, so a
     * hook that throws leaves the entry pushed.
     */
    @Override
    public final VisitResult visit(TransformScript transformScript, String path) {
        context.push("transformScript", transformScript);
        return this.onVisit(transformScript, path);
    }

    protected abstract VisitResult onVisit(TransformScript transformScript, String path);

    @Override
    public final void event(VisitEvent event, TransformScript transformScript) {
        this.onEvent(event, transformScript);
        // Any event other than LEAVE leaves the script node on the stack.
        if (event == VisitEvent.LEAVE) {
            context.pop();
        }
    }

    protected void onEvent(VisitEvent event, TransformScript transformScript) {}

    /**
     * Pushes under "methodConstantNull" and then delegates.
     */
    @Override
    public final VisitResult visit(MethodConstantNull methodConstantNull, String path) {
        context.push("methodConstantNull", methodConstantNull);
        return this.onVisit(methodConstantNull, path);
    }

    /**
     * The implementation runs with the null-constant node on top of the context.
     */
    protected abstract VisitResult onVisit(MethodConstantNull methodConstantNull, String path);

    @Override
    public final void event(VisitEvent event, MethodConstantNull methodConstantNull) {
        this.onEvent(event, methodConstantNull);
        if (event == VisitEvent.LEAVE) {
            context.pop();
        }
    }

    protected void onEvent(VisitEvent event, MethodConstantNull methodConstantNull) {}

    /**
     * Pushes under "methodConstantBoolean". The depth stays one higher until the matching LEAVE
     * arrives.
     */
    @Override
    public final VisitResult visit(MethodConstantBoolean methodConstantBoolean, String path) {
        context.push("methodConstantBoolean", methodConstantBoolean);
        return this.onVisit(methodConstantBoolean, path);
    }

    protected abstract VisitResult onVisit(MethodConstantBoolean methodConstantBoolean, String path);

    @Override
    public final void event(VisitEvent event, MethodConstantBoolean methodConstantBoolean) {
        this.onEvent(event, methodConstantBoolean);
        // Only LEAVE pops here too.
        if (event == VisitEvent.LEAVE) {
            context.pop();
        }
    }

    protected void onEvent(VisitEvent event, MethodConstantBoolean methodConstantBoolean) {}

    /**
     * Pushes under "methodConstantString".
     */
    @Override
    public final VisitResult visit(MethodConstantString methodConstantString, String path) {
        context.push("methodConstantString", methodConstantString);
        return this.onVisit(methodConstantString, path);
    }

    protected abstract VisitResult onVisit(MethodConstantString methodConstantString, String path);

    @Override
    public final void event(VisitEvent event, MethodConstantString methodConstantString) {
        // The hook runs before the pop, as in every event method of this class.
        this.onEvent(event, methodConstantString);
        if (event == VisitEvent.LEAVE) {
            context.pop();
        }
    }

    protected void onEvent(VisitEvent event, MethodConstantString methodConstantString) {}

    /**
     * Pushes under "methodConstantStringInterpolated". This key is distinct from the plain
     * "methodConstantString" key, so the two node kinds can be told apart on the stack.
     */
    @Override
    public final VisitResult visit(MethodConstantStringInterpolated methodConstantStringInterpolated, String path) {
        context.push("methodConstantStringInterpolated", methodConstantStringInterpolated);
        return this.onVisit(methodConstantStringInterpolated, path);
    }

    /**
     * Abstract hook, called with the interpolated-string node already pushed.
     */
    protected abstract VisitResult onVisit(MethodConstantStringInterpolated methodConstantStringInterpolated, String path);

    @Override
    public final void event(VisitEvent event, MethodConstantStringInterpolated methodConstantStringInterpolated) {
        this.onEvent(event, methodConstantStringInterpolated);
        if (event == VisitEvent.LEAVE) {
            context.pop();
        }
    }

    protected void onEvent(VisitEvent event, MethodConstantStringInterpolated methodConstantStringInterpolated) {}

    /**
     * Pushes under "methodConstantNumber" and then hands over to the hook.
     */
    @Override
    public final VisitResult visit(MethodConstantNumber methodConstantNumber, String path) {
        context.push("methodConstantNumber", methodConstantNumber);
        return this.onVisit(methodConstantNumber, path);
    }

    protected abstract VisitResult onVisit(MethodConstantNumber methodConstantNumber, String path);

    @Override
    public final void event(VisitEvent event, MethodConstantNumber methodConstantNumber) {
        this.onEvent(event, methodConstantNumber);
        // Pops on LEAVE, restoring the depth the stack had before this node's visit.
        if (event == VisitEvent.LEAVE) {
            context.pop();
        }
    }

    protected void onEvent(VisitEvent event, MethodConstantNumber methodConstantNumber) {}

    /**
     * Pushes under "methodConstantDate" before calling the hook.
     */
    @Override
    public final VisitResult visit(MethodConstantDate methodConstantDate, String path) {
        context.push("methodConstantDate", methodConstantDate);
        return this.onVisit(methodConstantDate, path);
    }

    protected abstract VisitResult onVisit(MethodConstantDate methodConstantDate, String path);

    @Override
    public final void event(VisitEvent event, MethodConstantDate methodConstantDate) {
        this.onEvent(event, methodConstantDate);
        if (event == VisitEvent.LEAVE) {
            context.pop();
        }
    }

    protected void onEvent(VisitEvent event, MethodConstantDate methodConstantDate) {}

    /**
     * Pushes under "methodConstantTime".
     */
    @Override
    public final VisitResult visit(MethodConstantTime methodConstantTime, String path) {
        context.push("methodConstantTime", methodConstantTime);
        return this.onVisit(methodConstantTime, path);
    }

    protected abstract VisitResult onVisit(MethodConstantTime methodConstantTime, String path);

    @Override
    public final void event(VisitEvent event, MethodConstantTime methodConstantTime) {
        this.onEvent(event, methodConstantTime);
        if (event == VisitEvent.LEAVE) {
            context.pop();
        }
    }

    protected void onEvent(VisitEvent event, MethodConstantTime methodConstantTime) {}

    /**
     * Pushes under "methodConstantDateTime", a key separate from both the date key and the time
     * key.
     */
    @Override
    public final VisitResult visit(MethodConstantDateTime methodConstantDateTime, String path) {
        context.push("methodConstantDateTime", methodConstantDateTime);
        return this.onVisit(methodConstantDateTime, path);
    }

    protected abstract VisitResult onVisit(MethodConstantDateTime methodConstantDateTime, String path);

    @Override
    public final void event(VisitEvent event, MethodConstantDateTime methodConstantDateTime) {
        // A subclass handling LEAVE here still finds the date-time node on top.
        this.onEvent(event, methodConstantDateTime);
        if (event == VisitEvent.LEAVE) {
            context.pop();
        }
    }

    protected void onEvent(VisitEvent event, MethodConstantDateTime methodConstantDateTime) {}

    /**
     * Pushes under "methodConstantAnyVal" and returns the hook's result as is.
     */
    @Override
    public final VisitResult visit(MethodConstantAnyVal methodConstantAnyVal, String path) {
        context.push("methodConstantAnyVal", methodConstantAnyVal);
        return this.onVisit(methodConstantAnyVal, path);
    }

    protected abstract VisitResult onVisit(MethodConstantAnyVal methodConstantAnyVal, String path);

    @Override
    public final void event(VisitEvent event, MethodConstantAnyVal methodConstantAnyVal) {
        this.onEvent(event, methodConstantAnyVal);
        if (event == VisitEvent.LEAVE) {
            context.pop();
        }
    }

    protected void onEvent(VisitEvent event, MethodConstantAnyVal methodConstantAnyVal) {}

    /**
     * Pushes under "methodConstantExternalSource".
     */
    @Override
    public final VisitResult visit(MethodConstantExternalSource methodConstantExternalSource, String path) {
        context.push("methodConstantExternalSource", methodConstantExternalSource);
        return this.onVisit(methodConstantExternalSource, path);
    }

    protected abstract VisitResult onVisit(MethodConstantExternalSource methodConstantExternalSource, String path);

    @Override
    public final void event(VisitEvent event, MethodConstantExternalSource methodConstantExternalSource) {
        this.onEvent(event, methodConstantExternalSource);
        // Removes the top entry only for LEAVE.
        if (event == VisitEvent.LEAVE) {
            context.pop();
        }
    }

    protected void onEvent(VisitEvent event, MethodConstantExternalSource methodConstantExternalSource) {}

    /**
     * Pushes under "methodRefColumn". The reference node itself is what goes on the stack; no
     * column it may point to is pushed here.
     */
    @Override
    public final VisitResult visit(MethodRefColumn methodRefColumn, String path) {
        context.push("methodRefColumn", methodRefColumn);
        return this.onVisit(methodRefColumn, path);
    }

    protected abstract VisitResult onVisit(MethodRefColumn methodRefColumn, String path);

    @Override
    public final void event(VisitEvent event, MethodRefColumn methodRefColumn) {
        this.onEvent(event, methodRefColumn);
        if (event == VisitEvent.LEAVE) {
            context.pop();
        }
    }

    protected void onEvent(VisitEvent event, MethodRefColumn methodRefColumn) {}

    /**
     * Pushes under "methodRefGenerator" before delegating.
     */
    @Override
    public final VisitResult visit(MethodRefGenerator methodRefGenerator, String path) {
        context.push("methodRefGenerator", methodRefGenerator);
        return this.onVisit(methodRefGenerator, path);
    }

    protected abstract VisitResult onVisit(MethodRefGenerator methodRefGenerator, String path);

    @Override
    public final void event(VisitEvent event, MethodRefGenerator methodRefGenerator) {
        this.onEvent(event, methodRefGenerator);
        if (event == VisitEvent.LEAVE) {
            context.pop();
        }
    }

    protected void onEvent(VisitEvent event, MethodRefGenerator methodRefGenerator) {}

    /**
     * Pushes under "methodRefVariable".
     */
    @Override
    public final VisitResult visit(MethodRefVariable methodRefVariable, String path) {
        context.push("methodRefVariable", methodRefVariable);
        return this.onVisit(methodRefVariable, path);
    }

    protected abstract VisitResult onVisit(MethodRefVariable methodRefVariable, String path);

    @Override
    public final void event(VisitEvent event, MethodRefVariable methodRefVariable) {
        // The hook sees the reference node still pushed.
        this.onEvent(event, methodRefVariable);
        if (event == VisitEvent.LEAVE) {
            context.pop();
        }
    }

    protected void onEvent(VisitEvent event, MethodRefVariable methodRefVariable) {}

    /**
     * Pushes under "methodConstantList". If list elements are visited as separate nodes, each
     * one's LEAVE must come before the list's LEAVE.
     */
    @Override
    public final VisitResult visit(MethodConstantList methodConstantList, String path) {
        context.push("methodConstantList", methodConstantList);
        return this.onVisit(methodConstantList, path);
    }

    protected abstract VisitResult onVisit(MethodConstantList methodConstantList, String path);

    @Override
    public final void event(VisitEvent event, MethodConstantList methodConstantList) {
        this.onEvent(event, methodConstantList);
        if (event == VisitEvent.LEAVE) {
            context.pop();
        }
    }

    protected void onEvent(VisitEvent event, MethodConstantList methodConstantList) {}

    /**
     * Pushes under "methodStringRandom" and then delegates.
     */
    @Override
    public final VisitResult visit(MethodStringRandom methodStringRandom, String path) {
        context.push("methodStringRandom", methodStringRandom);
        return this.onVisit(methodStringRandom, path);
    }

    protected abstract VisitResult onVisit(MethodStringRandom methodStringRandom, String path);

    @Override
    public final void event(VisitEvent event, MethodStringRandom methodStringRandom) {
        this.onEvent(event, methodStringRandom);
        if (event == VisitEvent.LEAVE) {
            context.pop();
        }
    }

    protected void onEvent(VisitEvent event, MethodStringRandom methodStringRandom) {}

    /**
     * Pushes under "methodPickFromList".
     */
    @Override
    public final VisitResult visit(MethodPickFromList methodPickFromList, String path) {
        context.push("methodPickFromList", methodPickFromList);
        return this.onVisit(methodPickFromList, path);
    }

    protected abstract VisitResult onVisit(MethodPickFromList methodPickFromList, String path);

    @Override
    public final void event(VisitEvent event, MethodPickFromList methodPickFromList) {
        this.onEvent(event, methodPickFromList);
        if (event == VisitEvent.LEAVE) {
            context.pop();
        }
    }

    protected void onEvent(VisitEvent event, MethodPickFromList methodPickFromList) {}

    /**
     * Pushes under "methodPickFromListRef", a key distinct from "methodPickFromList".
     */
    @Override
    public final VisitResult visit(MethodPickFromListRef methodPickFromListRef, String path) {
        context.push("methodPickFromListRef", methodPickFromListRef);
        return this.onVisit(methodPickFromListRef, path);
    }

    protected abstract VisitResult onVisit(MethodPickFromListRef methodPickFromListRef, String path);

    @Override
    public final void event(VisitEvent event, MethodPickFromListRef methodPickFromListRef) {
        this.onEvent(event, methodPickFromListRef);
        if (event == VisitEvent.LEAVE) {
            context.pop();
        }
    }

    protected void onEvent(VisitEvent event, MethodPickFromListRef methodPickFromListRef) {}

    /**
     * Pushes under "methodStringFromRegex" before the hook runs.
     */
    @Override
    public final VisitResult visit(MethodStringFromRegex methodStringFromRegex, String path) {
        context.push("methodStringFromRegex", methodStringFromRegex);
        return this.onVisit(methodStringFromRegex, path);
    }

    protected abstract VisitResult onVisit(MethodStringFromRegex methodStringFromRegex, String path);

    @Override
    public final void event(VisitEvent event, MethodStringFromRegex methodStringFromRegex) {
        this.onEvent(event, methodStringFromRegex);
        // Pops on LEAVE only.
        if (event == VisitEvent.LEAVE) {
            context.pop();
        }
    }

    protected void onEvent(VisitEvent event, MethodStringFromRegex methodStringFromRegex) {}

    /**
     * Pushes under "methodGeoCountryName".
     */
    @Override
    public final VisitResult visit(MethodGeoCountryName methodGeoCountryName, String path) {
        context.push("methodGeoCountryName", methodGeoCountryName);
        return this.onVisit(methodGeoCountryName, path);
    }

    protected abstract VisitResult onVisit(MethodGeoCountryName methodGeoCountryName, String path);

    @Override
    public final void event(VisitEvent event, MethodGeoCountryName methodGeoCountryName) {
        this.onEvent(event, methodGeoCountryName);
        if (event == VisitEvent.LEAVE) {
            context.pop();
        }
    }

    protected void onEvent(VisitEvent event, MethodGeoCountryName methodGeoCountryName) {}

    /**
     * Pushes under "methodGeoLatitude".
     */
    @Override
    public final VisitResult visit(MethodGeoLatitude methodGeoLatitude, String path) {
        context.push("methodGeoLatitude", methodGeoLatitude);
        return this.onVisit(methodGeoLatitude, path);
    }

    protected abstract VisitResult onVisit(MethodGeoLatitude methodGeoLatitude, String path);

    @Override
    public final void event(VisitEvent event, MethodGeoLatitude methodGeoLatitude) {
        this.onEvent(event, methodGeoLatitude);
        if (event == VisitEvent.LEAVE) {
            context.pop();
        }
    }

    protected void onEvent(VisitEvent event, MethodGeoLatitude methodGeoLatitude) {}

    /**
     * Pushes under "methodPersonFirstName".
     */
    @Override
    public final VisitResult visit(MethodPersonFirstName methodPersonFirstName, String path) {
        context.push("methodPersonFirstName", methodPersonFirstName);
        return this.onVisit(methodPersonFirstName, path);
    }

    protected abstract VisitResult onVisit(MethodPersonFirstName methodPersonFirstName, String path);

    @Override
    public final void event(VisitEvent event, MethodPersonFirstName methodPersonFirstName) {
        this.onEvent(event, methodPersonFirstName);
        if (event == VisitEvent.LEAVE) {
            context.pop();
        }
    }

    protected void onEvent(VisitEvent event, MethodPersonFirstName methodPersonFirstName) {}

    /**
     * Pushes under "methodPersonLastName".
     */
    @Override
    public final VisitResult visit(MethodPersonLastName methodPersonLastName, String path) {
        context.push("methodPersonLastName", methodPersonLastName);
        return this.onVisit(methodPersonLastName, path);
    }

    protected abstract VisitResult onVisit(MethodPersonLastName methodPersonLastName, String path);

    @Override
    public final void event(VisitEvent event, MethodPersonLastName methodPersonLastName) {
        this.onEvent(event, methodPersonLastName);
        if (event == VisitEvent.LEAVE) {
            context.pop();
        }
    }

    protected void onEvent(VisitEvent event, MethodPersonLastName methodPersonLastName) {}

    /**
     * Pushes under "methodPersonFullName".
     */
    @Override
    public final VisitResult visit(MethodPersonFullName methodPersonFullName, String path) {
        context.push("methodPersonFullName", methodPersonFullName);
        return this.onVisit(methodPersonFullName, path);
    }

    protected abstract VisitResult onVisit(MethodPersonFullName methodPersonFullName, String path);

    @Override
    public final void event(VisitEvent event, MethodPersonFullName methodPersonFullName) {
        this.onEvent(event, methodPersonFullName);
        if (event == VisitEvent.LEAVE) {
            context.pop();
        }
    }

    protected void onEvent(VisitEvent event, MethodPersonFullName methodPersonFullName) {}

    /**
     * Pushes under "methodPersonGender".
     */
    @Override
    public final VisitResult visit(MethodPersonGender methodPersonGender, String path) {
        context.push("methodPersonGender", methodPersonGender);
        return this.onVisit(methodPersonGender, path);
    }

    protected abstract VisitResult onVisit(MethodPersonGender methodPersonGender, String path);

    @Override
    public final void event(VisitEvent event, MethodPersonGender methodPersonGender) {
        this.onEvent(event, methodPersonGender);
        if (event == VisitEvent.LEAVE) {
            context.pop();
        }
    }

    protected void onEvent(VisitEvent event, MethodPersonGender methodPersonGender) {}

    /**
     * Pushes under "methodPhoneNumber" and passes the hook's VisitResult straight back.
     */
    @Override
    public final VisitResult visit(MethodPhoneNumber methodPhoneNumber, String path) {
        context.push("methodPhoneNumber", methodPhoneNumber);
        return this.onVisit(methodPhoneNumber, path);
    }

    protected abstract VisitResult onVisit(MethodPhoneNumber methodPhoneNumber, String path);

    @Override
    public final void event(VisitEvent event, MethodPhoneNumber methodPhoneNumber) {
        this.onEvent(event, methodPhoneNumber);
        if (event == VisitEvent.LEAVE) {
            context.pop();
        }
    }

    protected void onEvent(VisitEvent event, MethodPhoneNumber methodPhoneNumber) {}

    /**
     * Pushes under "methodInternetUrl".
     */
    @Override
    public final VisitResult visit(MethodInternetUrl methodInternetUrl, String path) {
        context.push("methodInternetUrl", methodInternetUrl);
        return this.onVisit(methodInternetUrl, path);
    }

    protected abstract VisitResult onVisit(MethodInternetUrl methodInternetUrl, String path);

    @Override
    public final void event(VisitEvent event, MethodInternetUrl methodInternetUrl) {
        this.onEvent(event, methodInternetUrl);
        if (event == VisitEvent.LEAVE) {
            context.pop();
        }
    }

    protected void onEvent(VisitEvent event, MethodInternetUrl methodInternetUrl) {}

    /**
     * Pushes under "methodEmailAddress".
     */
    @Override
    public final VisitResult visit(MethodEmailAddress methodEmailAddress, String path) {
        context.push("methodEmailAddress", methodEmailAddress);
        return this.onVisit(methodEmailAddress, path);
    }

    protected abstract VisitResult onVisit(MethodEmailAddress methodEmailAddress, String path);

    @Override
    public final void event(VisitEvent event, MethodEmailAddress methodEmailAddress) {
        this.onEvent(event, methodEmailAddress);
        if (event == VisitEvent.LEAVE) {
            context.pop();
        }
    }

    protected void onEvent(VisitEvent event, MethodEmailAddress methodEmailAddress) {}

    /**
     * Pushes under "methodInternetDomainName".
     */
    @Override
    public final VisitResult visit(MethodInternetDomainName methodInternetDomainName, String path) {
        context.push("methodInternetDomainName", methodInternetDomainName);
        return this.onVisit(methodInternetDomainName, path);
    }

    protected abstract VisitResult onVisit(MethodInternetDomainName methodInternetDomainName, String path);

    @Override
    public final void event(VisitEvent event, MethodInternetDomainName methodInternetDomainName) {
        this.onEvent(event, methodInternetDomainName);
        if (event == VisitEvent.LEAVE) {
            context.pop();
        }
    }

    protected void onEvent(VisitEvent event, MethodInternetDomainName methodInternetDomainName) {}

    /**
     * Pushes under "methodInternetDomainSuffix", separate from the domain-name key.
     */
    @Override
    public final VisitResult visit(MethodInternetDomainSuffix methodInternetDomainSuffix, String path) {
        context.push("methodInternetDomainSuffix", methodInternetDomainSuffix);
        return this.onVisit(methodInternetDomainSuffix, path);
    }

    protected abstract VisitResult onVisit(MethodInternetDomainSuffix methodInternetDomainSuffix, String path);

    @Override
    public final void event(VisitEvent event, MethodInternetDomainSuffix methodInternetDomainSuffix) {
        this.onEvent(event, methodInternetDomainSuffix);
        if (event == VisitEvent.LEAVE) {
            context.pop();
        }
    }

    protected void onEvent(VisitEvent event, MethodInternetDomainSuffix methodInternetDomainSuffix) {}

    /**
     * Pushes under "methodInternetIpAddress".
     */
    @Override
    public final VisitResult visit(MethodInternetIpAddress methodInternetIpAddress, String path) {
        context.push("methodInternetIpAddress", methodInternetIpAddress);
        return this.onVisit(methodInternetIpAddress, path);
    }

    protected abstract VisitResult onVisit(MethodInternetIpAddress methodInternetIpAddress, String path);

    @Override
    public final void event(VisitEvent event, MethodInternetIpAddress methodInternetIpAddress) {
        this.onEvent(event, methodInternetIpAddress);
        if (event == VisitEvent.LEAVE) {
            context.pop();
        }
    }

    protected void onEvent(VisitEvent event, MethodInternetIpAddress methodInternetIpAddress) {}

    /**
     * Pushes under "methodSequenceNumeric".
     */
    @Override
    public final VisitResult visit(MethodSequenceNumeric methodSequenceNumeric, String path) {
        context.push("methodSequenceNumeric", methodSequenceNumeric);
        return this.onVisit(methodSequenceNumeric, path);
    }

    protected abstract VisitResult onVisit(MethodSequenceNumeric methodSequenceNumeric, String path);

    @Override
    public final void event(VisitEvent event, MethodSequenceNumeric methodSequenceNumeric) {
        this.onEvent(event, methodSequenceNumeric);
        if (event == VisitEvent.LEAVE) {
            context.pop();
        }
    }

    protected void onEvent(VisitEvent event, MethodSequenceNumeric methodSequenceNumeric) {}

    /**
     * Pushes under "methodSequenceAlphanumeric".
     */
    @Override
    public final VisitResult visit(MethodSequenceAlphanumeric methodSequenceAlphanumeric, String path) {
        context.push("methodSequenceAlphanumeric", methodSequenceAlphanumeric);
        return this.onVisit(methodSequenceAlphanumeric, path);
    }

    protected abstract VisitResult onVisit(MethodSequenceAlphanumeric methodSequenceAlphanumeric, String path);

    @Override
    public final void event(VisitEvent event, MethodSequenceAlphanumeric methodSequenceAlphanumeric) {
        this.onEvent(event, methodSequenceAlphanumeric);
        if (event == VisitEvent.LEAVE) {
            context.pop();
        }
    }

    protected void onEvent(VisitEvent event, MethodSequenceAlphanumeric methodSequenceAlphanumeric) {}

    /**
     * Pushes under "methodSequenceChronological".
     */
    @Override
    public final VisitResult visit(MethodSequenceChronological methodSequenceChronological, String path) {
        context.push("methodSequenceChronological", methodSequenceChronological);
        return this.onVisit(methodSequenceChronological, path);
    }

    protected abstract VisitResult onVisit(MethodSequenceChronological methodSequenceChronological, String path);

    @Override
    public final void event(VisitEvent event, MethodSequenceChronological methodSequenceChronological) {
        this.onEvent(event, methodSequenceChronological);
        if (event == VisitEvent.LEAVE) {
            context.pop();
        }
    }

    protected void onEvent(VisitEvent event, MethodSequenceChronological methodSequenceChronological) {}

    /**
     * Pushes under "methodFinanceBic".
     */
    @Override
    public final VisitResult visit(MethodFinanceBic methodFinanceBic, String path) {
        context.push("methodFinanceBic", methodFinanceBic);
        return this.onVisit(methodFinanceBic, path);
    }

    protected abstract VisitResult onVisit(MethodFinanceBic methodFinanceBic, String path);

    @Override
    public final void event(VisitEvent event, MethodFinanceBic methodFinanceBic) {
        this.onEvent(event, methodFinanceBic);
        if (event == VisitEvent.LEAVE) {
            context.pop();
        }
    }

    protected void onEvent(VisitEvent event, MethodFinanceBic methodFinanceBic) {}

    /**
     * Pushes under "methodFinanceIban".
     */
    @Override
    public final VisitResult visit(MethodFinanceIban methodFinanceIban, String path) {
        context.push("methodFinanceIban", methodFinanceIban);
        return this.onVisit(methodFinanceIban, path);
    }

    protected abstract VisitResult onVisit(MethodFinanceIban methodFinanceIban, String path);

    @Override
    public final void event(VisitEvent event, MethodFinanceIban methodFinanceIban) {
        this.onEvent(event, methodFinanceIban);
        if (event == VisitEvent.LEAVE) {
            context.pop();
        }
    }

    protected void onEvent(VisitEvent event, MethodFinanceIban methodFinanceIban) {}

    /**
     * Pushes under "methodTextLoremIpsum".
     */
    @Override
    public final VisitResult visit(MethodTextLoremIpsum methodTextLoremIpsum, String path) {
        context.push("methodTextLoremIpsum", methodTextLoremIpsum);
        return this.onVisit(methodTextLoremIpsum, path);
    }

    protected abstract VisitResult onVisit(MethodTextLoremIpsum methodTextLoremIpsum, String path);

    @Override
    public final void event(VisitEvent event, MethodTextLoremIpsum methodTextLoremIpsum) {
        this.onEvent(event, methodTextLoremIpsum);
        if (event == VisitEvent.LEAVE) {
            context.pop();
        }
    }

    protected void onEvent(VisitEvent event, MethodTextLoremIpsum methodTextLoremIpsum) {}

    /**
     * Pushes under "methodTextShakespeare".
     */
    @Override
    public final VisitResult visit(MethodTextShakespeare methodTextShakespeare, String path) {
        context.push("methodTextShakespeare", methodTextShakespeare);
        return this.onVisit(methodTextShakespeare, path);
    }

    protected abstract VisitResult onVisit(MethodTextShakespeare methodTextShakespeare, String path);

    @Override
    public final void event(VisitEvent event, MethodTextShakespeare methodTextShakespeare) {
        this.onEvent(event, methodTextShakespeare);
        if (event == VisitEvent.LEAVE) {
            context.pop();
        }
    }

    protected void onEvent(VisitEvent event, MethodTextShakespeare methodTextShakespeare) {}

    /**
     * Pushes under "methodNumberRandom".
     */
    @Override
    public final VisitResult visit(MethodNumberRandom methodNumberRandom, String path) {
        context.push("methodNumberRandom", methodNumberRandom);
        return this.onVisit(methodNumberRandom, path);
    }

    protected abstract VisitResult onVisit(MethodNumberRandom methodNumberRandom, String path);

    @Override
    public final void event(VisitEvent event, MethodNumberRandom methodNumberRandom) {
        this.onEvent(event, methodNumberRandom);
        if (event == VisitEvent.LEAVE) {
            context.pop();
        }
    }

    protected void onEvent(VisitEvent event, MethodNumberRandom methodNumberRandom) {}

    /**
     * Pushes under "methodCompanyName".
     */
    @Override
    public final VisitResult visit(MethodCompanyName methodCompanyName, String path) {
        context.push("methodCompanyName", methodCompanyName);
        return this.onVisit(methodCompanyName, path);
    }

    protected abstract VisitResult onVisit(MethodCompanyName methodCompanyName, String path);

    @Override
    public final void event(VisitEvent event, MethodCompanyName methodCompanyName) {
        this.onEvent(event, methodCompanyName);
        if (event == VisitEvent.LEAVE) {
            context.pop();
        }
    }

    protected void onEvent(VisitEvent event, MethodCompanyName methodCompanyName) {}

    /**
     * Pushes under "methodIndustry".
     */
    @Override
    public final VisitResult visit(MethodIndustry methodIndustry, String path) {
        context.push("methodIndustry", methodIndustry);
        return this.onVisit(methodIndustry, path);
    }

    protected abstract VisitResult onVisit(MethodIndustry methodIndustry, String path);

    @Override
    public final void event(VisitEvent event, MethodIndustry methodIndustry) {
        this.onEvent(event, methodIndustry);
        if (event == VisitEvent.LEAVE) {
            context.pop();
        }
    }

    protected void onEvent(VisitEvent event, MethodIndustry methodIndustry) {}

    /**
     * Pushes under "methodDateRandom", a key distinct from "methodConstantDate".
     */
    @Override
    public final VisitResult visit(MethodDateRandom methodDateRandom, String path) {
        context.push("methodDateRandom", methodDateRandom);
        return this.onVisit(methodDateRandom, path);
    }

    protected abstract VisitResult onVisit(MethodDateRandom methodDateRandom, String path);

    @Override
    public final void event(VisitEvent event, MethodDateRandom methodDateRandom) {
        this.onEvent(event, methodDateRandom);
        if (event == VisitEvent.LEAVE) {
            context.pop();
        }
    }

    protected void onEvent(VisitEvent event, MethodDateRandom methodDateRandom) {}

    /**
     * Pushes under "methodAddressBuildingNumber".
     */
    @Override
    public final VisitResult visit(MethodAddressBuildingNumber methodAddressBuildingNumber, String path) {
        context.push("methodAddressBuildingNumber", methodAddressBuildingNumber);
        return this.onVisit(methodAddressBuildingNumber, path);
    }

    protected abstract VisitResult onVisit(MethodAddressBuildingNumber methodAddressBuildingNumber, String path);

    @Override
    public final void event(VisitEvent event, MethodAddressBuildingNumber methodAddressBuildingNumber) {
        this.onEvent(event, methodAddressBuildingNumber);
        if (event == VisitEvent.LEAVE) {
            context.pop();
        }
    }

    protected void onEvent(VisitEvent event, MethodAddressBuildingNumber methodAddressBuildingNumber) {}

    /**
     * Pushes under "methodAddressStreet".
     */
    @Override
    public final VisitResult visit(MethodAddressStreet methodAddressStreet, String path) {
        context.push("methodAddressStreet", methodAddressStreet);
        return this.onVisit(methodAddressStreet, path);
    }

    protected abstract VisitResult onVisit(MethodAddressStreet methodAddressStreet, String path);

    @Override
    public final void event(VisitEvent event, MethodAddressStreet methodAddressStreet) {
        this.onEvent(event, methodAddressStreet);
        if (event == VisitEvent.LEAVE) {
            context.pop();
        }
    }

    protected void onEvent(VisitEvent event, MethodAddressStreet methodAddressStreet) {}

    /**
     * Pushes under "methodAddressCity".
     */
    @Override
    public final VisitResult visit(MethodAddressCity methodAddressCity, String path) {
        context.push("methodAddressCity", methodAddressCity);
        return this.onVisit(methodAddressCity, path);
    }

    protected abstract VisitResult onVisit(MethodAddressCity methodAddressCity, String path);

    @Override
    public final void event(VisitEvent event, MethodAddressCity methodAddressCity) {
        this.onEvent(event, methodAddressCity);
        if (event == VisitEvent.LEAVE) {
            context.pop();
        }
    }

    protected void onEvent(VisitEvent event, MethodAddressCity methodAddressCity) {}

    /**
     * Pushes under "methodAddressZipCode".
     */
    @Override
    public final VisitResult visit(MethodAddressZipCode methodAddressZipCode, String path) {
        context.push("methodAddressZipCode", methodAddressZipCode);
        return this.onVisit(methodAddressZipCode, path);
    }

    protected abstract VisitResult onVisit(MethodAddressZipCode methodAddressZipCode, String path);

    @Override
    public final void event(VisitEvent event, MethodAddressZipCode methodAddressZipCode) {
        this.onEvent(event, methodAddressZipCode);
        if (event == VisitEvent.LEAVE) {
            context.pop();
        }
    }

    protected void onEvent(VisitEvent event, MethodAddressZipCode methodAddressZipCode) {}

    /**
     * Pushes under "methodAddressState".
     */
    @Override
    public final VisitResult visit(MethodAddressState methodAddressState, String path) {
        context.push("methodAddressState", methodAddressState);
        return this.onVisit(methodAddressState, path);
    }

    protected abstract VisitResult onVisit(MethodAddressState methodAddressState, String path);

    @Override
    public final void event(VisitEvent event, MethodAddressState methodAddressState) {
        this.onEvent(event, methodAddressState);
        if (event == VisitEvent.LEAVE) {
            context.pop();
        }
    }

    protected void onEvent(VisitEvent event, MethodAddressState methodAddressState) {}

    /**
     * Pushes under "methodByteArrayConstant".
     */
    @Override
    public final VisitResult visit(MethodByteArrayConstant methodByteArrayConstant, String path) {
        context.push("methodByteArrayConstant", methodByteArrayConstant);
        return this.onVisit(methodByteArrayConstant, path);
    }

    protected abstract VisitResult onVisit(MethodByteArrayConstant methodByteArrayConstant, String path);

    @Override
    public final void event(VisitEvent event, MethodByteArrayConstant methodByteArrayConstant) {
        this.onEvent(event, methodByteArrayConstant);
        if (event == VisitEvent.LEAVE) {
            context.pop();
        }
    }

    protected void onEvent(VisitEvent event, MethodByteArrayConstant methodByteArrayConstant) {}

    /**
     * Pushes under "methodByteArrayRandom".
     */
    @Override
    public final VisitResult visit(MethodByteArrayRandom methodByteArrayRandom, String path) {
        context.push("methodByteArrayRandom", methodByteArrayRandom);
        return this.onVisit(methodByteArrayRandom, path);
    }

    protected abstract VisitResult onVisit(MethodByteArrayRandom methodByteArrayRandom, String path);

    @Override
    public final void event(VisitEvent event, MethodByteArrayRandom methodByteArrayRandom) {
        this.onEvent(event, methodByteArrayRandom);
        if (event == VisitEvent.LEAVE) {
            context.pop();
        }
    }

    protected void onEvent(VisitEvent event, MethodByteArrayRandom methodByteArrayRandom) {}

    /**
     * Pushes under "methodDbDefault".
     */
    @Override
    public final VisitResult visit(MethodDbDefault methodDbDefault, String path) {
        context.push("methodDbDefault", methodDbDefault);
        return this.onVisit(methodDbDefault, path);
    }

    protected abstract VisitResult onVisit(MethodDbDefault methodDbDefault, String path);

    @Override
    public final void event(VisitEvent event, MethodDbDefault methodDbDefault) {
        this.onEvent(event, methodDbDefault);
        if (event == VisitEvent.LEAVE) {
            context.pop();
        }
    }

    protected void onEvent(VisitEvent event, MethodDbDefault methodDbDefault) {}

    /**
     * Pushes under "methodScript". Like every visit method here it adds one entry that only a
     * later LEAVE removes.
     */
    @Override
    public final VisitResult visit(MethodScript methodScript, String path) {
        context.push("methodScript", methodScript);
        return this.onVisit(methodScript, path);
    }

    protected abstract VisitResult onVisit(MethodScript methodScript, String path);

    @Override
    public final void event(VisitEvent event, MethodScript methodScript) {
        this.onEvent(event, methodScript);
        // Pops on LEAVE, the last of the per-type pops that keep the stack balanced.
        if (event == VisitEvent.LEAVE) {
            context.pop();
        }
    }

    /**
     * Does nothing by default, like every other onEvent here.
     */
    protected void onEvent(VisitEvent event, MethodScript methodScript) {}

    /**
     * Returns the instance's own context field, so callers read the stack as it stands at the
     * moment of the call. Entries pushed or popped later by this visitor show up through the same
     * reference.
     */
    public VisitorContext<ProjectVisitor> getContext() {
        // Hands out the live object rather than building a new one, so anything a caller pushes or
        // pops on it changes the stack the visit and event methods rely on.
        return context;
    }
}
