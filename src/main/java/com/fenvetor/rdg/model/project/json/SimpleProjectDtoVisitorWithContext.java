/*
 * Implements every visit and event hook that ProjectDtoVisitorWithContext declares for the JsonDto
 * types, 69 pairs in all, and none of them does any work. Each onVisit ignores its DTO and its
 * String context and returns VisitResult.CONTINUE. Each onEvent leaves its body empty. A subclass
 * can override only the hooks it cares about, and every other type it meets gets this same
 * CONTINUE reply with no side effect. The class declares no fields, so its instances hold no state
 * of their own.
 */
package com.fenvetor.rdg.model.project.json;

import com.github.valvilor.VisitEvent;
import com.github.valvilor.VisitResult;

/**
 * The class is concrete and has only the implicit no-argument constructor, so it can be created
 * directly as a visitor that does nothing. When overriding a hook, keep the exact JsonDto
 * parameter type. A different type adds a new overload instead of replacing this one, and any
 * caller written against the base signature still reaches the empty version.
 */
public class SimpleProjectDtoVisitorWithContext extends ProjectDtoVisitorWithContext {


    /**
     * Every onVisit in this class follows this pattern: the DTO is never read and visitContext is
     * discarded. A subclass that needs the context string must override the matching onVisit
     * itself, because nothing here stores it or passes it on.
     */
    @Override
    protected VisitResult onVisit(JsonDto.MethodPersonFirstNameDTO methodPersonFirstNameDTO, String visitContext) {
        // The reply does not depend on the argument. A null DTO or a null context still yields
        // CONTINUE, because neither is dereferenced.
        return VisitResult.CONTINUE;
    }

    /**
     * Every onEvent body in this class is empty, so a null event or a null DTO throws nothing
     * here. Nothing in this class ties this hook to the value the matching onVisit returned.
     */
    @Override
    protected void onEvent(VisitEvent visitEvent, JsonDto.MethodPersonFirstNameDTO methodPersonFirstNameDTO) {

    }

    @Override
    protected VisitResult onVisit(JsonDto.MethodPickFromListDTO methodPickFromListDTO, String visitContext) {
        return VisitResult.CONTINUE;
    }

    @Override
    protected void onEvent(VisitEvent visitEvent, JsonDto.MethodPickFromListDTO methodPickFromListDTO) {

    }

    @Override
    protected VisitResult onVisit(JsonDto.MethodPersonFullNameDTO methodPersonFullNameDTO, String visitContext) {
        return VisitResult.CONTINUE;
    }

    @Override
    protected void onEvent(VisitEvent visitEvent, JsonDto.MethodPersonFullNameDTO methodPersonFullNameDTO) {

    }

    /**
     * The ProjectDTO hook gets the same treatment as every leaf DTO type. Overriding it alone in a
     * subclass changes what happens for a ProjectDTO and leaves every other type's hooks with
     * these defaults.
     */
    @Override
    protected VisitResult onVisit(JsonDto.ProjectDTO projectDTO, String visitContext) {
        return VisitResult.CONTINUE;
    }

    @Override
    protected void onEvent(VisitEvent visitEvent, JsonDto.ProjectDTO projectDTO) {

    }

    @Override
    protected VisitResult onVisit(JsonDto.TransformRoundDTO transformRoundDTO, String visitContext) {
        return VisitResult.CONTINUE;
    }

    @Override
    protected void onEvent(VisitEvent visitEvent, JsonDto.TransformRoundDTO transformRoundDTO) {

    }

    @Override
    protected VisitResult onVisit(JsonDto.MethodGeoLatitudeDTO methodGeoLatitudeDTO, String visitContext) {
        return VisitResult.CONTINUE;
    }

    @Override
    protected void onEvent(VisitEvent visitEvent, JsonDto.MethodGeoLatitudeDTO methodGeoLatitudeDTO) {

    }

    @Override
    protected VisitResult onVisit(JsonDto.TransformJoinDTO transformJoinDTO, String visitContext) {
        return VisitResult.CONTINUE;
    }

    @Override
    protected void onEvent(VisitEvent visitEvent, JsonDto.TransformJoinDTO transformJoinDTO) {

    }

    @Override
    protected VisitResult onVisit(JsonDto.MethodEmailAddressDTO methodEmailAddressDTO, String visitContext) {
        return VisitResult.CONTINUE;
    }

    @Override
    protected void onEvent(VisitEvent visitEvent, JsonDto.MethodEmailAddressDTO methodEmailAddressDTO) {

    }

    @Override
    protected VisitResult onVisit(JsonDto.MethodPersonGenderDTO methodPersonGenderDTO, String visitContext) {
        return VisitResult.CONTINUE;
    }

    @Override
    protected void onEvent(VisitEvent visitEvent, JsonDto.MethodPersonGenderDTO methodPersonGenderDTO) {

    }

    /**
     * ConnectionDTO has its own hook, separate from the table and column hooks further down.
     * Overriding one of these leaves the others returning CONTINUE unchanged.
     */
    @Override
    protected VisitResult onVisit(JsonDto.ConnectionDTO connectionDTO, String visitContext) {
        return VisitResult.CONTINUE;
    }

    @Override
    protected void onEvent(VisitEvent visitEvent, JsonDto.ConnectionDTO connectionDTO) {

    }

    @Override
    protected VisitResult onVisit(JsonDto.MethodRefColumnDTO methodRefColumnDTO, String visitContext) {
        return VisitResult.CONTINUE;
    }

    @Override
    protected void onEvent(VisitEvent visitEvent, JsonDto.MethodRefColumnDTO methodRefColumnDTO) {

    }

    @Override
    protected VisitResult onVisit(JsonDto.MethodSequenceAlphanumericDTO methodSequenceAlphanumericDTO, String visitContext) {
        return VisitResult.CONTINUE;
    }

    @Override
    protected void onEvent(VisitEvent visitEvent, JsonDto.MethodSequenceAlphanumericDTO methodSequenceAlphanumericDTO) {

    }

    @Override
    protected VisitResult onVisit(JsonDto.MethodSequenceChronologicalDTO methodSequenceChronologicalDTO, String visitContext) {
        return VisitResult.CONTINUE;
    }

    @Override
    protected void onEvent(VisitEvent visitEvent, JsonDto.MethodSequenceChronologicalDTO methodSequenceChronologicalDTO) {

    }

    @Override
    protected VisitResult onVisit(JsonDto.ProjectUiStateDiagramPageDTO projectUiStateDiagramPageDTO, String visitContext) {
        return VisitResult.CONTINUE;
    }

    @Override
    protected void onEvent(VisitEvent visitEvent, JsonDto.ProjectUiStateDiagramPageDTO projectUiStateDiagramPageDTO) {

    }

    @Override
    protected VisitResult onVisit(JsonDto.MethodGeoCountryNameDTO methodGeoCountryNameDTO, String visitContext) {
        return VisitResult.CONTINUE;
    }

    @Override
    protected void onEvent(VisitEvent visitEvent, JsonDto.MethodGeoCountryNameDTO methodGeoCountryNameDTO) {

    }

    @Override
    protected VisitResult onVisit(JsonDto.ProbabilityDistributionParamDTO probabilityDistributionParamDTO, String visitContext) {
        return VisitResult.CONTINUE;
    }

    @Override
    protected void onEvent(VisitEvent visitEvent, JsonDto.ProbabilityDistributionParamDTO probabilityDistributionParamDTO) {

    }

    /**
     * SettingsDTO receives the same unconditional CONTINUE, so a subclass that overrides nothing
     * here behaves the same for settings data as for generator data.
     */
    @Override
    protected VisitResult onVisit(JsonDto.SettingsDTO settingsDTO, String visitContext) {
        return VisitResult.CONTINUE;
    }

    @Override
    protected void onEvent(VisitEvent visitEvent, JsonDto.SettingsDTO settingsDTO) {

    }

    /**
     * This overload takes the general MethodDTO type. Java picks an overload from the argument's
     * compile-time type. So if a more specific object is held in a MethodDTO-typed variable, a
     * call made through that variable lands on this hook rather than on the specific one.
     * Overriding only the specific hook would then have no effect for that call.
     */
    @Override
    protected VisitResult onVisit(JsonDto.MethodDTO methodDTO, String visitContext) {
        return VisitResult.CONTINUE;
    }

    @Override
    protected void onEvent(VisitEvent visitEvent, JsonDto.MethodDTO methodDTO) {

    }

    @Override
    protected VisitResult onVisit(JsonDto.MethodStringRandomDTO methodStringRandomDTO, String visitContext) {
        return VisitResult.CONTINUE;
    }

    @Override
    protected void onEvent(VisitEvent visitEvent, JsonDto.MethodStringRandomDTO methodStringRandomDTO) {

    }

    @Override
    protected VisitResult onVisit(JsonDto.MethodRefGeneratorDTO methodRefGeneratorDTO, String visitContext) {
        return VisitResult.CONTINUE;
    }

    @Override
    protected void onEvent(VisitEvent visitEvent, JsonDto.MethodRefGeneratorDTO methodRefGeneratorDTO) {

    }

    /**
     * Vec2DTO, IntRangeDTO, DateTimeDTO and TimeDTO get hooks like the larger DTOs. A subclass
     * gathering values from these types must override each one separately, since none delegates to
     * another.
     */
    @Override
    protected VisitResult onVisit(JsonDto.Vec2DTO vec2DTO, String visitContext) {
        return VisitResult.CONTINUE;
    }

    @Override
    protected void onEvent(VisitEvent visitEvent, JsonDto.Vec2DTO vec2DTO) {

    }

    @Override
    protected VisitResult onVisit(JsonDto.TransformChangeCaseDTO transformChangeCaseDTO, String visitContext) {
        return VisitResult.CONTINUE;
    }

    @Override
    protected void onEvent(VisitEvent visitEvent, JsonDto.TransformChangeCaseDTO transformChangeCaseDTO) {

    }

    @Override
    protected VisitResult onVisit(JsonDto.TableSubsetDTO tableSubsetDTO, String visitContext) {
        return VisitResult.CONTINUE;
    }

    @Override
    protected void onEvent(VisitEvent visitEvent, JsonDto.TableSubsetDTO tableSubsetDTO) {

    }

    @Override
    protected VisitResult onVisit(JsonDto.MethodAddressStreetDTO methodAddressStreetDTO, String visitContext) {
        return VisitResult.CONTINUE;
    }

    @Override
    protected void onEvent(VisitEvent visitEvent, JsonDto.MethodAddressStreetDTO methodAddressStreetDTO) {

    }

    /**
     * UniqueConstraintDTO and ForeignKeyDTO each have a separate pair. Overriding one does not
     * change the other, and both keep returning CONTINUE until overridden.
     */
    @Override
    protected VisitResult onVisit(JsonDto.UniqueConstraintDTO uniqueConstraintDTO, String visitContext) {
        return VisitResult.CONTINUE;
    }

    @Override
    protected void onEvent(VisitEvent visitEvent, JsonDto.UniqueConstraintDTO uniqueConstraintDTO) {

    }

    @Override
    protected VisitResult onVisit(JsonDto.MethodAddressBuildingNumberDTO methodAddressBuildingNumberDTO, String visitContext) {
        return VisitResult.CONTINUE;
    }

    @Override
    protected void onEvent(VisitEvent visitEvent, JsonDto.MethodAddressBuildingNumberDTO methodAddressBuildingNumberDTO) {

    }

    @Override
    protected VisitResult onVisit(JsonDto.MethodCompanyNameDTO methodCompanyNameDTO, String visitContext) {
        return VisitResult.CONTINUE;
    }

    @Override
    protected void onEvent(VisitEvent visitEvent, JsonDto.MethodCompanyNameDTO methodCompanyNameDTO) {

    }

    @Override
    protected VisitResult onVisit(JsonDto.MethodInternetDomainNameDTO methodInternetDomainNameDTO, String visitContext) {
        return VisitResult.CONTINUE;
    }

    @Override
    protected void onEvent(VisitEvent visitEvent, JsonDto.MethodInternetDomainNameDTO methodInternetDomainNameDTO) {

    }

    @Override
    protected VisitResult onVisit(JsonDto.InterleaveSourceDTO interleaveSourceDTO, String visitContext) {
        return VisitResult.CONTINUE;
    }

    @Override
    protected void onEvent(VisitEvent visitEvent, JsonDto.InterleaveSourceDTO interleaveSourceDTO) {

    }

    @Override
    protected VisitResult onVisit(JsonDto.MethodSequenceNumericDTO methodSequenceNumericDTO, String visitContext) {
        return VisitResult.CONTINUE;
    }

    @Override
    protected void onEvent(VisitEvent visitEvent, JsonDto.MethodSequenceNumericDTO methodSequenceNumericDTO) {

    }

    @Override
    protected VisitResult onVisit(JsonDto.MethodAddressCityDTO methodAddressCityDTO, String visitContext) {
        return VisitResult.CONTINUE;
    }

    @Override
    protected void onEvent(VisitEvent visitEvent, JsonDto.MethodAddressCityDTO methodAddressCityDTO) {

    }

    @Override
    protected VisitResult onVisit(JsonDto.TransformScriptDTO transformScriptDTO, String visitContext) {
        return VisitResult.CONTINUE;
    }

    @Override
    protected void onEvent(VisitEvent visitEvent, JsonDto.TransformScriptDTO transformScriptDTO) {

    }

    @Override
    protected VisitResult onVisit(JsonDto.TransformSelectFieldDTO transformSelectFieldDTO, String visitContext) {
        return VisitResult.CONTINUE;
    }

    @Override
    protected void onEvent(VisitEvent visitEvent, JsonDto.TransformSelectFieldDTO transformSelectFieldDTO) {

    }

    @Override
    protected VisitResult onVisit(JsonDto.TransformTruncateDTO transformTruncateDTO, String visitContext) {
        return VisitResult.CONTINUE;
    }

    @Override
    protected void onEvent(VisitEvent visitEvent, JsonDto.TransformTruncateDTO transformTruncateDTO) {

    }

    @Override
    protected VisitResult onVisit(JsonDto.MethodFinanceBicDTO methodFinanceBicDTO, String visitContext) {
        return VisitResult.CONTINUE;
    }

    @Override
    protected void onEvent(VisitEvent visitEvent, JsonDto.MethodFinanceBicDTO methodFinanceBicDTO) {

    }

    /**
     * The date-time hook ignores its argument, so even a DTO with missing fields produces no error
     * at this level.
     */
    @Override
    protected VisitResult onVisit(JsonDto.DateTimeDTO dateTimeDTO, String visitContext) {
        return VisitResult.CONTINUE;
    }

    @Override
    protected void onEvent(VisitEvent visitEvent, JsonDto.DateTimeDTO dateTimeDTO) {

    }

    @Override
    protected VisitResult onVisit(JsonDto.MethodScriptDTO methodScriptDTO, String visitContext) {
        return VisitResult.CONTINUE;
    }

    @Override
    protected void onEvent(VisitEvent visitEvent, JsonDto.MethodScriptDTO methodScriptDTO) {

    }

    @Override
    protected VisitResult onVisit(JsonDto.MethodNumberRandomDTO methodNumberRandomDTO, String visitContext) {
        return VisitResult.CONTINUE;
    }

    @Override
    protected void onEvent(VisitEvent visitEvent, JsonDto.MethodNumberRandomDTO methodNumberRandomDTO) {

    }

    @Override
    protected VisitResult onVisit(JsonDto.MethodTextLoremIpsumDTO methodTextLoremIpsumDTO, String visitContext) {
        return VisitResult.CONTINUE;
    }

    @Override
    protected void onEvent(VisitEvent visitEvent, JsonDto.MethodTextLoremIpsumDTO methodTextLoremIpsumDTO) {

    }

    @Override
    protected VisitResult onVisit(JsonDto.MethodByteArrayConstantDTO methodByteArrayConstantDTO, String visitContext) {
        return VisitResult.CONTINUE;
    }

    @Override
    protected void onEvent(VisitEvent visitEvent, JsonDto.MethodByteArrayConstantDTO methodByteArrayConstantDTO) {

    }

    @Override
    protected VisitResult onVisit(JsonDto.GeneratorDTO generatorDTO, String visitContext) {
        return VisitResult.CONTINUE;
    }

    @Override
    protected void onEvent(VisitEvent visitEvent, JsonDto.GeneratorDTO generatorDTO) {

    }

    @Override
    protected VisitResult onVisit(JsonDto.MethodInternetDomainSuffixDTO methodInternetDomainSuffixDTO, String visitContext) {
        return VisitResult.CONTINUE;
    }

    @Override
    protected void onEvent(VisitEvent visitEvent, JsonDto.MethodInternetDomainSuffixDTO methodInternetDomainSuffixDTO) {

    }

    @Override
    protected VisitResult onVisit(JsonDto.MethodStringFromRegexDTO methodStringFromRegexDTO, String visitContext) {
        return VisitResult.CONTINUE;
    }

    @Override
    protected void onEvent(VisitEvent visitEvent, JsonDto.MethodStringFromRegexDTO methodStringFromRegexDTO) {

    }

    @Override
    protected VisitResult onVisit(JsonDto.LocaleDTO localeDTO, String visitContext) {
        return VisitResult.CONTINUE;
    }

    @Override
    protected void onEvent(VisitEvent visitEvent, JsonDto.LocaleDTO localeDTO) {

    }

    @Override
    protected VisitResult onVisit(JsonDto.MethodPersonLastNameDTO methodPersonLastNameDTO, String visitContext) {
        return VisitResult.CONTINUE;
    }

    @Override
    protected void onEvent(VisitEvent visitEvent, JsonDto.MethodPersonLastNameDTO methodPersonLastNameDTO) {

    }

    /**
     * This is the general TransformDTO overload. The compile-time type rule from the MethodDTO
     * hook applies in the same way to the specific Transform hooks above and below.
     */
    @Override
    protected VisitResult onVisit(JsonDto.TransformDTO transformDTO, String visitContext) {
        return VisitResult.CONTINUE;
    }

    @Override
    protected void onEvent(VisitEvent visitEvent, JsonDto.TransformDTO transformDTO) {

    }

    @Override
    protected VisitResult onVisit(JsonDto.MethodFinanceIbanDTO methodFinanceIbanDTO, String visitContext) {
        return VisitResult.CONTINUE;
    }

    @Override
    protected void onEvent(VisitEvent visitEvent, JsonDto.MethodFinanceIbanDTO methodFinanceIbanDTO) {

    }

    @Override
    protected VisitResult onVisit(JsonDto.MethodIndustryDTO methodIndustryDTO, String visitContext) {
        return VisitResult.CONTINUE;
    }

    @Override
    protected void onEvent(VisitEvent visitEvent, JsonDto.MethodIndustryDTO methodIndustryDTO) {

    }

    @Override
    protected VisitResult onVisit(JsonDto.MethodTextShakespeareDTO methodTextShakespeareDTO, String visitContext) {
        return VisitResult.CONTINUE;
    }

    @Override
    protected void onEvent(VisitEvent visitEvent, JsonDto.MethodTextShakespeareDTO methodTextShakespeareDTO) {

    }

    @Override
    protected VisitResult onVisit(JsonDto.MethodDateRandomDTO methodDateRandomDTO, String visitContext) {
        return VisitResult.CONTINUE;
    }

    @Override
    protected void onEvent(VisitEvent visitEvent, JsonDto.MethodDateRandomDTO methodDateRandomDTO) {

    }

    @Override
    protected VisitResult onVisit(JsonDto.MethodPhoneNumberDTO methodPhoneNumberDTO, String visitContext) {
        return VisitResult.CONTINUE;
    }

    @Override
    protected void onEvent(VisitEvent visitEvent, JsonDto.MethodPhoneNumberDTO methodPhoneNumberDTO) {

    }

    /**
     * TableDTO and ColumnDTO receive the same default reply. A subclass that overrides only the
     * table hook still gets CONTINUE for columns, because each overload stands alone.
     */
    @Override
    protected VisitResult onVisit(JsonDto.TableDTO tableDTO, String visitContext) {
        return VisitResult.CONTINUE;
    }

    @Override
    protected void onEvent(VisitEvent visitEvent, JsonDto.TableDTO tableDTO) {

    }

    @Override
    protected VisitResult onVisit(JsonDto.TransformPadDTO transformPadDTO, String visitContext) {
        return VisitResult.CONTINUE;
    }

    @Override
    protected void onEvent(VisitEvent visitEvent, JsonDto.TransformPadDTO transformPadDTO) {

    }

    @Override
    protected VisitResult onVisit(JsonDto.IntRangeDTO intRangeDTO, String visitContext) {
        return VisitResult.CONTINUE;
    }

    @Override
    protected void onEvent(VisitEvent visitEvent, JsonDto.IntRangeDTO intRangeDTO) {

    }

    @Override
    protected VisitResult onVisit(JsonDto.MethodAddressStateDTO methodAddressStateDTO, String visitContext) {
        return VisitResult.CONTINUE;
    }

    @Override
    protected void onEvent(VisitEvent visitEvent, JsonDto.MethodAddressStateDTO methodAddressStateDTO) {

    }

    @Override
    protected VisitResult onVisit(JsonDto.ColumnDTO columnDTO, String visitContext) {
        return VisitResult.CONTINUE;
    }

    @Override
    protected void onEvent(VisitEvent visitEvent, JsonDto.ColumnDTO columnDTO) {

    }

    @Override
    protected VisitResult onVisit(JsonDto.MethodAddressZipCodeDTO methodAddressZipCodeDTO, String visitContext) {
        return VisitResult.CONTINUE;
    }

    @Override
    protected void onEvent(VisitEvent visitEvent, JsonDto.MethodAddressZipCodeDTO methodAddressZipCodeDTO) {

    }

    @Override
    protected VisitResult onVisit(JsonDto.MethodPickFromListRefDTO methodPickFromListRefDTO, String visitContext) {
        return VisitResult.CONTINUE;
    }

    @Override
    protected void onEvent(VisitEvent visitEvent, JsonDto.MethodPickFromListRefDTO methodPickFromListRefDTO) {

    }

    @Override
    protected VisitResult onVisit(JsonDto.MethodInternetUrlDTO methodInternetUrlDTO, String visitContext) {
        return VisitResult.CONTINUE;
    }

    @Override
    protected void onEvent(VisitEvent visitEvent, JsonDto.MethodInternetUrlDTO methodInternetUrlDTO) {

    }

    @Override
    protected VisitResult onVisit(JsonDto.MethodInternetIpAddressDTO methodInternetIpAddressDTO, String visitContext) {
        return VisitResult.CONTINUE;
    }

    @Override
    protected void onEvent(VisitEvent visitEvent, JsonDto.MethodInternetIpAddressDTO methodInternetIpAddressDTO) {

    }

    @Override
    protected VisitResult onVisit(JsonDto.ColumnDescriptorDTO columnDescriptorDTO, String visitContext) {
        return VisitResult.CONTINUE;
    }

    @Override
    protected void onEvent(VisitEvent visitEvent, JsonDto.ColumnDescriptorDTO columnDescriptorDTO) {

    }

    /**
     * The VariableDTO and VariableListDTO hooks are independent. Handling a list here does not
     * handle its elements; each type needs its own override.
     */
    @Override
    protected VisitResult onVisit(JsonDto.VariableDTO variableDTO, String visitContext) {
        return VisitResult.CONTINUE;
    }

    @Override
    protected void onEvent(VisitEvent visitEvent, JsonDto.VariableDTO variableDTO) {

    }

    @Override
    protected VisitResult onVisit(JsonDto.MethodByteArrayRandomDTO methodByteArrayRandomDTO, String visitContext) {
        return VisitResult.CONTINUE;
    }

    @Override
    protected void onEvent(VisitEvent visitEvent, JsonDto.MethodByteArrayRandomDTO methodByteArrayRandomDTO) {

    }

    @Override
    protected VisitResult onVisit(JsonDto.VariableListDTO variableListDTO, String visitContext) {
        return VisitResult.CONTINUE;
    }

    @Override
    protected void onEvent(VisitEvent visitEvent, JsonDto.VariableListDTO variableListDTO) {

    }

    @Override
    protected VisitResult onVisit(JsonDto.MethodListDTO methodListDTO, String visitContext) {
        return VisitResult.CONTINUE;
    }

    @Override
    protected void onEvent(VisitEvent visitEvent, JsonDto.MethodListDTO methodListDTO) {

    }

    @Override
    protected VisitResult onVisit(JsonDto.TimeDTO timeDTO, String visitContext) {
        return VisitResult.CONTINUE;
    }

    @Override
    protected void onEvent(VisitEvent visitEvent, JsonDto.TimeDTO timeDTO) {

    }

    @Override
    protected VisitResult onVisit(JsonDto.ForeignKeyDTO foreignKeyDTO, String visitContext) {
        return VisitResult.CONTINUE;
    }

    @Override
    protected void onEvent(VisitEvent visitEvent, JsonDto.ForeignKeyDTO foreignKeyDTO) {

    }

    @Override
    protected VisitResult onVisit(JsonDto.ProjectUiStateDTO projectUiStateDTO, String visitContext) {
        return VisitResult.CONTINUE;
    }

    @Override
    protected void onEvent(VisitEvent visitEvent, JsonDto.ProjectUiStateDTO projectUiStateDTO) {

    }

    /**
     * This is the last pair in the class and has the same form as the rest: CONTINUE from onVisit
     * and an empty onEvent. A newly added DTO type should get another pair in this shape so that
     * subclasses keep a default for it.
     */
    @Override
    protected VisitResult onVisit(JsonDto.MethodDbDefaultDTO methodDbDefaultDTO, String visitContext) {
        return VisitResult.CONTINUE;
    }

    @Override
    protected void onEvent(VisitEvent visitEvent, JsonDto.MethodDbDefaultDTO methodDbDefaultDTO) {

    }
}
