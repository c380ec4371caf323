/*
 * Supplies a do-nothing implementation of the visit hooks that ProjectVisitorWithContext declares,
 * so a subclass can override only the element kinds it cares about. Each onVisit overload ignores
 * its path and returns VisitResult.CONTINUE, and each onEvent overload has an empty body. As a
 * result, the class keeps no state, reads nothing from the elements it is handed and never returns
 * any other result. The hooks cover the project tree (project, generators, tables, columns, keys,
 * constraints, interleave sources), variables, transforms and generation methods. Transforms and
 * generation methods appear both as generic node wrappers and as each concrete kind.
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

public class SimpleProjectVisitorWithContext extends ProjectVisitorWithContext {

  /**
   * A subclass that overrides this should return CONTINUE unless it deliberately wants a different
   * VisitResult, because the returned value is the only thing an onVisit hook hands back to its
   * caller.
   */
  @Override
  protected VisitResult onVisit(ProjectModel element, String path) {
    return VisitResult.CONTINUE;
  }

  /**
   * onEvent gets the event and the element but no path. A subclass that needs the path while
   * handling an event must save it during the matching onVisit call; this class stores nothing of
   * the kind.
   */
  @Override
  protected void onEvent(VisitEvent event, ProjectModel element) {}

  /**
   * The Generator hooks are separate methods from the generation-method hooks further down.
   * Overriding only this pair leaves those as the no-ops defined below.
   */
  @Override
  protected VisitResult onVisit(Generator element, String path) {
    return VisitResult.CONTINUE;
  }

  @Override
  protected void onEvent(VisitEvent event, Generator element) {}

  /**
   * The table, column, foreign-key and unique-constraint hooks follow the same pattern: the path
   * argument is ignored, the result is CONTINUE and the event handler is empty.
   */
  @Override
  protected VisitResult onVisit(TableModel element, String path) {
    return VisitResult.CONTINUE;
  }

  @Override
  protected void onEvent(VisitEvent event, TableModel element) {}

  /**
   * The path string passed to each onVisit is never read in this class, so nothing here depends on
   * its format. A subclass that parses it relies only on the convention of whoever builds the
   * path.
   */
  @Override
  protected VisitResult onVisit(ColumnModel element, String path) {
    return VisitResult.CONTINUE;
  }

  @Override
  protected void onEvent(VisitEvent event, ColumnModel element) {}

  /**
   * Foreign keys and unique constraints have their own overloads. A subclass that checks
   * references or uniqueness can override them without touching the table or column hooks.
   */
  @Override
  protected VisitResult onVisit(ForeignKey element, String path) {
    return VisitResult.CONTINUE;
  }

  @Override
  protected void onEvent(VisitEvent event, ForeignKey element) {}

  @Override
  protected VisitResult onVisit(UniqueConstraint element, String path) {
    return VisitResult.CONTINUE;
  }

  @Override
  protected void onEvent(VisitEvent event, UniqueConstraint element) {}

  /**
   * Interleave sources have a separate hook pair. Because it stays a no-op here, a subclass that
   * only overrides column hooks does nothing when an interleave source is visited.
   */
  @Override
  protected VisitResult onVisit(InterleaveSource element, String path) {
    return VisitResult.CONTINUE;
  }

  @Override
  protected void onEvent(VisitEvent event, InterleaveSource element) {}

  /**
   * This is the generic hook for a transform wrapped as a visitable node. It is declared apart
   * from the per-kind transform hooks that start with TransformRound. A subclass wanting one place
   * for all transforms can override this pair, and one needing kind-specific data can override the
   * concrete overloads. Overriding one level leaves the other level as the no-op defined here.
   */
  @Override
  protected VisitResult onVisit(Transform.TransformVisitableNode element, String path) {
    return VisitResult.CONTINUE;
  }

  @Override
  protected void onEvent(VisitEvent event, Transform.TransformVisitableNode element) {}

  /**
   * This is the generic counterpart for generation methods, separate from the EmbeddedMethods and
   * standalone method overloads below. As with transforms, overriding this pair does not replace
   * those concrete hooks, and overriding those does not replace this one.
   */
  @Override
  protected VisitResult onVisit(GenerationMethod.GenerationMethodVisitableNode element, String path) {
    return VisitResult.CONTINUE;
  }

  @Override
  protected void onEvent(VisitEvent event, GenerationMethod.GenerationMethodVisitableNode element) {}

  /**
   * Variable and VariableList each have their own pair. A subclass that gathers variables can
   * override the list-level hook, the item-level hook, or both, independently.
   */
  @Override
  protected VisitResult onVisit(Variable element, String path) {
    return VisitResult.CONTINUE;
  }

  @Override
  protected void onEvent(VisitEvent event, Variable element) {}

  @Override
  protected VisitResult onVisit(VariableList element, String path) {
    return VisitResult.CONTINUE;
  }

  @Override
  protected void onEvent(VisitEvent event, VariableList element) {}

  /**
   * The concrete transform hooks come next, one pair per transform class. Their parameter is named
   * trf rather than element, which does not matter for overriding, since only the parameter type
   * has to match.
   */
  @Override
  protected VisitResult onVisit(TransformRound trf, String path) {
    return VisitResult.CONTINUE;
  }

  @Override
  protected void onEvent(VisitEvent event, TransformRound trf) {}

  @Override
  protected VisitResult onVisit(TransformPad trf, String path) {
    return VisitResult.CONTINUE;
  }

  @Override
  protected void onEvent(VisitEvent event, TransformPad trf) {}

  @Override
  protected VisitResult onVisit(TransformJoin trf, String path) {
    return VisitResult.CONTINUE;
  }

  @Override
  protected void onEvent(VisitEvent event, TransformJoin trf) {}

  /**
   * Case changes, truncation and field selection are not applied here either. Nothing in this
   * class alters a transform, so any rewriting must come from a subclass override.
   */
  @Override
  protected VisitResult onVisit(TransformChangeCase trf, String path) {
    return VisitResult.CONTINUE;
  }

  @Override
  protected void onEvent(VisitEvent event, TransformChangeCase trf) {}

  @Override
  protected VisitResult onVisit(TransformTruncate trf, String path) {
    return VisitResult.CONTINUE;
  }

  @Override
  protected void onEvent(VisitEvent event, TransformTruncate trf) {}

  @Override
  protected VisitResult onVisit(TransformSelectField trf, String path) {
    return VisitResult.CONTINUE;
  }

  @Override
  protected void onEvent(VisitEvent event, TransformSelectField trf) {}

  /**
   * TransformScript, like the other concrete transforms, is neither inspected nor run here. A
   * subclass that needs the script content must override this pair.
   */
  @Override
  protected VisitResult onVisit(TransformScript trf, String path) {
    return VisitResult.CONTINUE;
  }

  @Override
  protected void onEvent(VisitEvent event, TransformScript trf) {}

  /**
   * The hooks for the nested EmbeddedMethods types begin here, with the parameter md. Each nested
   * type needs its own overload, because an override is matched by its exact declared parameter
   * type, not by a shared supertype.
   */
  @Override
  protected VisitResult onVisit(EmbeddedMethods.MethodConstantNull md, String path) {
    return VisitResult.CONTINUE;
  }

  @Override
  protected void onEvent(VisitEvent event, EmbeddedMethods.MethodConstantNull md) {}

  @Override
  protected VisitResult onVisit(EmbeddedMethods.MethodConstantBoolean md, String path) {
    return VisitResult.CONTINUE;
  }

  @Override
  protected void onEvent(VisitEvent event, EmbeddedMethods.MethodConstantBoolean md) {}

  @Override
  protected VisitResult onVisit(EmbeddedMethods.MethodConstantString md, String path) {
    return VisitResult.CONTINUE;
  }

  @Override
  protected void onEvent(VisitEvent event, EmbeddedMethods.MethodConstantString md) {}

  /**
   * The interpolated-string constant has its own overload, distinct from the plain string constant
   * above, so handling one does not cover the other.
   */
  @Override
  protected VisitResult onVisit(EmbeddedMethods.MethodConstantStringInterpolated md, String path) {
    return VisitResult.CONTINUE;
  }

  @Override
  protected void onEvent(VisitEvent event, EmbeddedMethods.MethodConstantStringInterpolated md) {}

  @Override
  protected VisitResult onVisit(EmbeddedMethods.MethodConstantNumber md, String path) {
    return VisitResult.CONTINUE;
  }

  @Override
  protected void onEvent(VisitEvent event, EmbeddedMethods.MethodConstantNumber md) {}

  /**
   * Date, time and date-time constants are three separate overloads. A subclass that checks
   * temporal constants has to override all three to see every such value.
   */
  @Override
  protected VisitResult onVisit(EmbeddedMethods.MethodConstantDate md, String path) {
    return VisitResult.CONTINUE;
  }

  @Override
  protected void onEvent(VisitEvent event, EmbeddedMethods.MethodConstantDate md) {}

  @Override
  protected VisitResult onVisit(EmbeddedMethods.MethodConstantTime md, String path) {
    return VisitResult.CONTINUE;
  }

  @Override
  protected void onEvent(VisitEvent event, EmbeddedMethods.MethodConstantTime md) {}

  @Override
  protected VisitResult onVisit(EmbeddedMethods.MethodConstantDateTime md, String path) {
    return VisitResult.CONTINUE;
  }

  @Override
  protected void onEvent(VisitEvent event, EmbeddedMethods.MethodConstantDateTime md) {}

  @Override
  protected VisitResult onVisit(EmbeddedMethods.MethodConstantAnyVal md, String path) {
    return VisitResult.CONTINUE;
  }

  @Override
  protected void onEvent(VisitEvent event, EmbeddedMethods.MethodConstantAnyVal md) {}

  /**
   * The external-source constant is a no-op like the rest. This class reads no external data, so
   * whatever such a method points at is left untouched during the visit.
   */
  @Override
  protected VisitResult onVisit(EmbeddedMethods.MethodConstantExternalSource md, String path) {
    return VisitResult.CONTINUE;
  }

  @Override
  protected void onEvent(VisitEvent event, EmbeddedMethods.MethodConstantExternalSource md) {}

  /**
   * The three reference kinds (column, generator, variable) are also no-ops. A subclass that
   * resolves references must override them, since this class records nothing that links a
   * reference to its target.
   */
  @Override
  protected VisitResult onVisit(EmbeddedMethods.MethodRefColumn md, String path) {
    return VisitResult.CONTINUE;
  }

  @Override
  protected void onEvent(VisitEvent event, EmbeddedMethods.MethodRefColumn md) {}

  @Override
  protected VisitResult onVisit(EmbeddedMethods.MethodRefGenerator md, String path) {
    return VisitResult.CONTINUE;
  }

  @Override
  protected void onEvent(VisitEvent event, EmbeddedMethods.MethodRefGenerator md) {}

  @Override
  protected VisitResult onVisit(EmbeddedMethods.MethodRefVariable md, String path) {
    return VisitResult.CONTINUE;
  }

  @Override
  protected void onEvent(VisitEvent event, EmbeddedMethods.MethodRefVariable md) {}

  /**
   * The list constant closes the EmbeddedMethods group. Its elements are not examined here, so an
   * empty or duplicate-filled list passes through without effect.
   */
  @Override
  protected VisitResult onVisit(EmbeddedMethods.MethodConstantList md, String path) {
    return VisitResult.CONTINUE;
  }

  @Override
  protected void onEvent(VisitEvent event, EmbeddedMethods.MethodConstantList md) {}

  /**
   * Hooks for the standalone method classes from the methods package start here. They get the same
   * treatment: a CONTINUE result and an empty event handler.
   */
  @Override
  protected VisitResult onVisit(MethodStringRandom md, String path) {
    return VisitResult.CONTINUE;
  }

  @Override
  protected void onEvent(VisitEvent event, MethodStringRandom md) {}

  @Override
  protected VisitResult onVisit(MethodPickFromList md, String path) {
    return VisitResult.CONTINUE;
  }

  @Override
  protected void onEvent(VisitEvent event, MethodPickFromList md) {}

  /**
   * Picking from a list and picking from a referenced list have separate overloads, so a subclass
   * overriding only one of them leaves the other as a no-op.
   */
  @Override
  protected VisitResult onVisit(MethodPickFromListRef md, String path) {
    return VisitResult.CONTINUE;
  }

  @Override
  protected void onEvent(VisitEvent event, MethodPickFromListRef md) {}

  @Override
  protected VisitResult onVisit(MethodStringFromRegex md, String path) {
    return VisitResult.CONTINUE;
  }

  @Override
  protected void onEvent(VisitEvent event, MethodStringFromRegex md) {}

  /**
   * The geography, person, phone and internet method kinds each get a pair. Their settings are
   * never read, so this class places no rules on their values.
   */
  @Override
  protected VisitResult onVisit(MethodGeoCountryName md, String path) {
    return VisitResult.CONTINUE;
  }

  @Override
  protected void onEvent(VisitEvent event, MethodGeoCountryName md) {}

  @Override
  protected VisitResult onVisit(MethodGeoLatitude md, String path) {
    return VisitResult.CONTINUE;
  }

  @Override
  protected void onEvent(VisitEvent event, MethodGeoLatitude md) {}

  @Override
  protected VisitResult onVisit(MethodPersonFirstName md, String path) {
    return VisitResult.CONTINUE;
  }

  @Override
  protected void onEvent(VisitEvent event, MethodPersonFirstName md) {}

  @Override
  protected VisitResult onVisit(MethodPersonLastName md, String path) {
    return VisitResult.CONTINUE;
  }

  @Override
  protected void onEvent(VisitEvent event, MethodPersonLastName md) {}

  @Override
  protected VisitResult onVisit(MethodPersonFullName md, String path) {
    return VisitResult.CONTINUE;
  }

  @Override
  protected void onEvent(VisitEvent event, MethodPersonFullName md) {}

  @Override
  protected VisitResult onVisit(MethodPersonGender md, String path) {
    return VisitResult.CONTINUE;
  }

  @Override
  protected void onEvent(VisitEvent event, MethodPersonGender md) {}

  @Override
  protected VisitResult onVisit(MethodPhoneNumber md, String path) {
    return VisitResult.CONTINUE;
  }

  @Override
  protected void onEvent(VisitEvent event, MethodPhoneNumber md) {}

  @Override
  protected VisitResult onVisit(MethodInternetUrl md, String path) {
    return VisitResult.CONTINUE;
  }

  @Override
  protected void onEvent(VisitEvent event, MethodInternetUrl md) {}

  @Override
  protected VisitResult onVisit(MethodEmailAddress md, String path) {
    return VisitResult.CONTINUE;
  }

  @Override
  protected void onEvent(VisitEvent event, MethodEmailAddress md) {}

  @Override
  protected VisitResult onVisit(MethodInternetDomainName md, String path) {
    return VisitResult.CONTINUE;
  }

  @Override
  protected void onEvent(VisitEvent event, MethodInternetDomainName md) {}

  @Override
  protected VisitResult onVisit(MethodInternetDomainSuffix md, String path) {
    return VisitResult.CONTINUE;
  }

  @Override
  protected void onEvent(VisitEvent event, MethodInternetDomainSuffix md) {}

  @Override
  protected VisitResult onVisit(MethodInternetIpAddress md, String path) {
    return VisitResult.CONTINUE;
  }

  @Override
  protected void onEvent(VisitEvent event, MethodInternetIpAddress md) {}

  /**
   * Numeric, alphanumeric and chronological sequences each have their own pair. Nothing here
   * tracks sequence state between visits; a subclass that counts or orders sequences must keep
   * that state itself.
   */
  @Override
  protected VisitResult onVisit(MethodSequenceNumeric md, String path) {
    return VisitResult.CONTINUE;
  }

  @Override
  protected void onEvent(VisitEvent event, MethodSequenceNumeric md) {}

  @Override
  protected VisitResult onVisit(MethodSequenceAlphanumeric md, String path) {
    return VisitResult.CONTINUE;
  }

  @Override
  protected void onEvent(VisitEvent event, MethodSequenceAlphanumeric md) {}

  @Override
  protected VisitResult onVisit(MethodSequenceChronological md, String path) {
    return VisitResult.CONTINUE;
  }

  @Override
  protected void onEvent(VisitEvent event, MethodSequenceChronological md) {}

  /**
   * The finance, text, number, company, industry and date methods continue the same pattern, with
   * no checks on the parameters they carry.
   */
  @Override
  protected VisitResult onVisit(MethodFinanceBic md, String path) {
    return VisitResult.CONTINUE;
  }

  @Override
  protected void onEvent(VisitEvent event, MethodFinanceBic md) {}

  @Override
  protected VisitResult onVisit(MethodFinanceIban md, String path) {
    return VisitResult.CONTINUE;
  }

  @Override
  protected void onEvent(VisitEvent event, MethodFinanceIban md) {}

  @Override
  protected VisitResult onVisit(MethodTextLoremIpsum md, String path) {
    return VisitResult.CONTINUE;
  }

  @Override
  protected void onEvent(VisitEvent event, MethodTextLoremIpsum md) {}

  @Override
  protected VisitResult onVisit(MethodTextShakespeare md, String path) {
    return VisitResult.CONTINUE;
  }

  @Override
  protected void onEvent(VisitEvent event, MethodTextShakespeare md) {}

  @Override
  protected VisitResult onVisit(MethodNumberRandom md, String path) {
    return VisitResult.CONTINUE;
  }

  @Override
  protected void onEvent(VisitEvent event, MethodNumberRandom md) {}

  @Override
  protected VisitResult onVisit(MethodCompanyName md, String path) {
    return VisitResult.CONTINUE;
  }

  @Override
  protected void onEvent(VisitEvent event, MethodCompanyName md) {}

  @Override
  protected VisitResult onVisit(MethodIndustry md, String path) {
    return VisitResult.CONTINUE;
  }

  @Override
  protected void onEvent(VisitEvent event, MethodIndustry md) {}

  @Override
  protected VisitResult onVisit(MethodDateRandom md, String path) {
    return VisitResult.CONTINUE;
  }

  @Override
  protected void onEvent(VisitEvent event, MethodDateRandom md) {}

  /**
   * The address parts (building number, street, city, zip code, state) are five separate
   * overloads. A subclass handling addresses as a whole must override each part it wants.
   */
  @Override
  protected VisitResult onVisit(MethodAddressBuildingNumber md, String path) {
    return VisitResult.CONTINUE;
  }

  @Override
  protected void onEvent(VisitEvent event, MethodAddressBuildingNumber md) {}

  @Override
  protected VisitResult onVisit(MethodAddressStreet md, String path) {
    return VisitResult.CONTINUE;
  }

  @Override
  protected void onEvent(VisitEvent event, MethodAddressStreet md) {}

  @Override
  protected VisitResult onVisit(MethodAddressCity md, String path) {
    return VisitResult.CONTINUE;
  }

  @Override
  protected void onEvent(VisitEvent event, MethodAddressCity md) {}

  @Override
  protected VisitResult onVisit(MethodAddressZipCode md, String path) {
    return VisitResult.CONTINUE;
  }

  @Override
  protected void onEvent(VisitEvent event, MethodAddressZipCode md) {}

  @Override
  protected VisitResult onVisit(MethodAddressState md, String path) {
    return VisitResult.CONTINUE;
  }

  @Override
  protected void onEvent(VisitEvent event, MethodAddressState md) {}

  /**
   * Constant and random byte-array methods are visited without looking at their contents or
   * lengths.
   */
  @Override
  protected VisitResult onVisit(MethodByteArrayConstant md, String path) {
    return VisitResult.CONTINUE;
  }

  @Override
  protected void onEvent(VisitEvent event, MethodByteArrayConstant md) {}

  @Override
  protected VisitResult onVisit(MethodByteArrayRandom md, String path) {
    return VisitResult.CONTINUE;
  }

  @Override
  protected void onEvent(VisitEvent event, MethodByteArrayRandom md) {}

  /**
   * The database-default method gets its own pair, so a subclass can treat columns left to the
   * database apart from generated ones.
   */
  @Override
  protected VisitResult onVisit(MethodDbDefault md, String path) {
    return VisitResult.CONTINUE;
  }

  @Override
  protected void onEvent(VisitEvent event, MethodDbDefault md) {}

  /**
   * This is the last hook pair; as with TransformScript, the script is neither read nor executed
   * here. If the superclass declares a new abstract hook, this non-abstract class stops compiling
   * until a matching no-op pair is added.
   */
  @Override
  protected VisitResult onVisit(MethodScript md, String path) {
    return VisitResult.CONTINUE;
  }

  @Override
  protected void onEvent(VisitEvent event, MethodScript md) {}
}
