/*
 * Declares a visitor contract over the project's JSON DTO types. Each DTO type has one abstract
 * visit overload that returns a VisitResult and one void event overload whose default body does
 * nothing. An implementer must supply every visit method but overrides only the event hooks it
 * needs. The declared type of the argument at the call site fixes at compile time which overload
 * runs.
 */
package com.fenvetor.rdg.model.project.json;

import com.github.valvilor.VisitEvent;
import com.github.valvilor.VisitResult;

/**
 * Visitor over the project's JSON DTO hierarchy.
 *
 * Each {@code visit} receives the DTO together with a {@code context}
 * string that hints how to interpret the visited item.
 */
@SuppressWarnings("RedundantSuppression")
public interface ProjectDtoVisitor {


    /**
     * Every visit method is abstract, so adding a visit overload for a new DTO type breaks every
     * implementing class until that class adds a matching method.
     */
    VisitResult visit(JsonDto.MethodPersonFirstNameDTO item, String context);
    /**
     * The default body is empty, so a new event overload compiles in existing implementers
     * unchanged. Its argument order is the reverse of visit: the VisitEvent comes first, then the
     * item.
     */
    default void event(VisitEvent event, JsonDto.MethodPersonFirstNameDTO item) { }
    VisitResult visit(JsonDto.MethodPickFromListDTO item, String context);
    default void event(VisitEvent event, JsonDto.MethodPickFromListDTO item) { }
    /**
     * The context string is passed through as given, and this interface sets no rule about it, so
     * any check for null or unknown values belongs to the implementation.
     */
    VisitResult visit(JsonDto.MethodPersonFullNameDTO item, String context);
    default void event(VisitEvent event, JsonDto.MethodPersonFullNameDTO item) { }
    /**
     * ProjectDTO gets the same pair as every other DTO here. This interface says nothing about how
     * a visitor moves from a project into its nested items, or in what order visit and event are
     * called.
     */
    VisitResult visit(JsonDto.ProjectDTO item, String context);
    default void event(VisitEvent event, JsonDto.ProjectDTO item) { }
    /**
     * With this many abstract methods the interface is not a functional interface, so it can be
     * implemented only by a class, not by a lambda or method reference.
     */
    VisitResult visit(JsonDto.TransformRoundDTO item, String context);
    default void event(VisitEvent event, JsonDto.TransformRoundDTO item) { }
    VisitResult visit(JsonDto.MethodGeoLatitudeDTO item, String context);
    default void event(VisitEvent event, JsonDto.MethodGeoLatitudeDTO item) { }
    VisitResult visit(JsonDto.TransformJoinDTO item, String context);
    default void event(VisitEvent event, JsonDto.TransformJoinDTO item) { }
    VisitResult visit(JsonDto.MethodEmailAddressDTO item, String context);
    default void event(VisitEvent event, JsonDto.MethodEmailAddressDTO item) { }
    VisitResult visit(JsonDto.MethodPersonGenderDTO item, String context);
    default void event(VisitEvent event, JsonDto.MethodPersonGenderDTO item) { }
    VisitResult visit(JsonDto.ConnectionDTO item, String context);
    default void event(VisitEvent event, JsonDto.ConnectionDTO item) { }
    VisitResult visit(JsonDto.MethodRefColumnDTO item, String context);
    default void event(VisitEvent event, JsonDto.MethodRefColumnDTO item) { }
    VisitResult visit(JsonDto.MethodSequenceAlphanumericDTO item, String context);
    default void event(VisitEvent event, JsonDto.MethodSequenceAlphanumericDTO item) { }
    VisitResult visit(JsonDto.MethodSequenceChronologicalDTO item, String context);
    default void event(VisitEvent event, JsonDto.MethodSequenceChronologicalDTO item) { }
    VisitResult visit(JsonDto.ProjectUiStateDiagramPageDTO item, String context);
    default void event(VisitEvent event, JsonDto.ProjectUiStateDiagramPageDTO item) { }
    VisitResult visit(JsonDto.MethodGeoCountryNameDTO item, String context);
    default void event(VisitEvent event, JsonDto.MethodGeoCountryNameDTO item) { }
    VisitResult visit(JsonDto.ProbabilityDistributionParamDTO item, String context);
    default void event(VisitEvent event, JsonDto.ProbabilityDistributionParamDTO item) { }
    VisitResult visit(JsonDto.SettingsDTO item, String context);
    default void event(VisitEvent event, JsonDto.SettingsDTO item) { }
    /**
     * If another DTO type extends MethodDTO, an instance of it passed through a MethodDTO-typed
     * variable reaches this overload instead of its own, because Java picks the overload from the
     * declared type.
     */
    VisitResult visit(JsonDto.MethodDTO item, String context);
    default void event(VisitEvent event, JsonDto.MethodDTO item) { }
    VisitResult visit(JsonDto.MethodStringRandomDTO item, String context);
    default void event(VisitEvent event, JsonDto.MethodStringRandomDTO item) { }
    VisitResult visit(JsonDto.MethodRefGeneratorDTO item, String context);
    default void event(VisitEvent event, JsonDto.MethodRefGeneratorDTO item) { }
    VisitResult visit(JsonDto.Vec2DTO item, String context);
    default void event(VisitEvent event, JsonDto.Vec2DTO item) { }
    VisitResult visit(JsonDto.TransformChangeCaseDTO item, String context);
    default void event(VisitEvent event, JsonDto.TransformChangeCaseDTO item) { }
    VisitResult visit(JsonDto.TableSubsetDTO item, String context);
    default void event(VisitEvent event, JsonDto.TableSubsetDTO item) { }
    VisitResult visit(JsonDto.MethodAddressStreetDTO item, String context);
    default void event(VisitEvent event, JsonDto.MethodAddressStreetDTO item) { }
    VisitResult visit(JsonDto.UniqueConstraintDTO item, String context);
    default void event(VisitEvent event, JsonDto.UniqueConstraintDTO item) { }
    VisitResult visit(JsonDto.MethodAddressBuildingNumberDTO item, String context);
    default void event(VisitEvent event, JsonDto.MethodAddressBuildingNumberDTO item) { }
    VisitResult visit(JsonDto.MethodCompanyNameDTO item, String context);
    default void event(VisitEvent event, JsonDto.MethodCompanyNameDTO item) { }
    VisitResult visit(JsonDto.MethodInternetDomainNameDTO item, String context);
    default void event(VisitEvent event, JsonDto.MethodInternetDomainNameDTO item) { }
    VisitResult visit(JsonDto.InterleaveSourceDTO item, String context);
    default void event(VisitEvent event, JsonDto.InterleaveSourceDTO item) { }
    VisitResult visit(JsonDto.MethodSequenceNumericDTO item, String context);
    default void event(VisitEvent event, JsonDto.MethodSequenceNumericDTO item) { }
    VisitResult visit(JsonDto.MethodAddressCityDTO item, String context);
    default void event(VisitEvent event, JsonDto.MethodAddressCityDTO item) { }
    VisitResult visit(JsonDto.TransformScriptDTO item, String context);
    default void event(VisitEvent event, JsonDto.TransformScriptDTO item) { }
    VisitResult visit(JsonDto.TransformSelectFieldDTO item, String context);
    default void event(VisitEvent event, JsonDto.TransformSelectFieldDTO item) { }
    VisitResult visit(JsonDto.TransformTruncateDTO item, String context);
    default void event(VisitEvent event, JsonDto.TransformTruncateDTO item) { }
    /**
     * The order in which these pairs are declared has no effect on dispatch, since overload choice
     * depends only on parameter types, so the pairs can be regrouped without changing behaviour.
     */
    VisitResult visit(JsonDto.MethodFinanceBicDTO item, String context);
    default void event(VisitEvent event, JsonDto.MethodFinanceBicDTO item) { }
    VisitResult visit(JsonDto.DateTimeDTO item, String context);
    default void event(VisitEvent event, JsonDto.DateTimeDTO item) { }
    VisitResult visit(JsonDto.MethodScriptDTO item, String context);
    default void event(VisitEvent event, JsonDto.MethodScriptDTO item) { }
    VisitResult visit(JsonDto.MethodNumberRandomDTO item, String context);
    default void event(VisitEvent event, JsonDto.MethodNumberRandomDTO item) { }
    VisitResult visit(JsonDto.MethodTextLoremIpsumDTO item, String context);
    default void event(VisitEvent event, JsonDto.MethodTextLoremIpsumDTO item) { }
    VisitResult visit(JsonDto.MethodByteArrayConstantDTO item, String context);
    default void event(VisitEvent event, JsonDto.MethodByteArrayConstantDTO item) { }
    VisitResult visit(JsonDto.GeneratorDTO item, String context);
    default void event(VisitEvent event, JsonDto.GeneratorDTO item) { }
    VisitResult visit(JsonDto.MethodInternetDomainSuffixDTO item, String context);
    default void event(VisitEvent event, JsonDto.MethodInternetDomainSuffixDTO item) { }
    VisitResult visit(JsonDto.MethodStringFromRegexDTO item, String context);
    default void event(VisitEvent event, JsonDto.MethodStringFromRegexDTO item) { }
    VisitResult visit(JsonDto.LocaleDTO item, String context);
    default void event(VisitEvent event, JsonDto.LocaleDTO item) { }
    VisitResult visit(JsonDto.MethodPersonLastNameDTO item, String context);
    default void event(VisitEvent event, JsonDto.MethodPersonLastNameDTO item) { }
    /**
     * The same rule as for MethodDTO applies: the declared type at the call site, not the runtime
     * class, chooses between this overload and any more specific one.
     */
    VisitResult visit(JsonDto.TransformDTO item, String context);
    default void event(VisitEvent event, JsonDto.TransformDTO item) { }
    VisitResult visit(JsonDto.MethodFinanceIbanDTO item, String context);
    default void event(VisitEvent event, JsonDto.MethodFinanceIbanDTO item) { }
    VisitResult visit(JsonDto.MethodIndustryDTO item, String context);
    default void event(VisitEvent event, JsonDto.MethodIndustryDTO item) { }
    VisitResult visit(JsonDto.MethodTextShakespeareDTO item, String context);
    default void event(VisitEvent event, JsonDto.MethodTextShakespeareDTO item) { }
    VisitResult visit(JsonDto.MethodDateRandomDTO item, String context);
    default void event(VisitEvent event, JsonDto.MethodDateRandomDTO item) { }
    VisitResult visit(JsonDto.MethodPhoneNumberDTO item, String context);
    default void event(VisitEvent event, JsonDto.MethodPhoneNumberDTO item) { }
    VisitResult visit(JsonDto.TableDTO item, String context);
    default void event(VisitEvent event, JsonDto.TableDTO item) { }
    VisitResult visit(JsonDto.TransformPadDTO item, String context);
    default void event(VisitEvent event, JsonDto.TransformPadDTO item) { }
    VisitResult visit(JsonDto.IntRangeDTO item, String context);
    default void event(VisitEvent event, JsonDto.IntRangeDTO item) { }
    VisitResult visit(JsonDto.MethodAddressStateDTO item, String context);
    default void event(VisitEvent event, JsonDto.MethodAddressStateDTO item) { }
    VisitResult visit(JsonDto.ColumnDTO item, String context);
    default void event(VisitEvent event, JsonDto.ColumnDTO item) { }
    VisitResult visit(JsonDto.MethodAddressZipCodeDTO item, String context);
    default void event(VisitEvent event, JsonDto.MethodAddressZipCodeDTO item) { }
    VisitResult visit(JsonDto.MethodPickFromListRefDTO item, String context);
    default void event(VisitEvent event, JsonDto.MethodPickFromListRefDTO item) { }
    VisitResult visit(JsonDto.MethodInternetUrlDTO item, String context);
    default void event(VisitEvent event, JsonDto.MethodInternetUrlDTO item) { }
    VisitResult visit(JsonDto.MethodInternetIpAddressDTO item, String context);
    default void event(VisitEvent event, JsonDto.MethodInternetIpAddressDTO item) { }
    VisitResult visit(JsonDto.ColumnDescriptorDTO item, String context);
    default void event(VisitEvent event, JsonDto.ColumnDescriptorDTO item) { }
    VisitResult visit(JsonDto.VariableDTO item, String context);
    default void event(VisitEvent event, JsonDto.VariableDTO item) { }
    VisitResult visit(JsonDto.MethodByteArrayRandomDTO item, String context);
    default void event(VisitEvent event, JsonDto.MethodByteArrayRandomDTO item) { }
    VisitResult visit(JsonDto.VariableListDTO item, String context);
    default void event(VisitEvent event, JsonDto.VariableListDTO item) { }
    VisitResult visit(JsonDto.MethodListDTO item, String context);
    default void event(VisitEvent event, JsonDto.MethodListDTO item) { }
    VisitResult visit(JsonDto.TimeDTO item, String context);
    default void event(VisitEvent event, JsonDto.TimeDTO item) { }
    /**
     * VisitResult is the only value a visitor hands back to its caller, since every event hook
     * returns void.
     */
    VisitResult visit(JsonDto.ForeignKeyDTO item, String context);
    default void event(VisitEvent event, JsonDto.ForeignKeyDTO item) { }
    VisitResult visit(JsonDto.ProjectUiStateDTO item, String context);
    default void event(VisitEvent event, JsonDto.ProjectUiStateDTO item) { }
    VisitResult visit(JsonDto.MethodDbDefaultDTO item, String context);
    /**
     * A DTO type with no pair of its own here can be passed to visit only if one of the listed
     * types is its supertype, and it then reaches that type's overload.
     */
    default void event(VisitEvent event, JsonDto.MethodDbDefaultDTO item) { }

}
