/*
 * Records every node a traversal enters in one shared VisitorContext before any subclass logic
 * sees it. For each DTO type, a final visit pushes a fixed label and the node, then hands the node
 * and identifier to an abstract onVisit. The matching final event forwards to an overridable
 * onEvent and pops the context afterwards, but only for LEAVE. Subclasses therefore implement
 * every onVisit, override only the onEvent hooks they need, and can read the enclosing nodes from
 * the context at any point. The context stays in step with the traversal only if the caller sends
 * exactly one LEAVE for each visit.
 */
package com.fenvetor.rdg.model.project.json;

import com.github.valvilor.VisitEvent;
import com.github.valvilor.VisitResult;
import com.github.valvilor.VisitorContext;

/**
 * Concrete visitors must implement every onVisit overload, because each one is abstract. The visit
 * and event entry points are final, so no subclass can skip the push or pop that keeps the context
 * in step with the traversal depth.
 */
public abstract class ProjectDtoVisitorWithContext implements ProjectDtoVisitor {

  /**
   * Each visitor instance gets its own context, created with the object and never reassigned.
   * Every overload below pushes into and pops from this same instance, so nodes of different DTO
   * types are interleaved in the order the traversal enters them. If an instance is reused for a
   * second traversal, it starts with whatever entries the first one left behind.
   */
  protected final VisitorContext<ProjectDtoVisitor> context = new VisitorContext<>();

  @Override
  public final VisitResult visit(JsonDto.MethodPersonFirstNameDTO methodPersonFirstNameDTO, String identifier) {
    // The push comes before onVisit, so inside onVisit the node being visited is already in the
    // context, above its ancestors. If these two lines were swapped, the subclass would not see
    // the current node in the context while handling it.
    context.push("methodPersonFirstNameDTO", methodPersonFirstNameDTO);
    // The identifier is forwarded unchanged and is not recorded in the context; only the fixed
    // label and the node are. The VisitResult that the subclass chooses is returned to the caller
    // as is.
    return onVisit(methodPersonFirstNameDTO, identifier);
  }

  protected abstract VisitResult onVisit(JsonDto.MethodPersonFirstNameDTO methodPersonFirstNameDTO, String identifier);

  @Override
  public final void event(VisitEvent event, JsonDto.MethodPersonFirstNameDTO methodPersonFirstNameDTO) {
    // onEvent runs before the pop, so a LEAVE handler still finds this node in the context and can
    // inspect the entries beneath it.
    onEvent(event, methodPersonFirstNameDTO);
    // Only LEAVE removes the entry; every other VisitEvent leaves the context untouched. For the
    // push and pop counts to agree, each visit must be matched by exactly one LEAVE.
    if (event == VisitEvent.LEAVE) {
      context.pop();
    }
  }

  /**
   * This default is empty, so subclasses override only the hooks they care about. The pop in event
   * still runs for LEAVE when nothing is overridden.
   */
  protected void onEvent(VisitEvent event, JsonDto.MethodPersonFirstNameDTO methodPersonFirstNameDTO) {
  }

  @Override
  public final VisitResult visit(JsonDto.MethodPickFromListDTO methodPickFromListDTO, String identifier) {
    // Each label is the type's simple name with a lowercase first letter, so MethodPickFromListDTO
    // is pushed under "methodPickFromListDTO". Any lookup by label must use that exact spelling.
    context.push("methodPickFromListDTO", methodPickFromListDTO);
    return onVisit(methodPickFromListDTO, identifier);
  }

  protected abstract VisitResult onVisit(JsonDto.MethodPickFromListDTO methodPickFromListDTO, String identifier);

  @Override
  public final void event(VisitEvent event, JsonDto.MethodPickFromListDTO methodPickFromListDTO) {
    // If onEvent throws, the exception leaves event before the LEAVE check, so the entry that
    // visit pushed is not popped.
    onEvent(event, methodPickFromListDTO);
    if (event == VisitEvent.LEAVE) {
      context.pop();
    }
  }

  protected void onEvent(VisitEvent event, JsonDto.MethodPickFromListDTO methodPickFromListDTO) {
  }

  @Override
  public final VisitResult visit(JsonDto.MethodPersonFullNameDTO methodPersonFullNameDTO, String identifier) {
    // Worked trace: suppose a traversal visits a ProjectDTO, then a TableDTO, then a ColumnDTO,
    // then calls this method. When onVisit runs, the context holds four entries, labelled
    // projectDTO, tableDTO, columnDTO and methodPersonFullNameDTO.
    context.push("methodPersonFullNameDTO", methodPersonFullNameDTO);
    return onVisit(methodPersonFullNameDTO, identifier);
  }

  protected abstract VisitResult onVisit(JsonDto.MethodPersonFullNameDTO methodPersonFullNameDTO, String identifier);

  @Override
  public final void event(VisitEvent event, JsonDto.MethodPersonFullNameDTO methodPersonFullNameDTO) {
    // Continuing that trace, the LEAVE for this node first reaches onEvent with all four entries
    // present. The pop then leaves three entries, so the column is again the innermost recorded
    // node.
    onEvent(event, methodPersonFullNameDTO);
    if (event == VisitEvent.LEAVE) {
      context.pop();
    }
  }

  protected void onEvent(VisitEvent event, JsonDto.MethodPersonFullNameDTO methodPersonFullNameDTO) {
  }

  @Override
  public final VisitResult visit(JsonDto.ProjectDTO projectDTO, String identifier) {
    // A ProjectDTO is pushed like any other node; nothing here treats it as a root. If it is
    // visited while entries remain from an earlier traversal, those entries stay beneath it.
    context.push("projectDTO", projectDTO);
    return onVisit(projectDTO, identifier);
  }

  protected abstract VisitResult onVisit(JsonDto.ProjectDTO projectDTO, String identifier);

  @Override
  public final void event(VisitEvent event, JsonDto.ProjectDTO projectDTO) {
    onEvent(event, projectDTO);
    // If every inner visit received its LEAVE, this pop brings the context back to the size it had
    // just before the matching visit. For a fresh visitor whose traversal began at this node, that
    // size is zero.
    if (event == VisitEvent.LEAVE) {
      context.pop();
    }
  }

  protected void onEvent(VisitEvent event, JsonDto.ProjectDTO projectDTO) {
  }

  @Override
  public final VisitResult visit(JsonDto.TransformRoundDTO transformRoundDTO, String identifier) {
    // Java chooses among these visit overloads by the argument's declared type at compile time,
    // not by its runtime class. The label pushed is always the one written in the overload that
    // was chosen.
    context.push("transformRoundDTO", transformRoundDTO);
    return onVisit(transformRoundDTO, identifier);
  }

  protected abstract VisitResult onVisit(JsonDto.TransformRoundDTO transformRoundDTO, String identifier);

  @Override
  public final void event(VisitEvent event, JsonDto.TransformRoundDTO transformRoundDTO) {
    onEvent(event, transformRoundDTO);
    if (event == VisitEvent.LEAVE) {
      context.pop();
    }
  }

  protected void onEvent(VisitEvent event, JsonDto.TransformRoundDTO transformRoundDTO) {
  }

  @Override
  public final VisitResult visit(JsonDto.MethodGeoLatitudeDTO methodGeoLatitudeDTO, String identifier) {
    context.push("methodGeoLatitudeDTO", methodGeoLatitudeDTO);
    return onVisit(methodGeoLatitudeDTO, identifier);
  }

  protected abstract VisitResult onVisit(JsonDto.MethodGeoLatitudeDTO methodGeoLatitudeDTO, String identifier);

  @Override
  public final void event(VisitEvent event, JsonDto.MethodGeoLatitudeDTO methodGeoLatitudeDTO) {
    onEvent(event, methodGeoLatitudeDTO);
    if (event == VisitEvent.LEAVE) {
      context.pop();
    }
  }

  /**
   * This hook also receives events other than LEAVE, with the node still in the context. Which
   * other events arrive is decided by VisitEvent and the caller, not by this class.
   */
  protected void onEvent(VisitEvent event, JsonDto.MethodGeoLatitudeDTO methodGeoLatitudeDTO) {
  }

  @Override
  public final VisitResult visit(JsonDto.TransformJoinDTO transformJoinDTO, String identifier) {
    // The same node object is both pushed and passed to onVisit. Inside onVisit, the parameter and
    // this node's context entry therefore refer to one instance.
    context.push("transformJoinDTO", transformJoinDTO);
    return onVisit(transformJoinDTO, identifier);
  }

  protected abstract VisitResult onVisit(JsonDto.TransformJoinDTO transformJoinDTO, String identifier);

  @Override
  public final void event(VisitEvent event, JsonDto.TransformJoinDTO transformJoinDTO) {
    onEvent(event, transformJoinDTO);
    if (event == VisitEvent.LEAVE) {
      context.pop();
    }
  }

  protected void onEvent(VisitEvent event, JsonDto.TransformJoinDTO transformJoinDTO) {
  }

  @Override
  public final VisitResult visit(JsonDto.MethodEmailAddressDTO methodEmailAddressDTO, String identifier) {
    context.push("methodEmailAddressDTO", methodEmailAddressDTO);
    return onVisit(methodEmailAddressDTO, identifier);
  }

  protected abstract VisitResult onVisit(JsonDto.MethodEmailAddressDTO methodEmailAddressDTO, String identifier);

  @Override
  public final void event(VisitEvent event, JsonDto.MethodEmailAddressDTO methodEmailAddressDTO) {
    // On LEAVE the pop follows onEvent unconditionally, so an override cannot keep the entry. An
    // override must not pop the context itself either, or one LEAVE would remove two entries.
    onEvent(event, methodEmailAddressDTO);
    if (event == VisitEvent.LEAVE) {
      context.pop();
    }
  }

  protected void onEvent(VisitEvent event, JsonDto.MethodEmailAddressDTO methodEmailAddressDTO) {
  }

  @Override
  public final VisitResult visit(JsonDto.MethodPersonGenderDTO methodPersonGenderDTO, String identifier) {
    // An onVisit override should not push this node again. That would add a second entry that no
    // LEAVE ever removes, so every later depth would be off by one.
    context.push("methodPersonGenderDTO", methodPersonGenderDTO);
    return onVisit(methodPersonGenderDTO, identifier);
  }

  protected abstract VisitResult onVisit(JsonDto.MethodPersonGenderDTO methodPersonGenderDTO, String identifier);

  @Override
  public final void event(VisitEvent event, JsonDto.MethodPersonGenderDTO methodPersonGenderDTO) {
    onEvent(event, methodPersonGenderDTO);
    if (event == VisitEvent.LEAVE) {
      context.pop();
    }
  }

  protected void onEvent(VisitEvent event, JsonDto.MethodPersonGenderDTO methodPersonGenderDTO) {
  }

  @Override
  public final VisitResult visit(JsonDto.ConnectionDTO connectionDTO, String identifier) {
    context.push("connectionDTO", connectionDTO);
    return onVisit(connectionDTO, identifier);
  }

  protected abstract VisitResult onVisit(JsonDto.ConnectionDTO connectionDTO, String identifier);

  @Override
  public final void event(VisitEvent event, JsonDto.ConnectionDTO connectionDTO) {
    onEvent(event, connectionDTO);
    if (event == VisitEvent.LEAVE) {
      context.pop();
    }
  }

  protected void onEvent(VisitEvent event, JsonDto.ConnectionDTO connectionDTO) {
  }

  @Override
  public final VisitResult visit(JsonDto.MethodRefColumnDTO methodRefColumnDTO, String identifier) {
    // If onVisit throws, the exception propagates after the push. The entry for this node then
    // stays in the context unless the caller still delivers a LEAVE for it.
    context.push("methodRefColumnDTO", methodRefColumnDTO);
    return onVisit(methodRefColumnDTO, identifier);
  }

  protected abstract VisitResult onVisit(JsonDto.MethodRefColumnDTO methodRefColumnDTO, String identifier);

  @Override
  public final void event(VisitEvent event, JsonDto.MethodRefColumnDTO methodRefColumnDTO) {
    onEvent(event, methodRefColumnDTO);
    if (event == VisitEvent.LEAVE) {
      context.pop();
    }
  }

  protected void onEvent(VisitEvent event, JsonDto.MethodRefColumnDTO methodRefColumnDTO) {
  }

  @Override
  public final VisitResult visit(JsonDto.MethodSequenceAlphanumericDTO methodSequenceAlphanumericDTO, String identifier) {
    context.push("methodSequenceAlphanumericDTO", methodSequenceAlphanumericDTO);
    return onVisit(methodSequenceAlphanumericDTO, identifier);
  }

  protected abstract VisitResult onVisit(JsonDto.MethodSequenceAlphanumericDTO methodSequenceAlphanumericDTO, String identifier);

  @Override
  public final void event(VisitEvent event, JsonDto.MethodSequenceAlphanumericDTO methodSequenceAlphanumericDTO) {
    // The event is compared with ==. A null event fails that comparison, so it still reaches
    // onEvent but never causes a pop.
    onEvent(event, methodSequenceAlphanumericDTO);
    if (event == VisitEvent.LEAVE) {
      context.pop();
    }
  }

  protected void onEvent(VisitEvent event, JsonDto.MethodSequenceAlphanumericDTO methodSequenceAlphanumericDTO) {
  }

  @Override
  public final VisitResult visit(JsonDto.MethodSequenceChronologicalDTO methodSequenceChronologicalDTO, String identifier) {
    context.push("methodSequenceChronologicalDTO", methodSequenceChronologicalDTO);
    // This method adds no null check of its own. A null node goes to context.push and onVisit
    // exactly like any other argument.
    return onVisit(methodSequenceChronologicalDTO, identifier);
  }

  protected abstract VisitResult onVisit(JsonDto.MethodSequenceChronologicalDTO methodSequenceChronologicalDTO, String identifier);

  @Override
  public final void event(VisitEvent event, JsonDto.MethodSequenceChronologicalDTO methodSequenceChronologicalDTO) {
    onEvent(event, methodSequenceChronologicalDTO);
    if (event == VisitEvent.LEAVE) {
      context.pop();
    }
  }

  protected void onEvent(VisitEvent event, JsonDto.MethodSequenceChronologicalDTO methodSequenceChronologicalDTO) {
  }

  @Override
  public final VisitResult visit(JsonDto.ProjectUiStateDiagramPageDTO projectUiStateDiagramPageDTO, String identifier) {
    // Every overload repeats the same three steps: push under a label, delegate, return. Adding a
    // new DTO type means adding all four members together (visit, abstract onVisit, event,
    // onEvent), with a label that follows the lowercase-first pattern.
    context.push("projectUiStateDiagramPageDTO", projectUiStateDiagramPageDTO);
    return onVisit(projectUiStateDiagramPageDTO, identifier);
  }

  protected abstract VisitResult onVisit(JsonDto.ProjectUiStateDiagramPageDTO projectUiStateDiagramPageDTO, String identifier);

  @Override
  public final void event(VisitEvent event, JsonDto.ProjectUiStateDiagramPageDTO projectUiStateDiagramPageDTO) {
    onEvent(event, projectUiStateDiagramPageDTO);
    if (event == VisitEvent.LEAVE) {
      context.pop();
    }
  }

  protected void onEvent(VisitEvent event, JsonDto.ProjectUiStateDiagramPageDTO projectUiStateDiagramPageDTO) {
  }

  @Override
  public final VisitResult visit(JsonDto.MethodGeoCountryNameDTO methodGeoCountryNameDTO, String identifier) {
    context.push("methodGeoCountryNameDTO", methodGeoCountryNameDTO);
    return onVisit(methodGeoCountryNameDTO, identifier);
  }

  protected abstract VisitResult onVisit(JsonDto.MethodGeoCountryNameDTO methodGeoCountryNameDTO, String identifier);

  @Override
  public final void event(VisitEvent event, JsonDto.MethodGeoCountryNameDTO methodGeoCountryNameDTO) {
    onEvent(event, methodGeoCountryNameDTO);
    if (event == VisitEvent.LEAVE) {
      context.pop();
    }
  }

  /**
   * A LEAVE override gets the node the caller passes to event, which is normally the one visit
   * pushed. The pop does not compare the two objects, so a mismatch would go unnoticed here.
   */
  protected void onEvent(VisitEvent event, JsonDto.MethodGeoCountryNameDTO methodGeoCountryNameDTO) {
  }

  @Override
  public final VisitResult visit(JsonDto.ProbabilityDistributionParamDTO probabilityDistributionParamDTO, String identifier) {
    context.push("probabilityDistributionParamDTO", probabilityDistributionParamDTO);
    return onVisit(probabilityDistributionParamDTO, identifier);
  }

  protected abstract VisitResult onVisit(JsonDto.ProbabilityDistributionParamDTO probabilityDistributionParamDTO, String identifier);

  @Override
  public final void event(VisitEvent event, JsonDto.ProbabilityDistributionParamDTO probabilityDistributionParamDTO) {
    onEvent(event, probabilityDistributionParamDTO);
    // context.pop() takes no argument, so nothing checks that the entry it removes belongs to this
    // node. Correctness depends on the caller nesting its visit and LEAVE calls properly.
    if (event == VisitEvent.LEAVE) {
      context.pop();
    }
  }

  protected void onEvent(VisitEvent event, JsonDto.ProbabilityDistributionParamDTO probabilityDistributionParamDTO) {
  }

  @Override
  public final VisitResult visit(JsonDto.SettingsDTO settingsDTO, String identifier) {
    // No DTO type is treated specially. Settings, UI state and geometry nodes are pushed the same
    // way as tables and columns, so code that walks the context must filter entries by label or
    // type.
    context.push("settingsDTO", settingsDTO);
    return onVisit(settingsDTO, identifier);
  }

  protected abstract VisitResult onVisit(JsonDto.SettingsDTO settingsDTO, String identifier);

  @Override
  public final void event(VisitEvent event, JsonDto.SettingsDTO settingsDTO) {
    onEvent(event, settingsDTO);
    if (event == VisitEvent.LEAVE) {
      context.pop();
    }
  }

  protected void onEvent(VisitEvent event, JsonDto.SettingsDTO settingsDTO) {
  }

  @Override
  public final VisitResult visit(JsonDto.MethodDTO methodDTO, String identifier) {
    // The label "methodDTO" differs from the labels of the more specific Method...DTO overloads.
    // The context can therefore tell entries made by this overload from entries made by those.
    context.push("methodDTO", methodDTO);
    return onVisit(methodDTO, identifier);
  }

  protected abstract VisitResult onVisit(JsonDto.MethodDTO methodDTO, String identifier);

  @Override
  public final void event(VisitEvent event, JsonDto.MethodDTO methodDTO) {
    onEvent(event, methodDTO);
    if (event == VisitEvent.LEAVE) {
      context.pop();
    }
  }

  protected void onEvent(VisitEvent event, JsonDto.MethodDTO methodDTO) {
  }

  @Override
  public final VisitResult visit(JsonDto.MethodStringRandomDTO methodStringRandomDTO, String identifier) {
    context.push("methodStringRandomDTO", methodStringRandomDTO);
    return onVisit(methodStringRandomDTO, identifier);
  }

  protected abstract VisitResult onVisit(JsonDto.MethodStringRandomDTO methodStringRandomDTO, String identifier);

  @Override
  public final void event(VisitEvent event, JsonDto.MethodStringRandomDTO methodStringRandomDTO) {
    // onEvent is called for every event value, not only LEAVE. A hook that should act once per
    // node must check the event value itself.
    onEvent(event, methodStringRandomDTO);
    if (event == VisitEvent.LEAVE) {
      context.pop();
    }
  }

  protected void onEvent(VisitEvent event, JsonDto.MethodStringRandomDTO methodStringRandomDTO) {
  }

  @Override
  public final VisitResult visit(JsonDto.MethodRefGeneratorDTO methodRefGeneratorDTO, String identifier) {
    // Only the label and the node go into the context. A subclass that needs the identifiers of
    // enclosing nodes must record them itself inside onVisit.
    context.push("methodRefGeneratorDTO", methodRefGeneratorDTO);
    return onVisit(methodRefGeneratorDTO, identifier);
  }

  protected abstract VisitResult onVisit(JsonDto.MethodRefGeneratorDTO methodRefGeneratorDTO, String identifier);

  @Override
  public final void event(VisitEvent event, JsonDto.MethodRefGeneratorDTO methodRefGeneratorDTO) {
    onEvent(event, methodRefGeneratorDTO);
    if (event == VisitEvent.LEAVE) {
      context.pop();
    }
  }

  protected void onEvent(VisitEvent event, JsonDto.MethodRefGeneratorDTO methodRefGeneratorDTO) {
  }

  @Override
  public final VisitResult visit(JsonDto.Vec2DTO vec2DTO, String identifier) {
    // Small value nodes like this one still cost one push and one pop. The context depth therefore
    // counts every level the traversal enters, not only container nodes.
    context.push("vec2DTO", vec2DTO);
    return onVisit(vec2DTO, identifier);
  }

  protected abstract VisitResult onVisit(JsonDto.Vec2DTO vec2DTO, String identifier);

  @Override
  public final void event(VisitEvent event, JsonDto.Vec2DTO vec2DTO) {
    onEvent(event, vec2DTO);
    if (event == VisitEvent.LEAVE) {
      context.pop();
    }
  }

  protected void onEvent(VisitEvent event, JsonDto.Vec2DTO vec2DTO) {
  }

  @Override
  public final VisitResult visit(JsonDto.TransformChangeCaseDTO transformChangeCaseDTO, String identifier) {
    context.push("transformChangeCaseDTO", transformChangeCaseDTO);
    return onVisit(transformChangeCaseDTO, identifier);
  }

  protected abstract VisitResult onVisit(JsonDto.TransformChangeCaseDTO transformChangeCaseDTO, String identifier);

  @Override
  public final void event(VisitEvent event, JsonDto.TransformChangeCaseDTO transformChangeCaseDTO) {
    // Calling onEvent before the pop matters when an override reads the context. With the order
    // swapped, a LEAVE handler would see this node's parent as the innermost entry instead of this
    // node.
    onEvent(event, transformChangeCaseDTO);
    if (event == VisitEvent.LEAVE) {
      context.pop();
    }
  }

  protected void onEvent(VisitEvent event, JsonDto.TransformChangeCaseDTO transformChangeCaseDTO) {
  }

  @Override
  public final VisitResult visit(JsonDto.TableSubsetDTO tableSubsetDTO, String identifier) {
    // onVisit is called plainly, with no try/finally around it. Control returns straight to the
    // caller with onVisit's result or its exception, and nothing is undone on the way out.
    context.push("tableSubsetDTO", tableSubsetDTO);
    return onVisit(tableSubsetDTO, identifier);
  }

  protected abstract VisitResult onVisit(JsonDto.TableSubsetDTO tableSubsetDTO, String identifier);

  @Override
  public final void event(VisitEvent event, JsonDto.TableSubsetDTO tableSubsetDTO) {
    onEvent(event, tableSubsetDTO);
    if (event == VisitEvent.LEAVE) {
      context.pop();
    }
  }

  protected void onEvent(VisitEvent event, JsonDto.TableSubsetDTO tableSubsetDTO) {
  }

  @Override
  public final VisitResult visit(JsonDto.MethodAddressStreetDTO methodAddressStreetDTO, String identifier) {
    // Worked count: visiting a table, then a column, then this node gives three pushes. The LEAVE
    // for this node pops one entry, leaving two; the LEAVEs for the column and the table then
    // bring the count to zero.
    context.push("methodAddressStreetDTO", methodAddressStreetDTO);
    return onVisit(methodAddressStreetDTO, identifier);
  }

  protected abstract VisitResult onVisit(JsonDto.MethodAddressStreetDTO methodAddressStreetDTO, String identifier);

  @Override
  public final void event(VisitEvent event, JsonDto.MethodAddressStreetDTO methodAddressStreetDTO) {
    onEvent(event, methodAddressStreetDTO);
    if (event == VisitEvent.LEAVE) {
      context.pop();
    }
  }

  protected void onEvent(VisitEvent event, JsonDto.MethodAddressStreetDTO methodAddressStreetDTO) {
  }

  @Override
  public final VisitResult visit(JsonDto.UniqueConstraintDTO uniqueConstraintDTO, String identifier) {
    context.push("uniqueConstraintDTO", uniqueConstraintDTO);
    return onVisit(uniqueConstraintDTO, identifier);
  }

  protected abstract VisitResult onVisit(JsonDto.UniqueConstraintDTO uniqueConstraintDTO, String identifier);

  @Override
  public final void event(VisitEvent event, JsonDto.UniqueConstraintDTO uniqueConstraintDTO) {
    // A second LEAVE for the same node would pop again, removing an entry that belongs to an
    // enclosing node. Nothing here records that this node has already been left.
    onEvent(event, uniqueConstraintDTO);
    if (event == VisitEvent.LEAVE) {
      context.pop();
    }
  }

  protected void onEvent(VisitEvent event, JsonDto.UniqueConstraintDTO uniqueConstraintDTO) {
  }

  @Override
  public final VisitResult visit(JsonDto.MethodAddressBuildingNumberDTO methodAddressBuildingNumberDTO, String identifier) {
    context.push("methodAddressBuildingNumberDTO", methodAddressBuildingNumberDTO);
    return onVisit(methodAddressBuildingNumberDTO, identifier);
  }

  /**
   * This overload is abstract, so each subclass must decide the VisitResult for this type. Unlike
   * onEvent, there is no default implementation.
   */
  protected abstract VisitResult onVisit(JsonDto.MethodAddressBuildingNumberDTO methodAddressBuildingNumberDTO,
      String identifier);

  @Override
  public final void event(VisitEvent event, JsonDto.MethodAddressBuildingNumberDTO methodAddressBuildingNumberDTO) {
    onEvent(event, methodAddressBuildingNumberDTO);
    if (event == VisitEvent.LEAVE) {
      context.pop();
    }
  }

  protected void onEvent(VisitEvent event, JsonDto.MethodAddressBuildingNumberDTO methodAddressBuildingNumberDTO) {
  }

  @Override
  public final VisitResult visit(JsonDto.MethodCompanyNameDTO methodCompanyNameDTO, String identifier) {
    // Depth example: if three entries are already in the context when this runs, onVisit sees
    // four, and this node is the fourth. A subclass can use that count as the current nesting
    // level.
    context.push("methodCompanyNameDTO", methodCompanyNameDTO);
    return onVisit(methodCompanyNameDTO, identifier);
  }

  protected abstract VisitResult onVisit(JsonDto.MethodCompanyNameDTO methodCompanyNameDTO, String identifier);

  @Override
  public final void event(VisitEvent event, JsonDto.MethodCompanyNameDTO methodCompanyNameDTO) {
    onEvent(event, methodCompanyNameDTO);
    if (event == VisitEvent.LEAVE) {
      context.pop();
    }
  }

  protected void onEvent(VisitEvent event, JsonDto.MethodCompanyNameDTO methodCompanyNameDTO) {
  }

  @Override
  public final VisitResult visit(JsonDto.MethodInternetDomainNameDTO methodInternetDomainNameDTO, String identifier) {
    context.push("methodInternetDomainNameDTO", methodInternetDomainNameDTO);
    return onVisit(methodInternetDomainNameDTO, identifier);
  }

  protected abstract VisitResult onVisit(JsonDto.MethodInternetDomainNameDTO methodInternetDomainNameDTO, String identifier);

  @Override
  public final void event(VisitEvent event, JsonDto.MethodInternetDomainNameDTO methodInternetDomainNameDTO) {
    // A LEAVE that arrives without a preceding visit still pops, removing an entry pushed for some
    // other node. What happens on an empty context depends on VisitorContext, not on this class.
    onEvent(event, methodInternetDomainNameDTO);
    if (event == VisitEvent.LEAVE) {
      context.pop();
    }
  }

  protected void onEvent(VisitEvent event, JsonDto.MethodInternetDomainNameDTO methodInternetDomainNameDTO) {
  }

  @Override
  public final VisitResult visit(JsonDto.InterleaveSourceDTO interleaveSourceDTO, String identifier) {
    // The push is unconditional. Even if onVisit's result tells the caller to skip this node, the
    // entry exists and still needs its LEAVE.
    context.push("interleaveSourceDTO", interleaveSourceDTO);
    return onVisit(interleaveSourceDTO, identifier);
  }

  protected abstract VisitResult onVisit(JsonDto.InterleaveSourceDTO interleaveSourceDTO, String identifier);

  @Override
  public final void event(VisitEvent event, JsonDto.InterleaveSourceDTO interleaveSourceDTO) {
    onEvent(event, interleaveSourceDTO);
    if (event == VisitEvent.LEAVE) {
      context.pop();
    }
  }

  protected void onEvent(VisitEvent event, JsonDto.InterleaveSourceDTO interleaveSourceDTO) {
  }

  @Override
  public final VisitResult visit(JsonDto.MethodSequenceNumericDTO methodSequenceNumericDTO, String identifier) {
    context.push("methodSequenceNumericDTO", methodSequenceNumericDTO);
    // Sibling nodes each get their own push and pop. If two sequence columns are visited one after
    // the other, the context returns to the same size between them rather than growing by two.
    return onVisit(methodSequenceNumericDTO, identifier);
  }

  protected abstract VisitResult onVisit(JsonDto.MethodSequenceNumericDTO methodSequenceNumericDTO, String identifier);

  @Override
  public final void event(VisitEvent event, JsonDto.MethodSequenceNumericDTO methodSequenceNumericDTO) {
    onEvent(event, methodSequenceNumericDTO);
    if (event == VisitEvent.LEAVE) {
      context.pop();
    }
  }

  protected void onEvent(VisitEvent event, JsonDto.MethodSequenceNumericDTO methodSequenceNumericDTO) {
  }

  @Override
  public final VisitResult visit(JsonDto.MethodAddressCityDTO methodAddressCityDTO, String identifier) {
    // This method keeps no state of its own; all shared state lives in the context field.
    // Overloads for different types can therefore be called in any interleaving, as long as visit
    // and LEAVE stay properly nested.
    context.push("methodAddressCityDTO", methodAddressCityDTO);
    return onVisit(methodAddressCityDTO, identifier);
  }

  protected abstract VisitResult onVisit(JsonDto.MethodAddressCityDTO methodAddressCityDTO, String identifier);

  @Override
  public final void event(VisitEvent event, JsonDto.MethodAddressCityDTO methodAddressCityDTO) {
    onEvent(event, methodAddressCityDTO);
    if (event == VisitEvent.LEAVE) {
      context.pop();
    }
  }

  protected void onEvent(VisitEvent event, JsonDto.MethodAddressCityDTO methodAddressCityDTO) {
  }

  @Override
  public final VisitResult visit(JsonDto.TransformScriptDTO transformScriptDTO, String identifier) {
    context.push("transformScriptDTO", transformScriptDTO);
    return onVisit(transformScriptDTO, identifier);
  }

  protected abstract VisitResult onVisit(JsonDto.TransformScriptDTO transformScriptDTO, String identifier);

  @Override
  public final void event(VisitEvent event, JsonDto.TransformScriptDTO transformScriptDTO) {
    // An onEvent override that throws on LEAVE prevents the pop. In that case the node stays
    // recorded in the context after the exception leaves event.
    onEvent(event, transformScriptDTO);
    if (event == VisitEvent.LEAVE) {
      context.pop();
    }
  }

  protected void onEvent(VisitEvent event, JsonDto.TransformScriptDTO transformScriptDTO) {
  }

  @Override
  public final VisitResult visit(JsonDto.TransformSelectFieldDTO transformSelectFieldDTO, String identifier) {
    // The node reaches onVisit only after it has been recorded. A subclass that looks up its
    // nearest enclosing table or column through the context will find this node first and must
    // look beneath it.
    context.push("transformSelectFieldDTO", transformSelectFieldDTO);
    return onVisit(transformSelectFieldDTO, identifier);
  }

  protected abstract VisitResult onVisit(JsonDto.TransformSelectFieldDTO transformSelectFieldDTO, String identifier);

  @Override
  public final void event(VisitEvent event, JsonDto.TransformSelectFieldDTO transformSelectFieldDTO) {
    onEvent(event, transformSelectFieldDTO);
    if (event == VisitEvent.LEAVE) {
      context.pop();
    }
  }

  protected void onEvent(VisitEvent event, JsonDto.TransformSelectFieldDTO transformSelectFieldDTO) {
  }

  @Override
  public final VisitResult visit(JsonDto.TransformTruncateDTO transformTruncateDTO, String identifier) {
    // As with every overload, the return value comes solely from onVisit. This method never
    // substitutes or inspects the VisitResult.
    context.push("transformTruncateDTO", transformTruncateDTO);
    return onVisit(transformTruncateDTO, identifier);
  }

  protected abstract VisitResult onVisit(JsonDto.TransformTruncateDTO transformTruncateDTO, String identifier);

  @Override
  public final void event(VisitEvent event, JsonDto.TransformTruncateDTO transformTruncateDTO) {
    onEvent(event, transformTruncateDTO);
    if (event == VisitEvent.LEAVE) {
      context.pop();
    }
  }

  protected void onEvent(VisitEvent event, JsonDto.TransformTruncateDTO transformTruncateDTO) {
  }

  @Override
  public final VisitResult visit(JsonDto.MethodFinanceBicDTO methodFinanceBicDTO, String identifier) {
    context.push("methodFinanceBicDTO", methodFinanceBicDTO);
    return onVisit(methodFinanceBicDTO, identifier);
  }

  protected abstract VisitResult onVisit(JsonDto.MethodFinanceBicDTO methodFinanceBicDTO, String identifier);

  @Override
  public final void event(VisitEvent event, JsonDto.MethodFinanceBicDTO methodFinanceBicDTO) {
    // The LEAVE check runs after onEvent has returned, so the pop also happens after any work the
    // hook does, including work that reads or pushes to the context.
    onEvent(event, methodFinanceBicDTO);
    if (event == VisitEvent.LEAVE) {
      context.pop();
    }
  }

  protected void onEvent(VisitEvent event, JsonDto.MethodFinanceBicDTO methodFinanceBicDTO) {
  }

  @Override
  public final VisitResult visit(JsonDto.DateTimeDTO dateTimeDTO, String identifier) {
    // A date-time node nested inside a method node adds its own entry above the method's entry. If
    // the method node sits at depth four, this node's onVisit runs at depth five.
    context.push("dateTimeDTO", dateTimeDTO);
    return onVisit(dateTimeDTO, identifier);
  }

  protected abstract VisitResult onVisit(JsonDto.DateTimeDTO dateTimeDTO, String identifier);

  @Override
  public final void event(VisitEvent event, JsonDto.DateTimeDTO dateTimeDTO) {
    onEvent(event, dateTimeDTO);
    if (event == VisitEvent.LEAVE) {
      context.pop();
    }
  }

  protected void onEvent(VisitEvent event, JsonDto.DateTimeDTO dateTimeDTO) {
  }

  @Override
  public final VisitResult visit(JsonDto.MethodScriptDTO methodScriptDTO, String identifier) {
    // Each visit call adds exactly one entry, whatever the node's type; this is the only way
    // entries are added in this class.
    context.push("methodScriptDTO", methodScriptDTO);
    return onVisit(methodScriptDTO, identifier);
  }

  protected abstract VisitResult onVisit(JsonDto.MethodScriptDTO methodScriptDTO, String identifier);

  @Override
  public final void event(VisitEvent event, JsonDto.MethodScriptDTO methodScriptDTO) {
    // Removal is the mirror image of the push in visit. It happens only in event, and only for
    // LEAVE.
    onEvent(event, methodScriptDTO);
    if (event == VisitEvent.LEAVE) {
      context.pop();
    }
  }

  protected void onEvent(VisitEvent event, JsonDto.MethodScriptDTO methodScriptDTO) {
  }

  @Override
  public final VisitResult visit(JsonDto.MethodNumberRandomDTO methodNumberRandomDTO, String identifier) {
    // Because the push uses a fixed label, two random-number nodes at different depths get
    // identical labels. Their position in the context, not the label, tells them apart.
    context.push("methodNumberRandomDTO", methodNumberRandomDTO);
    return onVisit(methodNumberRandomDTO, identifier);
  }

  protected abstract VisitResult onVisit(JsonDto.MethodNumberRandomDTO methodNumberRandomDTO, String identifier);

  @Override
  public final void event(VisitEvent event, JsonDto.MethodNumberRandomDTO methodNumberRandomDTO) {
    onEvent(event, methodNumberRandomDTO);
    if (event == VisitEvent.LEAVE) {
      context.pop();
    }
  }

  protected void onEvent(VisitEvent event, JsonDto.MethodNumberRandomDTO methodNumberRandomDTO) {
  }

  @Override
  public final VisitResult visit(JsonDto.MethodTextLoremIpsumDTO methodTextLoremIpsumDTO, String identifier) {
    // Any VisitResult, including null, is passed back unchanged. This class places no rule on what
    // onVisit may return.
    context.push("methodTextLoremIpsumDTO", methodTextLoremIpsumDTO);
    return onVisit(methodTextLoremIpsumDTO, identifier);
  }

  protected abstract VisitResult onVisit(JsonDto.MethodTextLoremIpsumDTO methodTextLoremIpsumDTO, String identifier);

  @Override
  public final void event(VisitEvent event, JsonDto.MethodTextLoremIpsumDTO methodTextLoremIpsumDTO) {
    onEvent(event, methodTextLoremIpsumDTO);
    if (event == VisitEvent.LEAVE) {
      context.pop();
    }
  }

  protected void onEvent(VisitEvent event, JsonDto.MethodTextLoremIpsumDTO methodTextLoremIpsumDTO) {
  }

  @Override
  public final VisitResult visit(JsonDto.MethodByteArrayConstantDTO methodByteArrayConstantDTO, String identifier) {
    // onVisit sees the identifier exactly as the caller passed it, possibly null. This class does
    // not read or check the identifier at all.
    context.push("methodByteArrayConstantDTO", methodByteArrayConstantDTO);
    return onVisit(methodByteArrayConstantDTO, identifier);
  }

  protected abstract VisitResult onVisit(JsonDto.MethodByteArrayConstantDTO methodByteArrayConstantDTO, String identifier);

  @Override
  public final void event(VisitEvent event, JsonDto.MethodByteArrayConstantDTO methodByteArrayConstantDTO) {
    onEvent(event, methodByteArrayConstantDTO);
    if (event == VisitEvent.LEAVE) {
      context.pop();
    }
  }

  protected void onEvent(VisitEvent event, JsonDto.MethodByteArrayConstantDTO methodByteArrayConstantDTO) {
  }

  @Override
  public final VisitResult visit(JsonDto.GeneratorDTO generatorDTO, String identifier) {
    // A subclass that keeps extra per-node state of its own in onVisit should release it in
    // onEvent on LEAVE. That keeps its state in step with the context entries, which are released
    // at the same moment.
    context.push("generatorDTO", generatorDTO);
    return onVisit(generatorDTO, identifier);
  }

  protected abstract VisitResult onVisit(JsonDto.GeneratorDTO generatorDTO, String identifier);

  @Override
  public final void event(VisitEvent event, JsonDto.GeneratorDTO generatorDTO) {
    // During a LEAVE, onEvent runs while the context still has the same depth it had during
    // onVisit for this node, provided every child visited in between got its LEAVE.
    onEvent(event, generatorDTO);
    if (event == VisitEvent.LEAVE) {
      context.pop();
    }
  }

  protected void onEvent(VisitEvent event, JsonDto.GeneratorDTO generatorDTO) {
  }

  @Override
  public final VisitResult visit(JsonDto.MethodInternetDomainSuffixDTO methodInternetDomainSuffixDTO, String identifier) {
    // Worked trace: after visiting a column at depth three and then this node, onVisit sees depth
    // four. A non-LEAVE event for this node leaves the depth at four, and its LEAVE brings it back
    // to three.
    context.push("methodInternetDomainSuffixDTO", methodInternetDomainSuffixDTO);
    return onVisit(methodInternetDomainSuffixDTO, identifier);
  }

  protected abstract VisitResult onVisit(JsonDto.MethodInternetDomainSuffixDTO methodInternetDomainSuffixDTO, String identifier);

  @Override
  public final void event(VisitEvent event, JsonDto.MethodInternetDomainSuffixDTO methodInternetDomainSuffixDTO) {
    onEvent(event, methodInternetDomainSuffixDTO);
    if (event == VisitEvent.LEAVE) {
      context.pop();
    }
  }

  protected void onEvent(VisitEvent event, JsonDto.MethodInternetDomainSuffixDTO methodInternetDomainSuffixDTO) {
  }

  @Override
  public final VisitResult visit(JsonDto.MethodStringFromRegexDTO methodStringFromRegexDTO, String identifier) {
    // The node object goes into the context as given; this class stores no copy or summary of it
    // elsewhere.
    context.push("methodStringFromRegexDTO", methodStringFromRegexDTO);
    return onVisit(methodStringFromRegexDTO, identifier);
  }

  protected abstract VisitResult onVisit(JsonDto.MethodStringFromRegexDTO methodStringFromRegexDTO, String identifier);

  @Override
  public final void event(VisitEvent event, JsonDto.MethodStringFromRegexDTO methodStringFromRegexDTO) {
    onEvent(event, methodStringFromRegexDTO);
    if (event == VisitEvent.LEAVE) {
      context.pop();
    }
  }

  protected void onEvent(VisitEvent event, JsonDto.MethodStringFromRegexDTO methodStringFromRegexDTO) {
  }

  @Override
  public final VisitResult visit(JsonDto.LocaleDTO localeDTO, String identifier) {
    // Visiting a locale node records it like a structural node. Code that searches the context for
    // the nearest enclosing locale finds the innermost one pushed.
    context.push("localeDTO", localeDTO);
    return onVisit(localeDTO, identifier);
  }

  protected abstract VisitResult onVisit(JsonDto.LocaleDTO localeDTO, String identifier);

  @Override
  public final void event(VisitEvent event, JsonDto.LocaleDTO localeDTO) {
    onEvent(event, localeDTO);
    if (event == VisitEvent.LEAVE) {
      context.pop();
    }
  }

  protected void onEvent(VisitEvent event, JsonDto.LocaleDTO localeDTO) {
  }

  @Override
  public final VisitResult visit(JsonDto.MethodPersonLastNameDTO methodPersonLastNameDTO, String identifier) {
    // Identical person-name nodes visited twice produce two push and pop pairs. The context holds
    // at most one of them at a time unless the second visit is nested inside the first.
    context.push("methodPersonLastNameDTO", methodPersonLastNameDTO);
    return onVisit(methodPersonLastNameDTO, identifier);
  }

  protected abstract VisitResult onVisit(JsonDto.MethodPersonLastNameDTO methodPersonLastNameDTO, String identifier);

  @Override
  public final void event(VisitEvent event, JsonDto.MethodPersonLastNameDTO methodPersonLastNameDTO) {
    onEvent(event, methodPersonLastNameDTO);
    if (event == VisitEvent.LEAVE) {
      context.pop();
    }
  }

  protected void onEvent(VisitEvent event, JsonDto.MethodPersonLastNameDTO methodPersonLastNameDTO) {
  }

  @Override
  public final VisitResult visit(JsonDto.TransformDTO transformDTO, String identifier) {
    // The label "transformDTO" is separate from the labels of the Transform...DTO overloads, so
    // entries made by this overload can be told apart from theirs by label.
    context.push("transformDTO", transformDTO);
    return onVisit(transformDTO, identifier);
  }

  protected abstract VisitResult onVisit(JsonDto.TransformDTO transformDTO, String identifier);

  @Override
  public final void event(VisitEvent event, JsonDto.TransformDTO transformDTO) {
    // As in every event overload, onEvent comes first and the pop second. An override therefore
    // always runs with this node's entry still present, whatever the event value.
    onEvent(event, transformDTO);
    if (event == VisitEvent.LEAVE) {
      context.pop();
    }
  }

  protected void onEvent(VisitEvent event, JsonDto.TransformDTO transformDTO) {
  }

  @Override
  public final VisitResult visit(JsonDto.MethodFinanceIbanDTO methodFinanceIbanDTO, String identifier) {
    // The visit for this type is final, so a subclass that wants to act on these nodes does so
    // only in onVisit. The push cannot be suppressed or reordered.
    context.push("methodFinanceIbanDTO", methodFinanceIbanDTO);
    return onVisit(methodFinanceIbanDTO, identifier);
  }

  protected abstract VisitResult onVisit(JsonDto.MethodFinanceIbanDTO methodFinanceIbanDTO, String identifier);

  @Override
  public final void event(VisitEvent event, JsonDto.MethodFinanceIbanDTO methodFinanceIbanDTO) {
    onEvent(event, methodFinanceIbanDTO);
    if (event == VisitEvent.LEAVE) {
      context.pop();
    }
  }

  protected void onEvent(VisitEvent event, JsonDto.MethodFinanceIbanDTO methodFinanceIbanDTO) {
  }

  @Override
  public final VisitResult visit(JsonDto.MethodIndustryDTO methodIndustryDTO, String identifier) {
    // The identifier passed to onVisit is not compared with anything already in the context, so
    // nodes with equal identifiers are recorded independently.
    context.push("methodIndustryDTO", methodIndustryDTO);
    return onVisit(methodIndustryDTO, identifier);
  }

  protected abstract VisitResult onVisit(JsonDto.MethodIndustryDTO methodIndustryDTO, String identifier);

  @Override
  public final void event(VisitEvent event, JsonDto.MethodIndustryDTO methodIndustryDTO) {
    // The hook and the pop are both synchronous with the caller's event call. By the time event
    // returns for a LEAVE, this node's entry is gone.
    onEvent(event, methodIndustryDTO);
    if (event == VisitEvent.LEAVE) {
      context.pop();
    }
  }

  protected void onEvent(VisitEvent event, JsonDto.MethodIndustryDTO methodIndustryDTO) {
  }

  @Override
  public final VisitResult visit(JsonDto.MethodTextShakespeareDTO methodTextShakespeareDTO, String identifier) {
    // Before calling this, a caller need not have visited any particular enclosing node. The push
    // works at any depth, including on an empty context.
    context.push("methodTextShakespeareDTO", methodTextShakespeareDTO);
    return onVisit(methodTextShakespeareDTO, identifier);
  }

  protected abstract VisitResult onVisit(JsonDto.MethodTextShakespeareDTO methodTextShakespeareDTO, String identifier);

  @Override
  public final void event(VisitEvent event, JsonDto.MethodTextShakespeareDTO methodTextShakespeareDTO) {
    onEvent(event, methodTextShakespeareDTO);
    if (event == VisitEvent.LEAVE) {
      context.pop();
    }
  }

  protected void onEvent(VisitEvent event, JsonDto.MethodTextShakespeareDTO methodTextShakespeareDTO) {
  }

  @Override
  public final VisitResult visit(JsonDto.MethodDateRandomDTO methodDateRandomDTO, String identifier) {
    // Worked count: a table with two date columns is entered with one push for the table, then one
    // push and one pop per column, then one pop for the table. That is three pushes and three pops
    // in all.
    context.push("methodDateRandomDTO", methodDateRandomDTO);
    return onVisit(methodDateRandomDTO, identifier);
  }

  protected abstract VisitResult onVisit(JsonDto.MethodDateRandomDTO methodDateRandomDTO, String identifier);

  @Override
  public final void event(VisitEvent event, JsonDto.MethodDateRandomDTO methodDateRandomDTO) {
    onEvent(event, methodDateRandomDTO);
    if (event == VisitEvent.LEAVE) {
      context.pop();
    }
  }

  protected void onEvent(VisitEvent event, JsonDto.MethodDateRandomDTO methodDateRandomDTO) {
  }

  @Override
  public final VisitResult visit(JsonDto.MethodPhoneNumberDTO methodPhoneNumberDTO, String identifier) {
    // This is pushed after any enclosing column and popped before it, so while onVisit runs for
    // this node, the column's entry is still in the context beneath it.
    context.push("methodPhoneNumberDTO", methodPhoneNumberDTO);
    return onVisit(methodPhoneNumberDTO, identifier);
  }

  protected abstract VisitResult onVisit(JsonDto.MethodPhoneNumberDTO methodPhoneNumberDTO, String identifier);

  @Override
  public final void event(VisitEvent event, JsonDto.MethodPhoneNumberDTO methodPhoneNumberDTO) {
    onEvent(event, methodPhoneNumberDTO);
    if (event == VisitEvent.LEAVE) {
      context.pop();
    }
  }

  protected void onEvent(VisitEvent event, JsonDto.MethodPhoneNumberDTO methodPhoneNumberDTO) {
  }

  @Override
  public final VisitResult visit(JsonDto.TableDTO tableDTO, String identifier) {
    // Whether the traversal reaches a table's columns is up to the caller and the VisitResult.
    // Either way the table's entry stays pushed until its LEAVE.
    context.push("tableDTO", tableDTO);
    return onVisit(tableDTO, identifier);
  }

  protected abstract VisitResult onVisit(JsonDto.TableDTO tableDTO, String identifier);

  @Override
  public final void event(VisitEvent event, JsonDto.TableDTO tableDTO) {
    // When a table's LEAVE arrives after all its columns have been left, onEvent sees the context
    // exactly as onVisit saw it for the table: the table's entry on top of its ancestors.
    onEvent(event, tableDTO);
    if (event == VisitEvent.LEAVE) {
      context.pop();
    }
  }

  protected void onEvent(VisitEvent event, JsonDto.TableDTO tableDTO) {
  }

  @Override
  public final VisitResult visit(JsonDto.TransformPadDTO transformPadDTO, String identifier) {
    // Padding nodes follow the same push-then-delegate order. Inside onVisit, the enclosing
    // transform or column entries are already beneath this node's entry.
    context.push("transformPadDTO", transformPadDTO);
    return onVisit(transformPadDTO, identifier);
  }

  protected abstract VisitResult onVisit(JsonDto.TransformPadDTO transformPadDTO, String identifier);

  @Override
  public final void event(VisitEvent event, JsonDto.TransformPadDTO transformPadDTO) {
    onEvent(event, transformPadDTO);
    if (event == VisitEvent.LEAVE) {
      context.pop();
    }
  }

  protected void onEvent(VisitEvent event, JsonDto.TransformPadDTO transformPadDTO) {
  }

  @Override
  public final VisitResult visit(JsonDto.IntRangeDTO intRangeDTO, String identifier) {
    // A range node is usually small, yet it still adds one level. A subclass that measures depth
    // by context size counts it like any other node.
    context.push("intRangeDTO", intRangeDTO);
    return onVisit(intRangeDTO, identifier);
  }

  protected abstract VisitResult onVisit(JsonDto.IntRangeDTO intRangeDTO, String identifier);

  @Override
  public final void event(VisitEvent event, JsonDto.IntRangeDTO intRangeDTO) {
    onEvent(event, intRangeDTO);
    if (event == VisitEvent.LEAVE) {
      context.pop();
    }
  }

  protected void onEvent(VisitEvent event, JsonDto.IntRangeDTO intRangeDTO) {
  }

  @Override
  public final VisitResult visit(JsonDto.MethodAddressStateDTO methodAddressStateDTO, String identifier) {
    // Any onVisit override runs once per call to this method. Calling visit twice for one node
    // without a LEAVE in between leaves two entries for it.
    context.push("methodAddressStateDTO", methodAddressStateDTO);
    return onVisit(methodAddressStateDTO, identifier);
  }

  protected abstract VisitResult onVisit(JsonDto.MethodAddressStateDTO methodAddressStateDTO, String identifier);

  @Override
  public final void event(VisitEvent event, JsonDto.MethodAddressStateDTO methodAddressStateDTO) {
    onEvent(event, methodAddressStateDTO);
    if (event == VisitEvent.LEAVE) {
      context.pop();
    }
  }

  protected void onEvent(VisitEvent event, JsonDto.MethodAddressStateDTO methodAddressStateDTO) {
  }

  @Override
  public final VisitResult visit(JsonDto.ColumnDTO columnDTO, String identifier) {
    // A column entry stays in the context for as long as its children are being visited. A
    // generator or method node beneath it can therefore find the column by walking down from the
    // innermost entry.
    context.push("columnDTO", columnDTO);
    return onVisit(columnDTO, identifier);
  }

  protected abstract VisitResult onVisit(JsonDto.ColumnDTO columnDTO, String identifier);

  @Override
  public final void event(VisitEvent event, JsonDto.ColumnDTO columnDTO) {
    // onEvent for a column LEAVE still sees the column's entry, so per-column summaries can be
    // finished here before the pop removes the column from the context.
    onEvent(event, columnDTO);
    if (event == VisitEvent.LEAVE) {
      context.pop();
    }
  }

  protected void onEvent(VisitEvent event, JsonDto.ColumnDTO columnDTO) {
  }

  @Override
  public final VisitResult visit(JsonDto.MethodAddressZipCodeDTO methodAddressZipCodeDTO, String identifier) {
    // Like every overload, this one is final and cannot be overridden. A subclass customises its
    // handling only through the onVisit below.
    context.push("methodAddressZipCodeDTO", methodAddressZipCodeDTO);
    return onVisit(methodAddressZipCodeDTO, identifier);
  }

  protected abstract VisitResult onVisit(JsonDto.MethodAddressZipCodeDTO methodAddressZipCodeDTO, String identifier);

  @Override
  public final void event(VisitEvent event, JsonDto.MethodAddressZipCodeDTO methodAddressZipCodeDTO) {
    onEvent(event, methodAddressZipCodeDTO);
    if (event == VisitEvent.LEAVE) {
      context.pop();
    }
  }

  protected void onEvent(VisitEvent event, JsonDto.MethodAddressZipCodeDTO methodAddressZipCodeDTO) {
  }

  @Override
  public final VisitResult visit(JsonDto.MethodPickFromListRefDTO methodPickFromListRefDTO, String identifier) {
    // The label here differs from that of MethodPickFromListDTO only by the "Ref" part, so the two
    // kinds of node remain distinguishable by label.
    context.push("methodPickFromListRefDTO", methodPickFromListRefDTO);
    return onVisit(methodPickFromListRefDTO, identifier);
  }

  protected abstract VisitResult onVisit(JsonDto.MethodPickFromListRefDTO methodPickFromListRefDTO, String identifier);

  @Override
  public final void event(VisitEvent event, JsonDto.MethodPickFromListRefDTO methodPickFromListRefDTO) {
    onEvent(event, methodPickFromListRefDTO);
    if (event == VisitEvent.LEAVE) {
      context.pop();
    }
  }

  protected void onEvent(VisitEvent event, JsonDto.MethodPickFromListRefDTO methodPickFromListRefDTO) {
  }

  @Override
  public final VisitResult visit(JsonDto.MethodInternetUrlDTO methodInternetUrlDTO, String identifier) {
    // One entry is added per call, however many fields the node has. This class does not descend
    // into the node's contents.
    context.push("methodInternetUrlDTO", methodInternetUrlDTO);
    return onVisit(methodInternetUrlDTO, identifier);
  }

  protected abstract VisitResult onVisit(JsonDto.MethodInternetUrlDTO methodInternetUrlDTO, String identifier);

  @Override
  public final void event(VisitEvent event, JsonDto.MethodInternetUrlDTO methodInternetUrlDTO) {
    onEvent(event, methodInternetUrlDTO);
    if (event == VisitEvent.LEAVE) {
      context.pop();
    }
  }

  protected void onEvent(VisitEvent event, JsonDto.MethodInternetUrlDTO methodInternetUrlDTO) {
  }

  @Override
  public final VisitResult visit(JsonDto.MethodInternetIpAddressDTO methodInternetIpAddressDTO, String identifier) {
    // Descending into child nodes is left to whoever calls visit. This method records the node and
    // returns, without visiting anything itself.
    context.push("methodInternetIpAddressDTO", methodInternetIpAddressDTO);
    return onVisit(methodInternetIpAddressDTO, identifier);
  }

  protected abstract VisitResult onVisit(JsonDto.MethodInternetIpAddressDTO methodInternetIpAddressDTO, String identifier);

  @Override
  public final void event(VisitEvent event, JsonDto.MethodInternetIpAddressDTO methodInternetIpAddressDTO) {
    onEvent(event, methodInternetIpAddressDTO);
    if (event == VisitEvent.LEAVE) {
      context.pop();
    }
  }

  protected void onEvent(VisitEvent event, JsonDto.MethodInternetIpAddressDTO methodInternetIpAddressDTO) {
  }

  @Override
  public final VisitResult visit(JsonDto.ColumnDescriptorDTO columnDescriptorDTO, String identifier) {
    // A descriptor nested under a column adds its own entry above the column's, so at that moment
    // the column is the second-innermost entry, not the innermost.
    context.push("columnDescriptorDTO", columnDescriptorDTO);
    return onVisit(columnDescriptorDTO, identifier);
  }

  protected abstract VisitResult onVisit(JsonDto.ColumnDescriptorDTO columnDescriptorDTO, String identifier);

  @Override
  public final void event(VisitEvent event, JsonDto.ColumnDescriptorDTO columnDescriptorDTO) {
    onEvent(event, columnDescriptorDTO);
    if (event == VisitEvent.LEAVE) {
      context.pop();
    }
  }

  protected void onEvent(VisitEvent event, JsonDto.ColumnDescriptorDTO columnDescriptorDTO) {
  }

  @Override
  public final VisitResult visit(JsonDto.VariableDTO variableDTO, String identifier) {
    // Variables are pushed individually. When a VariableListDTO holds three variables visited in
    // turn, the context depth rises and falls by one for each variable, above the list's own
    // entry.
    context.push("variableDTO", variableDTO);
    return onVisit(variableDTO, identifier);
  }

  protected abstract VisitResult onVisit(JsonDto.VariableDTO variableDTO, String identifier);

  @Override
  public final void event(VisitEvent event, JsonDto.VariableDTO variableDTO) {
    onEvent(event, variableDTO);
    if (event == VisitEvent.LEAVE) {
      context.pop();
    }
  }

  protected void onEvent(VisitEvent event, JsonDto.VariableDTO variableDTO) {
  }

  @Override
  public final VisitResult visit(JsonDto.MethodByteArrayRandomDTO methodByteArrayRandomDTO, String identifier) {
    context.push("methodByteArrayRandomDTO", methodByteArrayRandomDTO);
    return onVisit(methodByteArrayRandomDTO, identifier);
  }

  protected abstract VisitResult onVisit(JsonDto.MethodByteArrayRandomDTO methodByteArrayRandomDTO, String identifier);

  @Override
  public final void event(VisitEvent event, JsonDto.MethodByteArrayRandomDTO methodByteArrayRandomDTO) {
    onEvent(event, methodByteArrayRandomDTO);
    if (event == VisitEvent.LEAVE) {
      context.pop();
    }
  }

  protected void onEvent(VisitEvent event, JsonDto.MethodByteArrayRandomDTO methodByteArrayRandomDTO) {
  }

  @Override
  public final VisitResult visit(JsonDto.VariableListDTO variableListDTO, String identifier) {
    // The list's entry remains in the context while its variables are visited and is removed only
    // by the list's own LEAVE, after every variable's LEAVE has already popped that variable.
    context.push("variableListDTO", variableListDTO);
    return onVisit(variableListDTO, identifier);
  }

  protected abstract VisitResult onVisit(JsonDto.VariableListDTO variableListDTO, String identifier);

  @Override
  public final void event(VisitEvent event, JsonDto.VariableListDTO variableListDTO) {
    onEvent(event, variableListDTO);
    if (event == VisitEvent.LEAVE) {
      context.pop();
    }
  }

  protected void onEvent(VisitEvent event, JsonDto.VariableListDTO variableListDTO) {
  }

  @Override
  public final VisitResult visit(JsonDto.MethodListDTO methodListDTO, String identifier) {
    // The list node is recorded before its items are visited, so each item's onVisit finds the
    // list's entry beneath its own.
    context.push("methodListDTO", methodListDTO);
    return onVisit(methodListDTO, identifier);
  }

  protected abstract VisitResult onVisit(JsonDto.MethodListDTO methodListDTO, String identifier);

  @Override
  public final void event(VisitEvent event, JsonDto.MethodListDTO methodListDTO) {
    onEvent(event, methodListDTO);
    if (event == VisitEvent.LEAVE) {
      context.pop();
    }
  }

  protected void onEvent(VisitEvent event, JsonDto.MethodListDTO methodListDTO) {
  }

  @Override
  public final VisitResult visit(JsonDto.TimeDTO timeDTO, String identifier) {
    // Time nodes add an entry like date-time nodes do. The two kinds are told apart by their
    // labels, "timeDTO" and "dateTimeDTO".
    context.push("timeDTO", timeDTO);
    return onVisit(timeDTO, identifier);
  }

  protected abstract VisitResult onVisit(JsonDto.TimeDTO timeDTO, String identifier);

  @Override
  public final void event(VisitEvent event, JsonDto.TimeDTO timeDTO) {
    onEvent(event, timeDTO);
    if (event == VisitEvent.LEAVE) {
      context.pop();
    }
  }

  protected void onEvent(VisitEvent event, JsonDto.TimeDTO timeDTO) {
  }

  @Override
  public final VisitResult visit(JsonDto.ForeignKeyDTO foreignKeyDTO, String identifier) {
    // When a foreign-key node is visited inside a table, the table's entry lies directly beneath
    // this one, provided no other node was pushed between them.
    context.push("foreignKeyDTO", foreignKeyDTO);
    return onVisit(foreignKeyDTO, identifier);
  }

  protected abstract VisitResult onVisit(JsonDto.ForeignKeyDTO foreignKeyDTO, String identifier);

  @Override
  public final void event(VisitEvent event, JsonDto.ForeignKeyDTO foreignKeyDTO) {
    onEvent(event, foreignKeyDTO);
    if (event == VisitEvent.LEAVE) {
      context.pop();
    }
  }

  protected void onEvent(VisitEvent event, JsonDto.ForeignKeyDTO foreignKeyDTO) {
  }

  @Override
  public final VisitResult visit(JsonDto.ProjectUiStateDTO projectUiStateDTO, String identifier) {
    // UI state is pushed through the same context as the data model. A traversal that covers both
    // will interleave their entries according to the order in which the nodes are visited.
    context.push("projectUiStateDTO", projectUiStateDTO);
    return onVisit(projectUiStateDTO, identifier);
  }

  protected abstract VisitResult onVisit(JsonDto.ProjectUiStateDTO projectUiStateDTO, String identifier);

  @Override
  public final void event(VisitEvent event, JsonDto.ProjectUiStateDTO projectUiStateDTO) {
    // For the outermost node of a traversal, this LEAVE is the last pop, and afterwards the
    // context is back to the size it had before the traversal began.
    onEvent(event, projectUiStateDTO);
    if (event == VisitEvent.LEAVE) {
      context.pop();
    }
  }

  protected void onEvent(VisitEvent event, JsonDto.ProjectUiStateDTO projectUiStateDTO) {
  }

  @Override
  public final VisitResult visit(JsonDto.MethodDbDefaultDTO methodDbDefaultDTO, String identifier) {
    // This is the last overload in the class, but its place in the file has no effect. Java picks
    // the overload by argument type, not by declaration order.
    context.push("methodDbDefaultDTO", methodDbDefaultDTO);
    return onVisit(methodDbDefaultDTO, identifier);
  }

  protected abstract VisitResult onVisit(JsonDto.MethodDbDefaultDTO methodDbDefaultDTO, String identifier);

  @Override
  public final void event(VisitEvent event, JsonDto.MethodDbDefaultDTO methodDbDefaultDTO) {
    onEvent(event, methodDbDefaultDTO);
    if (event == VisitEvent.LEAVE) {
      context.pop();
    }
  }

  protected void onEvent(VisitEvent event, JsonDto.MethodDbDefaultDTO methodDbDefaultDTO) {
  }

  /**
   * Returns the field itself rather than a copy. Callers outside the subclass hierarchy therefore
   * read, and can change, the same context that the visit and event methods maintain.
   */
  public VisitorContext<ProjectDtoVisitor> getContext() {
    return context;
  }
}
