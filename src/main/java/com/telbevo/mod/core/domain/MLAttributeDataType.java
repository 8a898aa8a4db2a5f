/*
 * Lists the data types an attribute value can have, each with a numeric code from 1 to 6, and
 * gives lookups from a code or a type name back to the constant.
 */
package com.telbevo.mod.core.domain;

public enum MLAttributeDataType {
	STRING(1), DATE(2), NUMERIC(3), BOOLEAN(4), INTEGER(5), DOUBLE(6);
	
	private int attributeDataType;
	
	private MLAttributeDataType(int attributeDataType) {
		this.attributeDataType = attributeDataType;
	}
	
	public int getAttributeDataType() {
		return this.attributeDataType;
	}
	
	/**
	 * Codes outside 1 to 6 fall back to STRING, so 0 or 7 both give STRING.
	 */
	public static MLAttributeDataType getEnumValue(int value) {
		if(value == 1) {
			return STRING;
		}else if(value == 2) {
			return DATE;
		}else if(value == 3) {
			return NUMERIC;
		}else if(value == 4) {
			return BOOLEAN;
		}else if(value == 5) {
			return INTEGER;
		}else if(value == 6) {
			return DOUBLE;
		}else {
			return STRING;
		}
	}
	
	/**
	 * The match ignores case, so "date" and "DATE" both give DATE; null or any unknown name gives
	 * STRING.
	 */
	public static MLAttributeDataType getEnumValue(String value) {
		if(value!=null && value.equalsIgnoreCase("String")) {
			return STRING;
		}else if(value!=null && value.equalsIgnoreCase("Date")) {
			return DATE;
		}else if(value!=null && value.equalsIgnoreCase("Numeric")) {
			return NUMERIC;
		}else if(value!=null && value.equalsIgnoreCase("Boolean")) {
			return BOOLEAN;
		}else if(value!=null && value.equalsIgnoreCase("Integer")) {
			return INTEGER;
		}else if(value!=null && value.equalsIgnoreCase("Double")) {
			return DOUBLE;
		}else {
			return STRING;
		}
	}
	
	
	

}
