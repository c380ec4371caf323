/*
 * Gives a do-nothing implementation of ProjectDtoVisitor in which every visit overload, one for
 * each JsonDto type listed here, returns VisitResult.CONTINUE and reads neither argument. The
 * class is public and neither it nor its methods are final. A subclass can therefore override only
 * the overloads for the DTO types it cares about and inherit CONTINUE for all the others. No field
 * exists, so an instance holds no state and gives the same result however many times or in
 * whatever order its methods are called.
 */
package com.fenvetor.rdg.model.project.json;

import com.github.valvilor.VisitResult;

/**
 * There are 69 overloads, each keyed by a distinct JsonDto nested type. Java picks one at compile
 * time from the static type of the first argument, so callers choose the overload by the declared
 * type they pass.
 */
public class SimpleProjectDtoVisitor
implements
	ProjectDtoVisitor
{
	/**
	 * Neither dto nor identifier is read, so a null for either returns CONTINUE without throwing
	 * here.
	 */
	@Override
	public VisitResult visit(JsonDto.MethodPersonFirstNameDTO dto, String identifier) {
		// This is the same constant in every method of the class, so a result from this class
		// never depends on which DTO was passed.
		return VisitResult.CONTINUE;
	}

	@Override
	public VisitResult visit(JsonDto.MethodPickFromListDTO dto, String identifier) {
		return VisitResult.CONTINUE;
	}

	@Override
	public VisitResult visit(JsonDto.MethodPersonFullNameDTO dto, String identifier) {
		return VisitResult.CONTINUE;
	}

	/**
	 * Overriding this overload for ProjectDTO changes only the result for that type; the overloads
	 * for the nested types such as TableDTO or ColumnDTO keep returning CONTINUE unless they are
	 * overridden too.
	 */
	@Override
	public VisitResult visit(JsonDto.ProjectDTO dto, String identifier) {
		return VisitResult.CONTINUE;
	}

	@Override
	public VisitResult visit(JsonDto.TransformRoundDTO dto, String identifier) {
		return VisitResult.CONTINUE;
	}

	@Override
	public VisitResult visit(JsonDto.MethodGeoLatitudeDTO dto, String identifier) {
		return VisitResult.CONTINUE;
	}

	@Override
	public VisitResult visit(JsonDto.TransformJoinDTO dto, String identifier) {
		return VisitResult.CONTINUE;
	}

	@Override
	public VisitResult visit(JsonDto.MethodEmailAddressDTO dto, String identifier) {
		return VisitResult.CONTINUE;
	}

	@Override
	public VisitResult visit(JsonDto.MethodPersonGenderDTO dto, String identifier) {
		return VisitResult.CONTINUE;
	}

	/**
	 * The identifier string is ignored here as everywhere, so two calls with the same dto and
	 * different identifiers give the same result.
	 */
	@Override
	public VisitResult visit(JsonDto.ConnectionDTO dto, String identifier) {
		return VisitResult.CONTINUE;
	}

	@Override
	public VisitResult visit(JsonDto.MethodRefColumnDTO dto, String identifier) {
		return VisitResult.CONTINUE;
	}

	@Override
	public VisitResult visit(JsonDto.MethodSequenceAlphanumericDTO dto, String identifier) {
		return VisitResult.CONTINUE;
	}

	@Override
	public VisitResult visit(JsonDto.MethodSequenceChronologicalDTO dto, String identifier) {
		return VisitResult.CONTINUE;
	}

	@Override
	public VisitResult visit(JsonDto.ProjectUiStateDiagramPageDTO dto, String identifier) {
		return VisitResult.CONTINUE;
	}

	@Override
	public VisitResult visit(JsonDto.MethodGeoCountryNameDTO dto, String identifier) {
		return VisitResult.CONTINUE;
	}

	@Override
	public VisitResult visit(JsonDto.ProbabilityDistributionParamDTO dto, String identifier) {
		return VisitResult.CONTINUE;
	}

	@Override
	public VisitResult visit(JsonDto.SettingsDTO dto, String identifier) {
		return VisitResult.CONTINUE;
	}

	/**
	 * This overload takes JsonDto.MethodDTO while other overloads take the more specific Method
	 * DTO types. An override of this one affects only calls whose argument is statically typed as
	 * MethodDTO.
	 */
	@Override
	public VisitResult visit(JsonDto.MethodDTO dto, String identifier) {
		return VisitResult.CONTINUE;
	}

	@Override
	public VisitResult visit(JsonDto.MethodStringRandomDTO dto, String identifier) {
		return VisitResult.CONTINUE;
	}

	@Override
	public VisitResult visit(JsonDto.MethodRefGeneratorDTO dto, String identifier) {
		return VisitResult.CONTINUE;
	}

	@Override
	public VisitResult visit(JsonDto.Vec2DTO dto, String identifier) {
		return VisitResult.CONTINUE;
	}

	@Override
	public VisitResult visit(JsonDto.TransformChangeCaseDTO dto, String identifier) {
		return VisitResult.CONTINUE;
	}

	@Override
	public VisitResult visit(JsonDto.TableSubsetDTO dto, String identifier) {
		return VisitResult.CONTINUE;
	}

	@Override
	public VisitResult visit(JsonDto.MethodAddressStreetDTO dto, String identifier) {
		return VisitResult.CONTINUE;
	}

	@Override
	public VisitResult visit(JsonDto.UniqueConstraintDTO dto, String identifier) {
		return VisitResult.CONTINUE;
	}

	@Override
	public VisitResult visit(JsonDto.MethodAddressBuildingNumberDTO dto, String identifier) {
		return VisitResult.CONTINUE;
	}

	@Override
	public VisitResult visit(JsonDto.MethodCompanyNameDTO dto, String identifier) {
		return VisitResult.CONTINUE;
	}

	@Override
	public VisitResult visit(JsonDto.MethodInternetDomainNameDTO dto, String identifier) {
		return VisitResult.CONTINUE;
	}

	@Override
	public VisitResult visit(JsonDto.InterleaveSourceDTO dto, String identifier) {
		return VisitResult.CONTINUE;
	}

	@Override
	public VisitResult visit(JsonDto.MethodSequenceNumericDTO dto, String identifier) {
		return VisitResult.CONTINUE;
	}

	@Override
	public VisitResult visit(JsonDto.MethodAddressCityDTO dto, String identifier) {
		return VisitResult.CONTINUE;
	}

	@Override
	public VisitResult visit(JsonDto.TransformScriptDTO dto, String identifier) {
		return VisitResult.CONTINUE;
	}

	@Override
	public VisitResult visit(JsonDto.TransformSelectFieldDTO dto, String identifier) {
		return VisitResult.CONTINUE;
	}

	@Override
	public VisitResult visit(JsonDto.TransformTruncateDTO dto, String identifier) {
		return VisitResult.CONTINUE;
	}

	@Override
	public VisitResult visit(JsonDto.MethodFinanceBicDTO dto, String identifier) {
		return VisitResult.CONTINUE;
	}

	/**
	 * DateTimeDTO and TimeDTO, along with IntRangeDTO and Vec2DTO below, get the same CONTINUE as
	 * the larger types, so none of them is handled differently by default.
	 */
	@Override
	public VisitResult visit(JsonDto.DateTimeDTO dto, String identifier) {
		return VisitResult.CONTINUE;
	}

	@Override
	public VisitResult visit(JsonDto.MethodScriptDTO dto, String identifier) {
		return VisitResult.CONTINUE;
	}

	@Override
	public VisitResult visit(JsonDto.MethodNumberRandomDTO dto, String identifier) {
		return VisitResult.CONTINUE;
	}

	@Override
	public VisitResult visit(JsonDto.MethodTextLoremIpsumDTO dto, String identifier) {
		return VisitResult.CONTINUE;
	}

	@Override
	public VisitResult visit(JsonDto.MethodByteArrayConstantDTO dto, String identifier) {
		return VisitResult.CONTINUE;
	}

	@Override
	public VisitResult visit(JsonDto.GeneratorDTO dto, String identifier) {
		return VisitResult.CONTINUE;
	}

	@Override
	public VisitResult visit(JsonDto.MethodInternetDomainSuffixDTO dto, String identifier) {
		return VisitResult.CONTINUE;
	}

	@Override
	public VisitResult visit(JsonDto.MethodStringFromRegexDTO dto, String identifier) {
		return VisitResult.CONTINUE;
	}

	@Override
	public VisitResult visit(JsonDto.LocaleDTO dto, String identifier) {
		return VisitResult.CONTINUE;
	}

	@Override
	public VisitResult visit(JsonDto.MethodPersonLastNameDTO dto, String identifier) {
		return VisitResult.CONTINUE;
	}

	/**
	 * TransformDTO has its own overload apart from the specific Transform DTO types such as
	 * TransformRoundDTO and TransformPadDTO. Overriding one of them leaves the others at CONTINUE.
	 */
	@Override
	public VisitResult visit(JsonDto.TransformDTO dto, String identifier) {
		return VisitResult.CONTINUE;
	}

	@Override
	public VisitResult visit(JsonDto.MethodFinanceIbanDTO dto, String identifier) {
		return VisitResult.CONTINUE;
	}

	@Override
	public VisitResult visit(JsonDto.MethodIndustryDTO dto, String identifier) {
		return VisitResult.CONTINUE;
	}

	@Override
	public VisitResult visit(JsonDto.MethodTextShakespeareDTO dto, String identifier) {
		return VisitResult.CONTINUE;
	}

	@Override
	public VisitResult visit(JsonDto.MethodDateRandomDTO dto, String identifier) {
		return VisitResult.CONTINUE;
	}

	@Override
	public VisitResult visit(JsonDto.MethodPhoneNumberDTO dto, String identifier) {
		return VisitResult.CONTINUE;
	}

	/**
	 * A subclass that counts or collects tables needs to override this overload. Without that,
	 * every TableDTO passed here just yields CONTINUE.
	 */
	@Override
	public VisitResult visit(JsonDto.TableDTO dto, String identifier) {
		return VisitResult.CONTINUE;
	}

	@Override
	public VisitResult visit(JsonDto.TransformPadDTO dto, String identifier) {
		return VisitResult.CONTINUE;
	}

	@Override
	public VisitResult visit(JsonDto.IntRangeDTO dto, String identifier) {
		return VisitResult.CONTINUE;
	}

	@Override
	public VisitResult visit(JsonDto.MethodAddressStateDTO dto, String identifier) {
		return VisitResult.CONTINUE;
	}

	@Override
	public VisitResult visit(JsonDto.ColumnDTO dto, String identifier) {
		return VisitResult.CONTINUE;
	}

	@Override
	public VisitResult visit(JsonDto.MethodAddressZipCodeDTO dto, String identifier) {
		return VisitResult.CONTINUE;
	}

	@Override
	public VisitResult visit(JsonDto.MethodPickFromListRefDTO dto, String identifier) {
		return VisitResult.CONTINUE;
	}

	@Override
	public VisitResult visit(JsonDto.MethodInternetUrlDTO dto, String identifier) {
		return VisitResult.CONTINUE;
	}

	@Override
	public VisitResult visit(JsonDto.MethodInternetIpAddressDTO dto, String identifier) {
		return VisitResult.CONTINUE;
	}

	/**
	 * ColumnDescriptorDTO and ColumnDTO are separate overloads, so a change to one does not reach
	 * calls made with the other type.
	 */
	@Override
	public VisitResult visit(JsonDto.ColumnDescriptorDTO dto, String identifier) {
		return VisitResult.CONTINUE;
	}

	@Override
	public VisitResult visit(JsonDto.VariableDTO dto, String identifier) {
		return VisitResult.CONTINUE;
	}

	@Override
	public VisitResult visit(JsonDto.MethodByteArrayRandomDTO dto, String identifier) {
		return VisitResult.CONTINUE;
	}

	@Override
	public VisitResult visit(JsonDto.VariableListDTO dto, String identifier) {
		return VisitResult.CONTINUE;
	}

	@Override
	public VisitResult visit(JsonDto.MethodListDTO dto, String identifier) {
		return VisitResult.CONTINUE;
	}

	@Override
	public VisitResult visit(JsonDto.TimeDTO dto, String identifier) {
		return VisitResult.CONTINUE;
	}

	@Override
	public VisitResult visit(JsonDto.ForeignKeyDTO dto, String identifier) {
		return VisitResult.CONTINUE;
	}

	@Override
	public VisitResult visit(JsonDto.ProjectUiStateDTO dto, String identifier) {
		return VisitResult.CONTINUE;
	}

	/**
	 * This is the last overload. Adding a new DTO type to ProjectDtoVisitor needs a matching
	 * overload here, or this concrete class stops compiling.
	 */
	@Override
	public VisitResult visit(JsonDto.MethodDbDefaultDTO dto, String identifier) {
		return VisitResult.CONTINUE;
	}
}
