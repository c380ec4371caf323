package com.fenvetor.rdg.model.project.json;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonNode;
import com.github.johnson.JohnsonParser;
import com.github.johnson.RawParser;

import java.io.IOException;

public class JsonParsers {

	/*
	 * Writes each present method field of a MethodDTO and lazily creates the parser used for it.
	 */
	public static class MethodDTOParser extends JohnsonParser<JsonDto.MethodDTO, ProjectDtoVisitor> {

		private JohnsonParser<JsonNode, ProjectDtoVisitor> parser_primitive;
		private JohnsonParser<JsonDto.MethodListDTO, ProjectDtoVisitor> parser_list;
		private JohnsonParser<JsonDto.MethodStringRandomDTO, ProjectDtoVisitor> parser_stringRandom;
		private JohnsonParser<JsonDto.MethodStringFromRegexDTO, ProjectDtoVisitor> parser_stringFromRegex;
		private JohnsonParser<JsonDto.MethodPickFromListDTO, ProjectDtoVisitor> parser_pickFromList;
		private JohnsonParser<JsonDto.MethodPickFromListRefDTO, ProjectDtoVisitor> parser_pickFromListRef;
		private JohnsonParser<JsonDto.MethodRefGeneratorDTO, ProjectDtoVisitor> parser_refGenerator;
		private JohnsonParser<JsonDto.MethodRefColumnDTO, ProjectDtoVisitor> parser_refColumn;

		private JohnsonParser<JsonDto.MethodGeoCountryNameDTO, ProjectDtoVisitor> parser_geoCountryName;
		private JohnsonParser<JsonDto.MethodGeoLatitudeDTO, ProjectDtoVisitor> parser_geoLatitude;

		private JohnsonParser<JsonDto.MethodPersonFirstNameDTO, ProjectDtoVisitor> parser_personFirstName;
		private JohnsonParser<JsonDto.MethodPersonLastNameDTO, ProjectDtoVisitor> parser_personLastName;
		private JohnsonParser<JsonDto.MethodPersonFullNameDTO, ProjectDtoVisitor> parser_personFullName;
		private JohnsonParser<JsonDto.MethodPersonGenderDTO, ProjectDtoVisitor> parser_personGender;
		private JohnsonParser<JsonDto.MethodPhoneNumberDTO, ProjectDtoVisitor> parser_phoneNumber;

		private JohnsonParser<JsonDto.MethodInternetUrlDTO, ProjectDtoVisitor> parser_internetUrl;
		private JohnsonParser<JsonDto.MethodEmailAddressDTO, ProjectDtoVisitor> parser_emailAddress;
		private JohnsonParser<JsonDto.MethodInternetDomainNameDTO, ProjectDtoVisitor> parser_internetDomainName;
		private JohnsonParser<JsonDto.MethodInternetDomainSuffixDTO, ProjectDtoVisitor> parser_internetDomainSuffix;
		private JohnsonParser<JsonDto.MethodInternetIpAddressDTO, ProjectDtoVisitor> parser_internetIpAddress;

		private JohnsonParser<JsonDto.MethodSequenceNumericDTO, ProjectDtoVisitor> parser_sequenceNumeric;
		private JohnsonParser<JsonDto.MethodSequenceAlphanumericDTO, ProjectDtoVisitor> parser_sequenceAlphanumeric;
		private JohnsonParser<JsonDto.MethodSequenceChronologicalDTO, ProjectDtoVisitor> parser_sequenceChronological;

		private JohnsonParser<JsonDto.MethodFinanceBicDTO, ProjectDtoVisitor> parser_financeBic;
		private JohnsonParser<JsonDto.MethodFinanceIbanDTO, ProjectDtoVisitor> parser_financeIban;

		private JohnsonParser<JsonDto.MethodTextLoremIpsumDTO, ProjectDtoVisitor> parser_textLoremIpsum;
		private JohnsonParser<JsonDto.MethodTextShakespeareDTO, ProjectDtoVisitor> parser_textShakespeare;

		private JohnsonParser<JsonDto.MethodNumberRandomDTO, ProjectDtoVisitor> parser_numberRandom;

		private JohnsonParser<JsonDto.MethodCompanyNameDTO, ProjectDtoVisitor> parser_companyName;
		private JohnsonParser<JsonDto.MethodIndustryDTO, ProjectDtoVisitor> parser_industry;

		@Override
		public void doSerialize(JsonDto.MethodDTO value, JsonGenerator jgen) throws IOException {
			jgen.writeStartObject();
			if(value.primitive.isPresent()) {
				jgen.writeFieldName("primitive");
				getParser_primitive().serialize(value.primitive.get(), jgen);
			}
			if(value.list.isPresent()) {
				jgen.writeFieldName("list");
				getParser_list().serialize(value.list.get(), jgen);
			}
			if(value.stringRandom.isPresent()) {
				jgen.writeFieldName("stringRandom");
				getParser_stringRandom().serialize(value.stringRandom.get(), jgen);
			}
			if(value.stringFromRegex.isPresent()) {
				jgen.writeFieldName("stringFromRegex");
				getParser_stringFromRegex().serialize(value.stringFromRegex.get(), jgen);
			}
			if(value.pickFromList.isPresent()) {
				jgen.writeFieldName("pickFromList");
				getParser_pickFromList().serialize(value.pickFromList.get(), jgen);
			}
			if(value.pickFromListRef.isPresent()) {
				jgen.writeFieldName("pickFromListRef");
				getParser_pickFromListRef().serialize(value.pickFromListRef.get(), jgen);
			}
			if(value.refGenerator.isPresent()) {
				jgen.writeFieldName("refGenerator");
				getParser_refGenerator().serialize(value.refGenerator.get(), jgen);
			}
			if(value.refColumn.isPresent()) {
				jgen.writeFieldName("refColumn");
				getParser_refColumn().serialize(value.refColumn.get(), jgen);
			}
			if(value.geoCountryName.isPresent()) {
				jgen.writeFieldName("geoCountryName");
				getParser_geoCountryName().serialize(value.geoCountryName.get(), jgen);
			}
			if(value.geoLatitude.isPresent()) {
				jgen.writeFieldName("geoLatitude");
				getParser_geoLatitude().serialize(value.geoLatitude.get(), jgen);
			}
			if(value.personFirstName.isPresent()) {
				jgen.writeFieldName("personFirstName");
				getParser_personFirstName().serialize(value.personFirstName.get(), jgen);
			}
			if(value.personLastName.isPresent()) {
				jgen.writeFieldName("personLastName");
				getParser_personLastName().serialize(value.personLastName.get(), jgen);
			}
			if(value.personFullName.isPresent()) {
				jgen.writeFieldName("personFullName");
				getParser_personFullName().serialize(value.personFullName.get(), jgen);
			}
			if(value.personGender.isPresent()) {
				jgen.writeFieldName("personGender");
				getParser_personGender().serialize(value.personGender.get(), jgen);
			}
			if(value.phoneNumber.isPresent()) {
				jgen.writeFieldName("phoneNumber");
				getParser_phoneNumber().serialize(value.phoneNumber.get(), jgen);
			}
			if(value.internetUrl.isPresent()) {
				jgen.writeFieldName("internetUrl");
				getParser_internetUrl().serialize(value.internetUrl.get(), jgen);
			}
			if(value.emailAddress.isPresent()) {
				jgen.writeFieldName("emailAddress");
				getParser_emailAddress().serialize(value.emailAddress.get(), jgen);
			}
			if(value.internetDomainName.isPresent()) {
				jgen.writeFieldName("internetDomainName");
				getParser_internetDomainName().serialize(value.internetDomainName.get(), jgen);
			}
			if(value.internetDomainSuffix.isPresent()) {
				jgen.writeFieldName("internetDomainSuffix");
				getParser_internetDomainSuffix().serialize(value.internetDomainSuffix.get(), jgen);
			}
			if(value.internetIpAddress.isPresent()) {
				jgen.writeFieldName("internetIpAddress");
				getParser_internetIpAddress().serialize(value.internetIpAddress.get(), jgen);
			}
			if(value.sequenceNumeric.isPresent()) {
				jgen.writeFieldName("sequenceNumeric");
				getParser_sequenceNumeric().serialize(value.sequenceNumeric.get(), jgen);
			}
			if(value.sequenceAlphanumeric.isPresent()) {
				jgen.writeFieldName("sequenceAlphanumeric");
				getParser_sequenceAlphanumeric().serialize(value.sequenceAlphanumeric.get(), jgen);
			}
			if(value.sequenceChronological.isPresent()) {
				jgen.writeFieldName("sequenceChronological");
				getParser_sequenceChronological().serialize(value.sequenceChronological.get(), jgen);
			}
			if(value.financeBic.isPresent()) {
				jgen.writeFieldName("financeBic");
				getParser_financeBic().serialize(value.financeBic.get(), jgen);
			}
			if(value.financeIban.isPresent()) {
				jgen.writeFieldName("financeIban");
				getParser_financeIban().serialize(value.financeIban.get(), jgen);
			}
			if(value.textLoremIpsum.isPresent()) {
				jgen.writeFieldName("textLoremIpsum");
				getParser_textLoremIpsum().serialize(value.textLoremIpsum.get(), jgen);
			}
			if(value.textShakespeare.isPresent()) {
				jgen.writeFieldName("textShakespeare");
				getParser_textShakespeare().serialize(value.textShakespeare.get(), jgen);
			}
			if(value.numberRandom.isPresent()) {
				jgen.writeFieldName("numberRandom");
				getParser_numberRandom().serialize(value.numberRandom.get(), jgen);
			}
			if(value.companyName.isPresent()) {
				jgen.writeFieldName("companyName");
				getParser_companyName().serialize(value.companyName.get(), jgen);
			}
			if(value.industry.isPresent()) {
				jgen.writeFieldName("industry");
				getParser_industry().serialize(value.industry.get(), jgen);
			}
			if(value.dateRandom.isPresent()) {
				jgen.writeFieldName("dateRandom");
				getParser_dateRandom().serialize(value.dateRandom.get(), jgen);
			}
			if(value.addressBuildingNumber.isPresent()) {
				jgen.writeFieldName("addressBuildingNumber");
				getParser_addressBuildingNumber().serialize(value.addressBuildingNumber.get(), jgen);
			}
			if(value.addressStreet.isPresent()) {
				jgen.writeFieldName("addressStreet");
				getParser_addressStreet().serialize(value.addressStreet.get(), jgen);
			}
			if(value.addressCity.isPresent()) {
				jgen.writeFieldName("addressCity");
				getParser_addressCity().serialize(value.addressCity.get(), jgen);
			}
			if(value.addressZipCode.isPresent()) {
				jgen.writeFieldName("addressZipCode");
				getParser_addressZipCode().serialize(value.addressZipCode.get(), jgen);
			}
			if(value.addressState.isPresent()) {
				jgen.writeFieldName("addressState");
				getParser_addressState().serialize(value.addressState.get(), jgen);
			}
			if(value.byteArrayConstant.isPresent()) {
				jgen.writeFieldName("byteArrayConstant");
				getParser_byteArrayConstant().serialize(value.byteArrayConstant.get(), jgen);
			}
			if(value.byteArrayRandom.isPresent()) {
				jgen.writeFieldName("byteArrayRandom");
				getParser_byteArrayRandom().serialize(value.byteArrayRandom.get(), jgen);
			}
			if(value.dbDefault.isPresent()) {
				jgen.writeFieldName("dbDefault");
				getParser_dbDefault().serialize(value.dbDefault.get(), jgen);
			}
			if(value.script.isPresent()) {
				jgen.writeFieldName("script");
				getParser_script().serialize(value.script.get(), jgen);
			}
			jgen.writeEndObject();
		}

		public final JohnsonParser<JsonNode, ProjectDtoVisitor> getParser_primitive() {
			if(parser_primitive == null) {
				parser_primitive = (JohnsonParser) RawParser.instance(true, ProjectDtoVisitor.class);
			}
			return parser_primitive;
		}

		public final JohnsonParser<JsonDto.MethodListDTO, ProjectDtoVisitor> getParser_list() {
			if(parser_list == null) {
				parser_list = MethodListDTOParser.INSTANCE;
			}
			return parser_list;
		}

		public final JohnsonParser<JsonDto.MethodStringRandomDTO, ProjectDtoVisitor> getParser_stringRandom() {
			if(parser_stringRandom == null) {
				parser_stringRandom = MethodStringRandomDTOParser.INSTANCE;
			}
			return parser_stringRandom;
		}

		public final JohnsonParser<JsonDto.MethodStringFromRegexDTO, ProjectDtoVisitor> getParser_stringFromRegex() {
			if(parser_stringFromRegex == null) {
				parser_stringFromRegex = MethodStringFromRegexDTOParser.INSTANCE;
			}
			return parser_stringFromRegex;
		}

		public final JohnsonParser<JsonDto.MethodPickFromListDTO, ProjectDtoVisitor> getParser_pickFromList() {
			if(parser_pickFromList == null) {
				parser_pickFromList = MethodPickFromListDTOParser.INSTANCE;
			}
			return parser_pickFromList;
		}

		public final JohnsonParser<JsonDto.MethodPickFromListRefDTO, ProjectDtoVisitor> getParser_pickFromListRef() {
			if(parser_pickFromListRef == null) {
				parser_pickFromListRef = MethodPickFromListRefDTOParser.INSTANCE;
			}
			return parser_pickFromListRef;
		}

		public final JohnsonParser<JsonDto.MethodRefGeneratorDTO, ProjectDtoVisitor> getParser_refGenerator() {
			if(parser_refGenerator == null) {
				parser_refGenerator = MethodRefGeneratorDTOParser.INSTANCE;
			}
			return parser_refGenerator;
		}

		public final JohnsonParser<JsonDto.MethodRefColumnDTO, ProjectDtoVisitor> getParser_refColumn() {
			if(parser_refColumn == null) {
				parser_refColumn = MethodRefColumnDTOParser.INSTANCE;
			}
			return parser_refColumn;
		}

		public final JohnsonParser<JsonDto.MethodGeoCountryNameDTO, ProjectDtoVisitor> getParser_geoCountryName() {
			if(parser_geoCountryName == null) {
				parser_geoCountryName = MethodGeoCountryNameDTOParser.INSTANCE;
			}
			return parser_geoCountryName;
		}

		public final JohnsonParser<JsonDto.MethodGeoLatitudeDTO, ProjectDtoVisitor> getParser_geoLatitude() {
			if(parser_geoLatitude == null) {
				parser_geoLatitude = MethodGeoLatitudeDTOParser.INSTANCE;
			}
			return parser_geoLatitude;
		}

		public final JohnsonParser<JsonDto.MethodPersonFirstNameDTO, ProjectDtoVisitor> getParser_personFirstName() {
			if(parser_personFirstName == null) {
				parser_personFirstName = MethodPersonFirstNameDTOParser.INSTANCE;
			}
			return parser_personFirstName;
		}

		public final JohnsonParser<JsonDto.MethodPersonLastNameDTO, ProjectDtoVisitor> getParser_personLastName() {
			if(parser_personLastName == null) {
				parser_personLastName = MethodPersonLastNameDTOParser.INSTANCE;
			}
			return parser_personLastName;
		}

		public final JohnsonParser<JsonDto.MethodPersonFullNameDTO, ProjectDtoVisitor> getParser_personFullName() {
			if(parser_personFullName == null) {
				parser_personFullName = MethodPersonFullNameDTOParser.INSTANCE;
			}
			return parser_personFullName;
		}

		public final JohnsonParser<JsonDto.MethodPersonGenderDTO, ProjectDtoVisitor> getParser_personGender() {
			if(parser_personGender == null) {
				parser_personGender = MethodPersonGenderDTOParser.INSTANCE;
			}
			return parser_personGender;
		}

		public final JohnsonParser<JsonDto.MethodPhoneNumberDTO, ProjectDtoVisitor> getParser_phoneNumber() {
			if(parser_phoneNumber == null) {
				parser_phoneNumber = MethodPhoneNumberDTOParser.INSTANCE;
			}
			return parser_phoneNumber;
		}

		public final JohnsonParser<JsonDto.MethodInternetUrlDTO, ProjectDtoVisitor> getParser_internetUrl() {
			if(parser_internetUrl == null) {
				parser_internetUrl = MethodInternetUrlDTOParser.INSTANCE;
			}
			return parser_internetUrl;
		}

		public final JohnsonParser<JsonDto.MethodEmailAddressDTO, ProjectDtoVisitor> getParser_emailAddress() {
			if(parser_emailAddress == null) {
				parser_emailAddress = MethodEmailAddressDTOParser.INSTANCE;
			}
			return parser_emailAddress;
		}

		public final JohnsonParser<JsonDto.MethodInternetDomainNameDTO, ProjectDtoVisitor> getParser_internetDomainName() {
			if(parser_internetDomainName == null) {
				parser_internetDomainName = MethodInternetDomainNameDTOParser.INSTANCE;
			}
			return parser_internetDomainName;
		}

		public final JohnsonParser<JsonDto.MethodInternetDomainSuffixDTO, ProjectDtoVisitor> getParser_internetDomainSuffix() {
			if(parser_internetDomainSuffix == null) {
				parser_internetDomainSuffix = MethodInternetDomainSuffixDTOParser.INSTANCE;
			}
			return parser_internetDomainSuffix;
		}

		public final JohnsonParser<JsonDto.MethodInternetIpAddressDTO, ProjectDtoVisitor> getParser_internetIpAddress() {
			if(parser_internetIpAddress == null) {
				parser_internetIpAddress = MethodInternetIpAddressDTOParser.INSTANCE;
			}
			return parser_internetIpAddress;
		}

		public final JohnsonParser<JsonDto.MethodSequenceNumericDTO, ProjectDtoVisitor> getParser_sequenceNumeric() {
			if(parser_sequenceNumeric == null) {
				parser_sequenceNumeric = MethodSequenceNumericDTOParser.INSTANCE;
			}
			return parser_sequenceNumeric;
		}

		public final JohnsonParser<JsonDto.MethodSequenceAlphanumericDTO, ProjectDtoVisitor> getParser_sequenceAlphanumeric() {
			if(parser_sequenceAlphanumeric == null) {
				parser_sequenceAlphanumeric = MethodSequenceAlphanumericDTOParser.INSTANCE;
			}
			return parser_sequenceAlphanumeric;
		}

		public final JohnsonParser<JsonDto.MethodSequenceChronologicalDTO, ProjectDtoVisitor> getParser_sequenceChronological() {
			if(parser_sequenceChronological == null) {
				parser_sequenceChronological = MethodSequenceChronologicalDTOParser.INSTANCE;
			}
			return parser_sequenceChronological;
		}

		public final JohnsonParser<JsonDto.MethodFinanceBicDTO, ProjectDtoVisitor> getParser_financeBic() {
			if(parser_financeBic == null) {
				parser_financeBic = MethodFinanceBicDTOParser.INSTANCE;
			}
			return parser_financeBic;
		}

		public final JohnsonParser<JsonDto.MethodFinanceIbanDTO, ProjectDtoVisitor> getParser_financeIban() {
			if(parser_financeIban == null) {
				parser_financeIban = MethodFinanceIbanDTOParser.INSTANCE;
			}
			return parser_financeIban;
		}

		public final JohnsonParser<JsonDto.MethodTextLoremIpsumDTO, ProjectDtoVisitor> getParser_textLoremIpsum() {
			if(parser_textLoremIpsum == null) {
				parser_textLoremIpsum = MethodTextLoremIpsumDTOParser.INSTANCE;
			}
			return parser_textLoremIpsum;
		}

		public final JohnsonParser<JsonDto.MethodTextShakespeareDTO, ProjectDtoVisitor> getParser_textShakespeare() {
			if(parser_textShakespeare == null) {
				parser_textShakespeare = MethodTextShakespeareDTOParser.INSTANCE;
			}
			return parser_textShakespeare;
		}

		public final JohnsonParser<JsonDto.MethodNumberRandomDTO, ProjectDtoVisitor> getParser_numberRandom() {
			if(parser_numberRandom == null) {
				parser_numberRandom = MethodNumberRandomDTOParser.INSTANCE;
			}
			return parser_numberRandom;
		}

		public final JohnsonParser<JsonDto.MethodCompanyNameDTO, ProjectDtoVisitor> getParser_companyName() {
			if(parser_companyName == null) {
				parser_companyName = MethodCompanyNameDTOParser.INSTANCE;
			}
			return parser_companyName;
		}

		public final JohnsonParser<JsonDto.MethodIndustryDTO, ProjectDtoVisitor> getParser_industry() {
			if(parser_industry == null) {
				parser_industry = MethodIndustryDTOParser.INSTANCE;
			}
			return parser_industry;
		}

	}
}
