/*
 * Lists the merge operations, with numeric codes 1 to 5, and gives lookups by name or code.
 */
package com.telbevo.mod.core.domain;

public enum MLOperationType {
	NONE(1), SET(2), CANCEL(3), ADD(4), SUB(5);
	

	private int operationType;

	private MLOperationType(int opType) {
		this.operationType = opType;
	}

	public int getOperationType() {
		return operationType;
	}
	
	/**
	 * Only "add" and "sub" are recognised, ignoring case; every other string, null included, maps
	 * to SET.
	 */
	public static MLOperationType getEnumValue(String value) {
		if(value!=null && value.equalsIgnoreCase("add")) {
			return ADD;
		}else if(value !=null && value.equalsIgnoreCase("sub")) {
			return SUB;
		}else {
			return SET;
		}
	}
	
	/**
	 * Codes outside 1 to 5 return null rather than a constant.
	 */
	public static MLOperationType getEnumValue(int value) {
		
		if (value == 1) {
			return NONE;
		} else if (value == 2) {
			return SET;
		} else if (value == 3) {
			return CANCEL;
		} else if (value == 4) {
			return ADD;
		} else if (value == 5) {
			return SUB;
		} else {
			return null;
		}
	}
}
